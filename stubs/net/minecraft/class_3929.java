// Stand-in for Minecraft's HandledScreens (class_3929): a screen provider for each screen handler type.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_3929 {
    private static final Map<class_3917<?>, class_3930<?>> PROVIDERS = new HashMap<>();

    public static <M extends class_1703> void method_17542(class_3917<? extends M> type, class_3930<M> provider) {
        PROVIDERS.put(type, provider);
    }

    @SuppressWarnings("unchecked")
    public static <M extends class_1703> class_465<M> open(class_3917<M> type, int syncId, class_1661 inventory, class_2561 title) {
        // A type with no provider fails here; Minecraft logs a warning and opens nothing.
        return ((class_3930<M>) PROVIDERS.get(type)).create(type.factory.create(syncId, inventory), inventory, title);
    }

    public interface class_3930<M extends class_1703> {
        class_465<M> create(M handler, class_1661 inventory, class_2561 title);
    }
}
