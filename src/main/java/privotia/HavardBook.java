/*
 * Sets up the mod's server side: it registers the book item and adds it to an item group,
 * registers the stats screen handler type, registers the three payload types, and attaches
 * receivers and connection hooks. When a player joins, their stats are loaded into
 * PlayerStatsManager's cache and sent to the client. An upgrade request changes the cached
 * PlayerStatsData, then saves and re-syncs it. An open-screen request re-syncs the stats before
 * the screen opens. On disconnect the stats are saved and evicted from the cache.
 */
package privotia;

import privotia.item.HavardBookItem;
import privotia.screen.StatsScreenHandler;

import java.util.function.Function;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3917;
import net.minecraft.class_5321;
import net.minecraft.class_747;
import net.minecraft.class_7701;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HavardBook implements ModInitializer {
    /**
     * Used as the namespace for the item, the screen type and all three payload IDs, and as the
     * logger name. The client's key-binding translation keys repeat the same literal.
     */
    public static final String MOD_ID = "havard-book-pu6rqrw2";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Both fields are assigned only inside onInitialize and stay null until it runs. The client
     * initializer and the tick check read them later.
     */
    public static class_1792 HAVARD_BOOK_ITEM;
    public static class_3917<StatsScreenHandler> STATS_SCREEN_HANDLER_TYPE;

    @Override
    public void onInitialize() {
        LOGGER.info("Initializing Havard Book Mod!");

        // Register the Havard Book item
        class_2960 havardBookId = class_2960.method_60655(MOD_ID, "privotia");
        class_5321<class_1792> havardBookKey = class_5321.method_29179(class_7924.field_41197, havardBookId);
        HAVARD_BOOK_ITEM = registerItem(
            havardBookKey,
            HavardBookItem::new,
            new class_1792.class_1793()
                .method_63686(havardBookKey)
                .method_7889(1)
        );

        // Add to item group
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060).register(entries -> {
            // This lambda runs when the group's entries are built, after HAVARD_BOOK_ITEM has been
            // assigned above.
            entries.method_45421(HAVARD_BOOK_ITEM);
        });

        // Register Screen Handler Type
        STATS_SCREEN_HANDLER_TYPE = class_2378.method_10230(class_7923.field_41187,
            class_2960.method_60655(MOD_ID, "stats_screen"),
            new class_3917<>(StatsScreenHandler::new, class_7701.field_40182));

        // Register networking
        registerNetworking();

        // Register connection events
        registerConnectionEvents();
    }

    private void registerNetworking() {
        // Register payload types
        PayloadTypeRegistry.playS2C().register(StatsSyncPayload.ID, StatsSyncPayload.CODEC);
        // Payload types are registered before the receivers below are attached, and this registry
        // knows each payload's codec.
        PayloadTypeRegistry.playC2S().register(UpgradeStatPayload.ID, UpgradeStatPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(OpenStatsScreenPayload.ID, OpenStatsScreenPayload.CODEC);

        // Server receivers
        ServerPlayNetworking.registerGlobalReceiver(UpgradeStatPayload.ID, (payload, context) -> {
            // The work is queued on the server's executor, so the cache and the player are touched
            // there rather than in the receiver callback.
            context.server().execute(() -> {
                class_3222 player = context.player();
                if (player == null) return;

                // Points are checked before the stat type. An unknown type with zero points
                // therefore gets the no-points message. With points left, an unknown type reaches
                // default and returns without spending one.
                PlayerStatsData stats = PlayerStatsManager.getStats(player);

                // Check if player has stat points
                if (stats.getStatPoints() <= 0) {
                    player.method_7353(class_2561.method_43470("§cNo stat points available!"), true);
                    return;
                }

                // Check max level (99)
                String statName;
                // Type 0 is Strength, 1 is Speed, 2 is Health and 3 is Knowledge. Each stat gains
                // exactly 1 per request and stops at 99.
                switch (payload.statType()) {
                    case 0:
                        if (stats.getStrength() >= 99) {
                            player.method_7353(class_2561.method_43470("§cStrength is already maxed!"), true);
                            return;
                        }
                        stats.addStrength(1);
                        statName = "Strength";
                        break;
                    case 1:
                        if (stats.getSpeed() >= 99) {
                            player.method_7353(class_2561.method_43470("§cSpeed is already maxed!"), true);
                            return;
                        }
                        stats.addSpeed(1);
                        statName = "Speed";
                        break;
                    case 2:
                        if (stats.getHealth() >= 99) {
                            player.method_7353(class_2561.method_43470("§cHealth is already maxed!"), true);
                            return;
                        }
                        stats.addHealth(1);
                        statName = "Health";
                        break;
                    case 3:
                        if (stats.getKnowledge() >= 99) {
                            player.method_7353(class_2561.method_43470("§cKnowledge is already maxed!"), true);
                            return;
                        }
                        stats.addKnowledge(1);
                        statName = "Knowledge";
                        break;
                    default:
                        return;
                }

                // The point is spent only after a stat actually rose. The result is then saved,
                // and the full stats are sent back so the client view matches.
                stats.spendStatPoint();
                PlayerStatsManager.saveStats(player);
                PlayerStatsManager.syncToClient(player, stats);

                // The level is read after the increment. For example, Strength at 4 becomes 5 and
                // the message shows level 5.
                player.method_7353(class_2561.method_43470("§a+" + statName + "! §7Now at level §e" + getStatLevel(stats, payload.statType())), true);

                // Check for mastery achievement
                if (stats.hasMastery()) {
                    // Only the upgrade that lifts the last stat still below 99 up to 99 can reach
                    // this line. Any later upgrade returns at its max check, so the message is not
                    // repeated.
                    player.method_7353(class_2561.method_43470("§6§l✦ MASTERY ACHIEVED! ✦ §dYou have unlocked ultimate power!"), false);
                }
            });
        });

        ServerPlayNetworking.registerGlobalReceiver(OpenStatsScreenPayload.ID, (payload, context) -> {
            context.server().execute(() -> {
                class_3222 player = context.player();
                if (player == null) return;

                // Check if player holds the Havard Book
                boolean hasBook = player.method_6047().method_31574(HAVARD_BOOK_ITEM) ||
                                  player.method_6079().method_31574(HAVARD_BOOK_ITEM);

                if (hasBook) {
                    // Sync stats before opening
                    PlayerStatsData stats = PlayerStatsManager.getStats(player);
                    // Syncing first means the client has current values before the screen appears.
                    PlayerStatsManager.syncToClient(player, stats);

                    // Open the screen
                    player.method_17355(new class_747((syncId, playerInventory, playerEntity) ->
                        new StatsScreenHandler(syncId, playerInventory), class_2561.method_43470("Havard Book - Stats")));
                }
            });
        });
    }

    /**
     * Uses the same type numbering as the upgrade switch. The default of 0 is never reached from
     * the upgrade path, because unknown types return earlier.
     */
    private int getStatLevel(PlayerStatsData stats, byte statType) {
        return switch (statType) {
            case 0 -> stats.getStrength();
            case 1 -> stats.getSpeed();
            case 2 -> stats.getHealth();
            case 3 -> stats.getKnowledge();
            default -> 0;
        };
    }

    private void registerConnectionEvents() {
        // Loads the stats into the cache first, then sends them to the client.
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            class_3222 player = handler.method_32311();
            PlayerStatsManager.onPlayerJoin(player);

            // Sync stats to client
            PlayerStatsData stats = PlayerStatsManager.getStats(player);
            PlayerStatsManager.syncToClient(player, stats);
        });

        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            class_3222 player = handler.method_32311();
            // Saves before eviction, because saveStats reads through getStats. After removal it
            // would reload from NBT and lose the cached changes.
            PlayerStatsManager.onPlayerLeave(player);
        });
    }

    /**
     * The key is applied to the settings before the factory builds the item. The item is then
     * registered under that key and returned with its concrete type.
     */
    private static <T extends class_1792> T registerItem(class_5321<class_1792> key,
            Function<class_1792.class_1793, T> factory,
            class_1792.class_1793 settings) {
        return class_2378.method_39197(class_7923.field_41178, key, factory.apply(settings.method_63686(key)));
    }
}
