// Stand-in for Minecraft's SimpleNamedScreenHandlerFactory (class_747).
package net.minecraft;

public record class_747(Factory base, class_2561 name) {
    public interface Factory {
        class_1703 createMenu(int syncId, class_1661 inventory, class_1657 player);
    }
}
