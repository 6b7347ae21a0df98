// Stand-in for Minecraft's StatusEffects (class_1294).
package net.minecraft;

public class class_1294 {
    /**
     * Effects here are plain name strings, unlike Minecraft, where each is a registry entry.
     */
    public static final String field_5904 = "Speed", field_5907 = "Resistance", field_5910 = "Strength",
        field_5913 = "Jump Boost", field_5917 = "Haste", field_5918 = "Fire Resistance",
        field_5923 = "Water Breathing", field_5924 = "Regeneration", field_5925 = "Night Vision";
}
