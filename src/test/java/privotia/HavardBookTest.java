/*
 * Starts the mod through Loader and checks what it registers. It confirms that the mixin made the
 * player class implement HavardBookDataHolder, and that the item sits in the registry and in the
 * Tools group. It also checks the screen handler type and its screen, the direction each payload
 * is registered for, and the keybinding.
 */
package privotia;

import static org.junit.jupiter.api.Assertions.*;

import host.Game;
import host.Loader;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1792;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3929;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;
import privotia.item.HavardBookItem;
import privotia.screen.StatsScreen;

class HavardBookTest {
    @Test
    void loaderStartsTheModWithItsRegistrations() throws Exception {
        Loader.launch();
        assertTrue(HavardBookDataHolder.class.isAssignableFrom(class_1657.class), "mixin applied");

        class_1792 item = class_7923.field_41178.method_10223(class_2960.method_60655(HavardBook.MOD_ID, "privotia"));
        assertInstanceOf(HavardBookItem.class, item);
        assertEquals(1, item.method_7882());
        Game game = new Game();
        game.command("give");
        assertTrue(game.player.method_6047().method_31574(item), "the Tools group's entry");

        assertSame(HavardBook.STATS_SCREEN_HANDLER_TYPE, class_7923.field_41187.method_10223(class_2960.method_60655(HavardBook.MOD_ID, "stats_screen")));
        assertInstanceOf(StatsScreen.class, class_3929.open(HavardBook.STATS_SCREEN_HANDLER_TYPE, 1, new class_1661(null), class_2561.method_43470("")));

        StatsSyncPayload sync = new StatsSyncPayload(1, 2, 3, 4, 5, 6L);
        // cross encodes and decodes with the codec registered for one direction. An equal result
        // shows the payload round-trips, and the exception shows it is registered only from server
        // to client.
        assertEquals(sync, PayloadTypeRegistry.playS2C().cross(sync));
        assertThrows(IllegalArgumentException.class, () -> PayloadTypeRegistry.playC2S().cross(sync));
        for (var request : new net.minecraft.class_8710[] {new UpgradeStatPayload((byte) 2), new OpenStatsScreenPayload()}) {
            assertEquals(request, PayloadTypeRegistry.playC2S().cross(request));
            assertThrows(IllegalArgumentException.class, () -> PayloadTypeRegistry.playS2C().cross(request));
        }

        assertTrue(KeyBindingHelper.KEYS.contains(HavardBookClient.OPEN_STATS_KEY));
        // 72 is the only key code that Game's key command presses.
        assertEquals(72, HavardBookClient.OPEN_STATS_KEY.code);
    }
}
