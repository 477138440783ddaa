/*
 * Registers the config screen with Mod Menu under DiUI's mod id.
 */
package pl.tellerel;

import io.github.prospector.modmenu.api.ModMenuApi;

import java.util.function.Function;

import net.minecraft.class_437;

public class ModMenuHelper implements ModMenuApi {
    @Override
    public String getModId() {
        return DiUI.MOD_ID;
    }

    @Override
    public Function<class_437, ? extends class_437> getConfigScreenFactory() {
        // get runs at once, right after the parent screen is stored.
        return screen -> Config.ClothConfig.getConfigScreen(screen).get();
    }
}
