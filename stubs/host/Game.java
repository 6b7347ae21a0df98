// Stand-in for the Minecraft game: one server, one client, one world and one player, driven by typed commands.
package host;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1268;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_332;
import net.minecraft.class_3929;
import net.minecraft.class_465;
import net.minecraft.class_5134;
import net.minecraft.class_7706;
import net.minecraft.server.MinecraftServer;

public class Game {
    public static Game current;
    public final MinecraftServer server = new MinecraftServer();
    public final class_310 client = new class_310();
    public final class_1937 world = new class_1937(false);
    private final UUID uuid = UUID.randomUUID();
    private final List<String> shown = new ArrayList<>();
    public class_3222 player;
    public class_465<?> screen;

    public Game() throws Exception {
        Loader.launch();
        current = this;
        world.time = 100; // the world has ticked while the server started
        join(new class_2487());
    }

    public static void main(String[] args) throws Exception {
        Game game = new Game();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            if (!line.isBlank()) game.command(line).forEach(System.out::println);
        }
    }

    public void show(String line) {
        shown.add(line.replaceAll("§.", ""));
    }

    public void open(class_1703 handler, class_2561 title) {
        screen = class_3929.open(handler.type, handler.syncId, player.inventory, title);
        screen.init(400, 240);
        show("[screen] " + title.string() + " (" + screen.getClass().getSimpleName() + ")");
    }

    private void join(class_2487 data) {
        player = new class_3222(world, uuid);
        player.method_5749(data);
        client.field_1724 = player;
        // Join listeners get null as the packet sender here, where Fabric API passes a
        // PacketSender.
        ServerPlayConnectionEvents.JOIN.listeners.forEach(l -> l.onPlayReady(new class_3244(player), null, server));
    }

    private class_2487 leave() {
        screen = null;
        ServerPlayConnectionEvents.DISCONNECT.listeners.forEach(l -> l.onPlayDisconnect(new class_3244(player), server));
        class_2487 data = new class_2487();
        player.method_5652(data);
        return data;
    }

    private void clientTick() {
        ClientTickEvents.END_CLIENT_TICK.listeners.forEach(l -> l.onEndTick(client));
    }

    public List<String> command(String line) {
        shown.clear();
        String[] words = line.trim().split("\\s+");
        try {
            int n = words.length > 1 ? Integer.parseInt(words[1]) : 0;
            switch (words[0]) {
                case "give" -> {
                    ItemGroupEvents.FabricItemGroupEntries entries = new ItemGroupEvents.FabricItemGroupEntries();
                    ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060).listeners.forEach(l -> l.modifyEntries(entries));
                    player.main = entries.stacks.get(0);
                }
                case "swap" -> {
                    class_1799 main = player.main;
                    player.main = player.off;
                    player.off = main;
                }
                case "use" -> {
                    if (player.main.method_7909() != null) player.main.method_7909().method_7836(world, player, class_1268.field_5808);
                }
                case "key" -> {
                    // Only bindings with key code 72 are pressed, by raising their press count
                    // before a single client tick.
                    KeyBindingHelper.KEYS.stream().filter(key -> key.code == 72).forEach(key -> key.timesPressed++);
                    clientTick();
                }
                case "click" -> screen.buttons.get(n).onPress.onPress(screen.buttons.get(n));
                case "wait" -> {
                    for (int i = 0; i < n; i++) {
                        world.time++;
                        // Each waited tick advances the world clock and ticks only this one player
                        // and the client listeners. No other entity and no server tick event runs
                        // here, unlike the real game.
                        player.method_5773();
                        clientTick();
                    }
                }
                case "screen" -> {
                    class_332 context = new class_332();
                    screen.method_25394(context, 0, 0, 0);
                    context.drawn.forEach(this::show);
                }
                case "tooltip" -> {
                    player.main.method_7909().method_67187(player.main, null, null, text -> show(text.string()), null);
                    show("glint: " + player.main.method_7909().method_7886(player.main));
                }
                case "status" -> {
                    show("max health: " + player.method_5996(class_5134.field_23716).method_6194());
                    player.effects.values().forEach(effect -> show(effect.toString()));
                }
                case "rejoin" -> join(leave());
                default -> show("unknown command: " + words[0]);
            }
        } catch (RuntimeException e) {
            show("cannot " + line + ": " + e);
        }
        return List.copyOf(shown);
    }
}
