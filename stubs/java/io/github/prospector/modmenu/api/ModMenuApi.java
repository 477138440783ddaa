// Stand-in for Mod Menu's entrypoint type: a mod's id and the factory of its config screen.
package io.github.prospector.modmenu.api;

import java.util.function.Function;

import net.minecraft.class_437;

public interface ModMenuApi {
    String getModId();

    Function<class_437, ? extends class_437> getConfigScreenFactory();
}
