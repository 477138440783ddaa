// Stand-in for LWJGL's OpenGL 1.1 binding, used as the renderer: without the game's window there is
// no OpenGL, so it keeps what the four called calls set (colour, matrix push/pop, rotation about z)
// and a draw log of texture binds, textured quads and text, for the game stand-in to print.
package org.lwjgl.opengl;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

public class GL11 {
    public static final List<String> DRAW_LOG = new ArrayList<>();
    public static String boundTexture = "";
    private static float red = 1, green = 1, blue = 1;
    private static double rotation;
    private static final Deque<Double> matrices = new ArrayDeque<>();

    public static void glColor3f(float r, float g, float b) {
        red = r;
        green = g;
        blue = b;
    }

    public static void glPushMatrix() {
        matrices.push(rotation);
    }

    public static void glPopMatrix() {
        rotation = matrices.pop();
    }

    public static void glRotated(double angle, double x, double y, double z) {
        rotation += angle * z;
    }

    // records a textured quad with the texture, colour and rotation in force
    public static void drawQuad(String quad) {
        DRAW_LOG.add(String.format("%s %s rgb %.2f,%.2f,%.2f rot %.0f", quad, boundTexture, red, green, blue, rotation));
    }
}
