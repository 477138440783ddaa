// Stand-in for Minecraft's living entity (intermediary class_1309): the state the HUD reads, held
// in plain fields, and the mount it rides.
package net.minecraft;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Getters return public fields that nothing here updates, unlike the game's tracked data and
 * attributes; method_5777 answers from the inWater flag, not a check of surrounding fluid.
 */
public class class_1309 {
    public float health = 20, absorption, maxHealth = 20;
    public int armor, air = 300, maxAir = 300;
    public boolean inWater, canJump;
    public final Set<class_1294> effects = new LinkedHashSet<>();
    public class_1306 mainArm = class_1306.field_6183;
    public class_1799 offHand = class_1799.EMPTY;
    public class_1309 vehicle;
    public final World field_6002 = new World();

    public float method_6032() {
        return health;
    }

    public float method_6067() {
        return absorption;
    }

    public float method_6063() {
        return maxHealth;
    }

    public int method_6096() {
        return armor;
    }

    public int method_5669() {
        return air;
    }

    public int method_5748() {
        return maxAir;
    }

    public boolean method_5777(class_3486 fluid) {
        return fluid == class_3486.field_15517 && inWater;
    }

    public boolean method_6059(class_1294 effect) {
        return effects.contains(effect);
    }

    public class_1306 method_6068() {
        return mainArm;
    }

    public class_1799 method_6079() {
        return offHand;
    }

    public static class World {
        public final LevelProperties properties = new LevelProperties();

        public LevelProperties method_8401() {
            return properties;
        }
    }

    public static class LevelProperties {
        public boolean hardcore;

        public boolean method_152() {
            return hardcore;
        }
    }
}
