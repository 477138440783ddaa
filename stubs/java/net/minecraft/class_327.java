// Stand-in for Minecraft's font (intermediary class_327): every character is 6 pixels wide, and
// drawn text goes into the renderer's draw log.
package net.minecraft;

import org.lwjgl.opengl.GL11;

public class class_327 {
    public int method_1727(String text) {
        return text.length() * 6;
    }

    public void method_1720(String text, int x, int y, int color) {
        GL11.DRAW_LOG.add(String.format("text \"%s\" %d,%d #%06x", text, x, y, color));
    }
}
