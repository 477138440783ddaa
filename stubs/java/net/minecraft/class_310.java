// Stand-in for Minecraft's client (intermediary class_310), not the game: it holds the window's
// scaled size, the player, the HUD and the open screen, and renders a frame into the draw log.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

import org.lwjgl.opengl.GL11;

public class class_310 {
    private static class_310 instance;
    public final int width, height;
    public boolean forceUnicodeFont;
    public class_746 field_1724 = new class_746();
    public final InteractionManager field_1761 = new InteractionManager();
    public final class_327 field_1772 = new class_327();
    public final class_329 field_1705;
    public class_437 field_1755;
    private final Profiler profiler = new Profiler();
    private final TextureManager textureManager = new TextureManager();

    public class_310(int width, int height) {
        instance = this;
        this.width = width;
        this.height = height;
        field_1705 = new class_329(this);
    }

    public static class_310 method_1551() {
        return instance;
    }

    public boolean method_1573() {
        return forceUnicodeFont;
    }

    public Profiler method_16011() {
        return profiler;
    }

    public TextureManager method_1531() {
        return textureManager;
    }

    // opens a screen, or closes it with null
    public void method_1507(class_437 screen) {
        field_1755 = screen;
    }

    // renders one frame, the HUD and then the open screen, into a new draw log
    public void render(float tickDelta) {
        GL11.DRAW_LOG.clear();
        field_1705.method_1753(tickDelta);
        if (field_1755 != null)
            field_1755.render(0, 0, tickDelta);
    }

    public static class InteractionManager {
        public boolean creative;

        public boolean method_2908() {
            return !creative;
        }

        public boolean method_2913() {
            return !creative;
        }
    }

    public static class Profiler {
        private final Deque<String> sections = new ArrayDeque<>();

        public void method_15396(String section) {
            sections.push(section);
        }

        public void method_15407() {
            sections.pop();
        }
    }

    public static class TextureManager {
        public void method_4618(class_2960 texture) {
            GL11.boundTexture = texture.toString();
            GL11.DRAW_LOG.add("bind " + texture);
        }
    }
}
