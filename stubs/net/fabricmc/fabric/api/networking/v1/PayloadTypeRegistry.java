// Stand-in for Fabric API's PayloadTypeRegistry: the codec of each payload type, for one direction.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public class PayloadTypeRegistry<B> {
    private static final PayloadTypeRegistry<class_9129> S2C = new PayloadTypeRegistry<>(), C2S = new PayloadTypeRegistry<>();
    private final Map<class_8710.class_9154<?>, class_9139<? super B, ?>> codecs = new HashMap<>();

    public static PayloadTypeRegistry<class_9129> playS2C() { return S2C; }

    public static PayloadTypeRegistry<class_9129> playC2S() { return C2S; }

    public <T extends class_8710> void register(class_8710.class_9154<T> id, class_9139<? super B, T> codec) {
        codecs.put(id, codec);
    }

    // The connection: the payload is written with its registered codec and read back.
    @SuppressWarnings("unchecked")
    public <T extends class_8710> T cross(T payload) {
        class_9139<class_9129, T> codec = (class_9139<class_9129, T>) codecs.get(payload.method_56479());
        if (codec == null) throw new IllegalArgumentException("Unregistered payload type " + payload.method_56479().id());
        class_9129 buf = new class_9129();
        codec.encode(buf, payload);
        buf.bytes.flip();
        return codec.decode(buf);
    }
}
