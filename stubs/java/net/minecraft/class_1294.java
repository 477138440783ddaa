// Stand-in for Minecraft's status effects (intermediary class_1294): the three effects the mod
// checks, each known by its name.
package net.minecraft;

public class class_1294 {
    public static final class_1294 field_5920 = new class_1294("wither");
    public static final class_1294 field_5899 = new class_1294("poison");
    public static final class_1294 field_5898 = new class_1294("absorption");
    public final String name;

    private class_1294(String name) {
        this.name = name;
    }
}
