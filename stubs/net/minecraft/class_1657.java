// Stand-in for Minecraft's PlayerEntity (class_1657): hands, effects, max health, saved data and the tick.
package net.minecraft;

import host.Game;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public abstract class class_1657 {
    private final class_1937 world;
    private final UUID uuid;
    private final class_1324 maxHealth = new class_1324(20);
    public final Map<String, class_1293> effects = new LinkedHashMap<>();
    public final class_1661 inventory = new class_1661(this);
    public class_1799 main = class_1799.field_8037, off = class_1799.field_8037;

    protected class_1657(class_1937 world, UUID uuid) {
        this.world = world;
        this.uuid = uuid;
    }

    public UUID method_5667() { return uuid; }
    public class_1937 method_37908() { return world; }
    public class_1799 method_6047() { return main; }
    public class_1799 method_6079() { return off; }
    public class_1799 method_5998(class_1268 hand) { return hand == class_1268.field_5808 ? main : off; }
    /**
     * The position is fixed at 0.5, 64, 0.5, unlike Minecraft, where it follows the entity.
     */
    public double method_23317() { return 0.5; }
    public double method_23318() { return 64; }
    public double method_23321() { return 0.5; }

    public class_1324 method_5996(String attribute) {
        return attribute.equals(class_5134.field_23716) ? maxHealth : null;
    }

    public boolean method_6092(class_1293 effect) {
        effects.put(effect.effect, effect);
        return true;
    }

    public void method_5652(class_2487 nbt) {
        nbt.method_10566("MainHand", main);
        nbt.method_10566("OffHand", off);
    }

    public void method_5749(class_2487 nbt) {
        main = (class_1799) nbt.values.getOrDefault("MainHand", main);
        off = (class_1799) nbt.values.getOrDefault("OffHand", off);
    }

    public void method_5773() {
        // Ticking only counts effects down and drops the expired ones; Minecraft's player tick
        // does far more.
        effects.values().removeIf(effect -> --effect.duration <= 0);
    }

    public void method_7353(class_2561 message, boolean overlay) {
        Game.current.show((overlay ? "[action bar] " : "[chat] ") + message.string());
    }
}
