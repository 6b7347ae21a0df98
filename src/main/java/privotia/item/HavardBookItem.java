/*
 * Defines a glowing book item that, when used on the server, grants the user one stat point at
 * most once per cooldown, and a tooltip that lists the stat paths. The use handler reads the
 * player's stats from PlayerStatsManager and compares world time with the last consume stamp and
 * the stats' cooldown. It then either reports the time left, or adds a point, stamps the time,
 * saves, plays the registered sound, sends a message and syncs the stats to the client. The sound
 * is registered once, in a static field, when the class loads.
 */
package privotia.item;

import privotia.HavardBook;
import privotia.PlayerStatsData;
import privotia.PlayerStatsManager;

import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_7923;

public class HavardBookItem extends class_1792 {
    /**
     * Registered under the mod's own id, with the same identifier used as both the registry key
     * and the sound event's id; the use handler plays it on each successful consume.
     */
    public static final class_3414 HAVARD_BOOK_USE_SOUND = class_2378.method_10230(
            class_7923.field_41172,
            class_2960.method_60655(HavardBook.MOD_ID, "havard_book_use"),
            class_3414.method_47908(class_2960.method_60655(HavardBook.MOD_ID, "havard_book_use"))
    );

    public HavardBookItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        user.method_5998(hand);
        
        // Stat changes happen only on the server and only for a server player; on the client the
        // method falls through to the final return so the use animation still plays.
        if (!world.field_9236 && user instanceof class_3222 serverPlayer) {
            PlayerStatsData stats = PlayerStatsManager.getStats(serverPlayer);
            // World time in ticks; the last consume stamp and the cooldown are kept in the same
            // unit, so the three values compare directly.
            long currentTime = world.method_8510();
            long lastConsume = stats.getLastKnowledgeConsume();
            long cooldown = stats.getCooldownTicks();
            
            // Check cooldown
            if (currentTime - lastConsume < cooldown && lastConsume != 0) {
                // Reached only when the stamp is nonzero and less than the cooldown has passed; a
                // stamp of 0 is read as never consumed, so a first use always goes through.
                // Example: cooldown 12000, last 1000, now 5000 leaves 12000 − 4000 = 8000 ticks,
                // which is 400 seconds at 20 ticks per second and shows as 6m 40s.
                long remainingTicks = cooldown - (currentTime - lastConsume);
                int remainingSeconds = (int)(remainingTicks / 20);
                int minutes = remainingSeconds / 60;
                int seconds = remainingSeconds % 60;
                
                serverPlayer.method_7353(
                    class_2561.method_43470("§cKnowledge on cooldown! §7Time remaining: §e" + minutes + "m " + seconds + "s"),
                    true
                );
                
                // Returns before touching the stats, so repeated tries during the cooldown neither
                // add points nor restart the timer.
                return class_1269.field_5814;
            }
            
            // Add 1 stat point
            stats.addStatPoints(1);
            // Stamped before saving so the persisted record carries the new cooldown start.
            stats.setLastKnowledgeConsume(currentTime);
            
            PlayerStatsManager.saveStats(serverPlayer);
            
            // Play sound
            world.method_43128(
                null,
                user.method_23317(),
                user.method_23318(),
                user.method_23321(),
                HAVARD_BOOK_USE_SOUND,
                class_3419.field_15248,
                0.8f,
                1.0f
            );
            
            // Send message
            serverPlayer.method_7353(
                class_2561.method_43470("§a✦ Knowledge Consumed! §7You gained §e1 Stat Point§7!"),
                true
            );
            
            // Sent after the save so the client's copy includes the point just added.
            PlayerStatsManager.syncToClient(serverPlayer, stats);
            
            return class_1269.field_5812;
        }
        
        return class_1269.field_5812; // Client side success for animation
    }

    @Override
    public boolean method_7886(class_1799 stack) {
        return true; // Makes the item glow like enchanted items
    }
    
    @Override
    public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 displayComponent, Consumer<class_2561> textConsumer, class_1836 type) {
        // Every tooltip line is a fixed literal, independent of the holder's stats; the empty
        // strings emit blank spacer lines between sections.
        textConsumer.accept(class_2561.method_43470("§5§l✦ Tome of Wisdom ✦").method_27692(class_124.field_1064));
        textConsumer.accept(class_2561.method_43470(""));
        textConsumer.accept(class_2561.method_43470("§7Right-Click: §aConsume Knowledge").method_27692(class_124.field_1080));
        textConsumer.accept(class_2561.method_43470("§7  Gain 1 Stat Point (10min cooldown)").method_27692(class_124.field_1063));
        textConsumer.accept(class_2561.method_43470(""));
        textConsumer.accept(class_2561.method_43470("§7Press §eH §7(with book) to open Stats Menu").method_27692(class_124.field_1080));
        textConsumer.accept(class_2561.method_43470(""));
        textConsumer.accept(class_2561.method_43470("§dFocus on one stat path for bonuses:").method_27692(class_124.field_1076));
        textConsumer.accept(class_2561.method_43470("§c⚔ Strength §7→ Permanent Strength II").method_27692(class_124.field_1061));
        textConsumer.accept(class_2561.method_43470("§b⚡ Speed §7→ Permanent Speed II").method_27692(class_124.field_1075));
        textConsumer.accept(class_2561.method_43470("§a❤ Health §7→ Regen II + Extra Hearts").method_27692(class_124.field_1060));
        textConsumer.accept(class_2561.method_43470("§e✎ Knowledge §7→ Faster Cooldowns").method_27692(class_124.field_1054));
        textConsumer.accept(class_2561.method_43470(""));
        textConsumer.accept(class_2561.method_43470("§6★ Master all 4 stats (Lv.99) for").method_27692(class_124.field_1065));
        textConsumer.accept(class_2561.method_43470("§6  ultimate power!").method_27692(class_124.field_1065));
    }
}
