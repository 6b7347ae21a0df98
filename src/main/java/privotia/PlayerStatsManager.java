/*
 * Keeps a static UUID-keyed cache of PlayerStatsData so that stat reads and writes go to memory.
 * getStats loads a player's entry on first use. saveStats writes the entry into the player's
 * persistent compound. The join hook fills the cache and the leave hook saves and evicts.
 * syncToClient copies an entry into a StatsSyncPayload.
 */
package privotia;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1657;
import net.minecraft.class_2487;
import net.minecraft.class_3222;

public class PlayerStatsManager {
    private static final String NBT_KEY = "HavardBookStats";

    // Cache for player stats to avoid repeated NBT operations
    private static final Map<UUID, PlayerStatsData> cache = new HashMap<>();

    /**
     * On a miss, a fresh compound is filled through method_5652, and the NBT_KEY sub-compound is
     * read from it if present; otherwise a zeroed entry is used. Either way the result is cached,
     * so later calls return the same object.
     */
    public static PlayerStatsData getStats(class_1657 player) {
        // Check cache first
        UUID uuid = player.method_5667();
        PlayerStatsData cached = cache.get(uuid);
        if (cached != null) {
            return cached;
        }

        // Load from NBT
        class_2487 nbt = new class_2487();
        player.method_5652(nbt);

        PlayerStatsData data;
        if (nbt.method_10545(NBT_KEY)) {
            data = new PlayerStatsData(nbt.method_10562(NBT_KEY).orElse(new class_2487()));
        } else {
            data = new PlayerStatsData();
        }

        cache.put(uuid, data);
        return data;
    }

    /**
     * Unlike getStats, this never loads and returns null for a player who is not cached.
     */
    public static PlayerStatsData getCachedStats(class_1657 player) {
        return cache.get(player.method_5667());
    }

    public static void saveStats(class_1657 player) {
        // Writes into the compound exposed by HavardBookDataHolder, replacing any earlier value
        // under NBT_KEY.
        getPersistentData(player).method_10566(NBT_KEY, getStats(player).toNbt());
    }

    public static void onPlayerJoin(class_3222 player) {
        // Load stats into cache
        getStats(player);
    }

    public static void onPlayerLeave(class_3222 player) {
        saveStats(player);
        cache.remove(player.method_5667());
    }

    /**
     * Drops every entry without saving, so any changes not yet saved are lost.
     */
    public static void clearCache() {
        cache.clear();
    }

    public static void syncToClient(class_3222 player, PlayerStatsData data) {
        // Fields are passed in the record's declared order, which the codec also follows.
        StatsSyncPayload payload = new StatsSyncPayload(
            data.getStrength(),
            data.getSpeed(),
            data.getHealth(),
            data.getKnowledge(),
            data.getStatPoints(),
            data.getLastKnowledgeConsume()
        );
        ServerPlayNetworking.send(player, payload);
    }

    private static class_2487 getPersistentData(class_1657 player) {
        // Requires the player object to implement HavardBookDataHolder; otherwise the cast fails.
        return ((HavardBookDataHolder) player).havard_book$getPersistentData();
    }
}
