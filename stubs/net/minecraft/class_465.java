// Stand-in for Minecraft's HandledScreen (class_465), with what it takes from Screen: size, buttons, render.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_465<T extends class_1703> {
    public final T handler;
    public final class_2561 title;
    public final List<class_4185> buttons = new ArrayList<>();
    protected int field_2792 = 176, field_2779 = 166, field_22789, field_22790;
    /**
     * The text renderer stays null; Minecraft sets it when the screen is initialised.
     */
    protected final Object field_22793 = null;

    protected class_465(T handler, class_1661 inventory, class_2561 title) {
        this.handler = handler;
        this.title = title;
    }

    /**
     * Takes no client and computes no centred x and y, which Minecraft's init does.
     */
    public void init(int width, int height) {
        field_22789 = width;
        field_22790 = height;
        buttons.clear();
        method_25426();
    }

    protected void method_25426() {}

    protected <B extends class_4185> B method_37063(B button) {
        buttons.add(button);
        return button;
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_2389(context, delta, mouseX, mouseY);
        for (class_4185 b : buttons) context.drawn.add("button \"" + b.message.string() + "\" at " + b.x + "," + b.y + " size " + b.width + "x" + b.height);
        method_2388(context, mouseX, mouseY);
    }

    protected abstract void method_2389(class_332 context, float delta, int mouseX, int mouseY);

    protected abstract void method_2388(class_332 context, int mouseX, int mouseY);

    public boolean method_25421() { return true; }
}
