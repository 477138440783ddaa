// Stand-in for the game's start, not the game: finds the mods, calls their client entrypoints,
// renders one HUD frame (with a mod's config screen over it, given --configScreen MODID) and prints
// the draw log. The mixins are already applied by the loader's agent (-javaagent).
package net.minecraft.client.main;

import io.github.prospector.modmenu.ModMenu;

import java.io.File;
import java.io.IOException;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1799;
import net.minecraft.class_310;

import org.lwjgl.opengl.GL11;

public class Main {
    public static void main(String[] args) throws IOException {
        String gameDir = "run", configScreen = null;
        int width = 427, height = 240;
        for (int i = 0; i + 1 < args.length; i += 2) {
            if (args[i].equals("--gameDir")) gameDir = args[i + 1];
            else if (args[i].equals("--width")) width = Integer.parseInt(args[i + 1]);
            else if (args[i].equals("--height")) height = Integer.parseInt(args[i + 1]);
            else if (args[i].equals("--configScreen")) configScreen = args[i + 1];
        }
        class_310 client = start(new File(gameDir), width, height);
        client.field_1724.hotbar[0] = new class_1799("Diamond Sword");
        if (configScreen != null && ModMenu.openConfigScreen(configScreen, null) == null)
            System.out.println("No config screen for " + configScreen);
        client.render(1.0F);
        System.out.println("Frame " + width + "x" + height + ", mods " + FabricLoader.getInstance().getModIds() + ":");
        GL11.DRAW_LOG.forEach(System.out::println);
    }

    public static class_310 start(File gameDir, int width, int height) throws IOException {
        FabricLoader.getInstance().load(gameDir);
        class_310 client = new class_310(width, height);
        for (ClientModInitializer initializer : FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class))
            initializer.onInitializeClient();
        return client;
    }
}
