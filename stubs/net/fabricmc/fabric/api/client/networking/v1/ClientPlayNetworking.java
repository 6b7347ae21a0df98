// Stand-in for Fabric API's ClientPlayNetworking: client receivers, and sending to the server.
package net.fabricmc.fabric.api.client.networking.v1;

import host.Game;
import java.util.HashMap;
import java.util.Map;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_310;
import net.minecraft.class_8710;

public class ClientPlayNetworking {
    private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> id, PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(id, handler) == null;
    }

    public static void send(class_8710 payload) {
        // The payload goes straight to the server's receivers after a codec round trip, with no
        // connection in between.
        ServerPlayNetworking.receive(PayloadTypeRegistry.playC2S().cross(payload));
    }

    @SuppressWarnings("unchecked")
    public static <T extends class_8710> void receive(T payload) {
        ((PlayPayloadHandler<T>) RECEIVERS.get(payload.method_56479())).receive(payload, new Context(Game.current.client));
    }

    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public record Context(class_310 client) {}
}
