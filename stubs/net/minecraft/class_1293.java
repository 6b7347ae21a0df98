// Stand-in for Minecraft's StatusEffectInstance (class_1293): an effect, its level and the ticks left.
package net.minecraft;

public class class_1293 {
    public final String effect;
    public final int amplifier;
    public int duration;

    public class_1293(String effect, int duration, int amplifier, boolean ambient, boolean showParticles, boolean showIcon) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    @Override
    public String toString() {
        return effect + " " + "I II III IV".split(" ")[amplifier] + ", " + duration + " ticks left";
    }
}
