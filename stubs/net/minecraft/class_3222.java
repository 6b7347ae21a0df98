// Stand-in for Minecraft's ServerPlayerEntity (class_3222).
package net.minecraft;

import host.Game;
import java.util.UUID;

public class class_3222 extends class_1657 {
    private int syncId;

    public class_3222(class_1937 world, UUID uuid) {
        super(world, uuid);
    }

    public void method_17355(class_747 factory) {
        // Sync ids never wrap here; Minecraft cycles them through 1 to 100.
        Game.current.open(factory.base().createMenu(++syncId, inventory, this), factory.name());
    }
}
