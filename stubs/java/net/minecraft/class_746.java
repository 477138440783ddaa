// Stand-in for Minecraft's local player (intermediary class_746): the jumping mount and its jump
// strength.
package net.minecraft;

public class class_746 extends class_742 {
    public float mountJumpStrength;

    public boolean method_3131() {
        return vehicle != null && vehicle.canJump;
    }

    public float method_3151() {
        return mountJumpStrength;
    }
}
