/*
 * Sets up the client side: it binds the stats screen to the server's screen handler type and
 * registers the key binding. It also mirrors the server's stats into a static PlayerStatsData
 * whenever a sync payload arrives. At the end of each client tick, a key press while holding the
 * book sends an open-screen request, and the server decides whether to open it.
 */
package privotia;

import privotia.screen.StatsScreen;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_304;
import net.minecraft.class_3675;
import net.minecraft.class_3929;

@Environment(EnvType.CLIENT)
public class HavardBookClient implements ClientModInitializer {

    /**
     * Replaced by a new object on each sync, so any code holding an older reference keeps stale
     * values.
     */
    public static PlayerStatsData clientStats = new PlayerStatsData();
    public static class_304 OPEN_STATS_KEY;

    @Override
    public void onInitializeClient() {
        // Register screen
        class_3929.method_17542(HavardBook.STATS_SCREEN_HANDLER_TYPE, StatsScreen::new);

        // Register keybind (H key)
        OPEN_STATS_KEY = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.havard-book-pu6rqrw2.open_stats",
            class_3675.class_307.field_1668,
            72,
            "category.havard-book-pu6rqrw2.keys"
        ));

        // Register client receiver for stat sync
        ClientPlayNetworking.registerGlobalReceiver(StatsSyncPayload.ID, (payload, context) -> {
            context.client().execute(() -> {
                // PlayerStatsData has only additive setters for its counts, so the mirror starts
                // from zero and adds 1 per unit. A value of 50 loops 50 times, and a negative
                // value leaves the field at 0.
                clientStats = new PlayerStatsData();
                for (int i = 0; i < payload.strength(); i++) clientStats.addStrength(1);
                for (int i = 0; i < payload.speed(); i++) clientStats.addSpeed(1);
                for (int i = 0; i < payload.health(); i++) clientStats.addHealth(1);
                for (int i = 0; i < payload.knowledge(); i++) clientStats.addKnowledge(1);
                for (int i = 0; i < payload.statPoints(); i++) clientStats.addStatPoints(1);
                // The timestamp has a direct setter, so it is copied as it is.
                clientStats.setLastKnowledgeConsume(payload.lastKnowledgeConsume());
            });
        });

        // Key press handler (client-side)
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // The player check avoids reading held items when no player is loaded.
            if (OPEN_STATS_KEY.method_1436() && client.field_1724 != null) {
                // Check if player holds the Havard Book
                boolean hasBook = client.field_1724.method_6047().method_31574(HavardBook.HAVARD_BOOK_ITEM) ||
                                  client.field_1724.method_6079().method_31574(HavardBook.HAVARD_BOOK_ITEM);

                if (hasBook) {
                    // Send packet to server to open screen
                    ClientPlayNetworking.send(new OpenStatsScreenPayload());
                }
            }
        });
    }
}
