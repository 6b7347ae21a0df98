// Stand-in for Minecraft's World (class_1937): its side, its time and the sounds played in it.
package net.minecraft;

import host.Game;

public class class_1937 {
    public final boolean field_9236;
    public long time;

    public class_1937(boolean isClient) {
        this.field_9236 = isClient;
    }

    public long method_8510() { return time; }

    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
        Game.current.show("[sound] " + sound.id());
    }
}
