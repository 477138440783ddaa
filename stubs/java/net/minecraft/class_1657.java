// Stand-in for Minecraft's player (intermediary class_1657): experience, hunger and the hotbar.
package net.minecraft;

import java.util.Arrays;

/**
 * method_7349 returns a settable field here; the game computes it from the experience level.
 */
public class class_1657 extends class_1309 {
    public int field_7520;
    public float field_7510;
    public int nextLevelExperience = 7;
    public final class_1799[] hotbar = new class_1799[9];
    public int selectedSlot;
    public final HungerManager hunger = new HungerManager();

    public class_1657() {
        Arrays.fill(hotbar, class_1799.EMPTY);
    }

    public int method_7349() {
        return nextLevelExperience;
    }

    public HungerManager method_7344() {
        return hunger;
    }

    public static class HungerManager {
        public int food = 20;
        public float saturation = 5;

        public int method_7586() {
            return food;
        }

        public float method_7589() {
            return saturation;
        }
    }
}
