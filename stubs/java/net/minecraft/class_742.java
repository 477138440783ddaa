// Stand-in for Minecraft's client-side player (intermediary class_742): its skin texture.
package net.minecraft;

public class class_742 extends class_1657 {
    public class_2960 method_3117() {
        return new class_2960("textures/entity/steve.png");
    }
}
