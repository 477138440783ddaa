// Stand-in for Minecraft's screen (intermediary class_437): what the client shows over the HUD.
package net.minecraft;

public class class_437 {
    public void render(int mouseX, int mouseY, float tickDelta) {
    }
}
