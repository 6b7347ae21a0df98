// Stand-in for Minecraft's NbtCompound (class_2487): values by key.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public class class_2487 {
    public final Map<String, Object> values = new HashMap<>();

    public void method_10569(String key, int value) { values.put(key, value); }
    public void method_10544(String key, long value) { values.put(key, value); }
    /**
     * Holds any object, where Minecraft takes only NBT elements.
     */
    public void method_10566(String key, Object value) { values.put(key, value); }
    public boolean method_10545(String key) { return values.containsKey(key); }
    public Optional<Integer> method_10550(String key) { return values.get(key) instanceof Integer v ? Optional.of(v) : Optional.empty(); }
    public Optional<Long> method_10537(String key) { return values.get(key) instanceof Long v ? Optional.of(v) : Optional.empty(); }
    public Optional<class_2487> method_10562(String key) { return values.get(key) instanceof class_2487 v ? Optional.of(v) : Optional.empty(); }
}
