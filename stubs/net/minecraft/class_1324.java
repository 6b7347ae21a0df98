// Stand-in for Minecraft's EntityAttributeInstance (class_1324): a base value plus its modifiers.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_1324 {
    private final double base;
    private final Map<class_2960, class_1322> modifiers = new LinkedHashMap<>();

    public class_1324(double base) {
        this.base = base;
    }

    public void method_6200(class_2960 id) {
        modifiers.remove(id);
    }

    public void method_26837(class_1322 modifier) {
        modifiers.put(modifier.id(), modifier);
    }

    public double method_6194() {
        // Sums every modifier whatever its operation and never clamps, unlike Minecraft.
        return base + modifiers.values().stream().mapToDouble(class_1322::value).sum();
    }
}
