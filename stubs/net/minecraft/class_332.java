// Stand-in for Minecraft's DrawContext (class_332): records what is drawn and where.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public final List<String> drawn = new ArrayList<>();

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        drawn.add(String.format("fill %d,%d to %d,%d #%08X", x1, y1, x2, y2, color));
    }

    /**
     * Returns the start x, where Minecraft returns where the text ends.
     */
    public int method_51439(Object textRenderer, class_2561 text, int x, int y, int color, boolean shadow) {
        drawn.add("text \"" + text.string() + "\" at " + x + "," + y);
        return x;
    }
}
