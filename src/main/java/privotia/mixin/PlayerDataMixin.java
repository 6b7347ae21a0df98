/*
 * Mixes into the player class to carry Havard Book stats through the player's saved data and to
 * apply their effects on the server. On save it writes the stats the manager has cached, or else
 * the compound last loaded; on load it only copies the saved compound into a per-player compound
 * exposed through the holder interface. Every 40 server ticks the tick hook fetches the stats,
 * resets the extra-health attribute modifier to match the health level, and reapplies status
 * effects for each focused path and for mastery.
 */
package privotia.mixin;

import privotia.HavardBook;
import privotia.HavardBookDataHolder;
import privotia.PlayerStatsData;
import privotia.PlayerStatsManager;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1657;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_5134;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1657.class)
public abstract class PlayerDataMixin implements HavardBookDataHolder {
    
    /**
     * One key is used for both writing and reading the stats compound, so changing it leaves data
     * saved under the old key unread.
     */
    @Unique
    private static final String STATS_NBT_KEY = "HavardBookStats";
    
    /**
     * A fixed id lets applyHealthModifier find and remove the previous modifier before adding the
     * new one.
     */
    @Unique
    private static final class_2960 HEALTH_MODIFIER_ID = class_2960.method_60655(HavardBook.MOD_ID, "health_boost");
    
    /**
     * Per instance and never saved, so the first effect pass comes 40 ticks after the player
     * object is created.
     */
    @Unique
    private int havard_book$tickCounter = 0;

    /**
     * Holds the stats compound found at load time; it stays empty when the saved data has no entry
     * under the key.
     */
    @Unique
    private class_2487 havard_book$persistentData = new class_2487();

    @Override
    public class_2487 havard_book$getPersistentData() {
        return havard_book$persistentData;
    }
    
    /**
     * Writes the cached stats. When the manager holds none, as after leaving, the stats kept in the
     * persistent compound are written instead.
     */
    @Inject(method = "writeCustomDataToNbt", at = @At("TAIL"))
    private void havard_book$saveStats(class_2487 nbt, CallbackInfo ci) {
        class_1657 player = (class_1657) (Object) this;
        PlayerStatsData stats = PlayerStatsManager.getCachedStats(player);
        if (stats != null) {
            nbt.method_10566(STATS_NBT_KEY, stats.toNbt());
        } else {
            // When neither the cache nor the loaded compound has stats, nothing is written under
            // the key.
            havard_book$persistentData.method_10562(STATS_NBT_KEY).ifPresent(saved -> nbt.method_10566(STATS_NBT_KEY, saved));
        }
    }
    
    @Inject(method = "readCustomDataFromNbt", at = @At("TAIL"))
    private void havard_book$loadStats(class_2487 nbt, CallbackInfo ci) {
        // Only stores the compound under the same key; no stats object is built here.
        nbt.method_10562(STATS_NBT_KEY).ifPresent(saved -> havard_book$persistentData.method_10566(STATS_NBT_KEY, saved));
    }
    
    @Inject(method = "tick", at = @At("TAIL"))
    private void havard_book$applyEffects(CallbackInfo ci) {
        class_1657 player = (class_1657) (Object) this;
        
        // Attributes and effects are changed only on the server; client-side player instances
        // return before the counter moves.
        if (player.method_37908().field_9236) {
            return;
        }
        
        // Apply effects every 40 ticks (2 seconds)
        havard_book$tickCounter++;
        if (havard_book$tickCounter < 40) {
            return;
        }
        havard_book$tickCounter = 0;
        
        PlayerStatsData stats = PlayerStatsManager.getStats(player);
        
        // Apply health boost
        applyHealthModifier(player, stats.getHealth());
        
        // Apply path-based permanent buffs
        if (stats.hasStrengthFocus()) {
            // A duration of 100 ticks outlasts the 40-tick refresh, so the effect does not run out
            // between passes; amplifier 1 is level II, and the flags make it ambient, without
            // particles, with an icon.
            player.method_6092(new class_1293(class_1294.field_5910, 100, 1, true, false, true));
        }
        
        if (stats.hasSpeedFocus()) {
            player.method_6092(new class_1293(class_1294.field_5904, 100, 1, true, false, true));
        }
        
        if (stats.hasHealthFocus()) {
            player.method_6092(new class_1293(class_1294.field_5924, 100, 1, true, false, true));
        }
        
        // Apply full mastery buffs
        if (stats.hasMastery()) {
            // Mastery reapplies the focus-path effects alongside the others, so a mastered player
            // gets them whether or not a single path is focused; amplifier 3 is level IV, and the
            // 300-tick entry lasts longer than the rest.
            player.method_6092(new class_1293(class_1294.field_5907, 100, 3, true, false, true));
            player.method_6092(new class_1293(class_1294.field_5910, 100, 1, true, false, true));
            player.method_6092(new class_1293(class_1294.field_5904, 100, 1, true, false, true));
            player.method_6092(new class_1293(class_1294.field_5924, 100, 1, true, false, true));
            player.method_6092(new class_1293(class_1294.field_5918, 100, 0, true, false, true));
            player.method_6092(new class_1293(class_1294.field_5923, 100, 0, true, false, true));
            player.method_6092(new class_1293(class_1294.field_5925, 300, 0, true, false, true));
            player.method_6092(new class_1293(class_1294.field_5917, 100, 1, true, false, true));
            player.method_6092(new class_1293(class_1294.field_5913, 100, 1, true, false, true));
        }
    }
    
    @Unique
    private void applyHealthModifier(class_1657 player, int healthLevel) {
        class_1324 healthAttribute = player.method_5996(class_5134.field_23716);
        if (healthAttribute == null) {
            return;
        }
        
        // Remove old modifier
        healthAttribute.method_6200(HEALTH_MODIFIER_ID);
        
        // Add new modifier (each level gives 2 health points = 1 heart)
        if (healthLevel > 0) {
            // Example: health level 5 adds 10.0 to the attribute.
            double additionalHealth = healthLevel * 2.0; // 2 points per level
            class_1322 modifier = new class_1322(
                HEALTH_MODIFIER_ID,
                additionalHealth,
                class_1322.class_1323.field_6328
            );
            healthAttribute.method_26837(modifier);
        }
    }
}
