// Stand-in for Minecraft's drawing helper (intermediary class_332): each blit records its textured
// quad in the renderer's draw log instead of drawing it.
package net.minecraft;

import org.lwjgl.opengl.GL11;

public class class_332 {
    public static final class_2960 GUI_ICONS_LOCATION = new class_2960("textures/gui/icons.png");

    public void blit(int x, int y, int u, int v, int width, int height) {
        GL11.drawQuad(String.format("blit %d,%d uv %d,%d size %dx%d", x, y, u, v, width, height));
    }

    public void blit(int x, int y, int z, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        GL11.drawQuad(String.format("blit %d,%d uv %.0f,%.0f size %dx%d of %dx%d", x, y, u, v, width, height,
                textureWidth, textureHeight));
    }

    public void blit(int x, int y, int z, int width, int height, Sprite sprite) {
        GL11.drawQuad(String.format("sprite %s %d,%d size %dx%d", sprite.name, x, y, width, height));
    }

    public static class Sprite {
        final String name;

        public Sprite(String name) {
            this.name = name;
        }
    }
}
