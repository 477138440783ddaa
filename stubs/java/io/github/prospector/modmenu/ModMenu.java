// Stand-in for the part of Mod Menu that opens a mod's config screen: from the loader's modmenu
// entrypoints, the one for the mod id, its factory applied to the parent screen.
package io.github.prospector.modmenu;

import io.github.prospector.modmenu.api.ModMenuApi;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_310;
import net.minecraft.class_437;

public class ModMenu {
    public static class_437 openConfigScreen(String modId, class_437 parent) {
        for (ModMenuApi api : FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class)) {
            if (api.getModId().equals(modId)) {
                class_437 screen = api.getConfigScreenFactory().apply(parent);
                class_310.method_1551().method_1507(screen);
                return screen;
            }
        }
        return null;
    }
}
