// Stand-in for Cloth Config's screen builder: keeps the parent, title, saving runnable, confirm-save
// flag and categories in order, and builds the screen that holds them.
package me.shedaniel.clothconfig2.api;

import java.util.LinkedHashMap;
import java.util.Map;

import me.shedaniel.clothconfig2.gui.ClothConfigScreen;

import net.minecraft.class_437;

public class ConfigBuilder {
    private class_437 parent;
    private String title = "";
    private Runnable savingRunnable = () -> { };
    private boolean confirmSave = true;
    private final Map<String, ConfigCategory> categories = new LinkedHashMap<>();

    public static ConfigBuilder create() {
        return new ConfigBuilder();
    }

    public ConfigBuilder setParentScreen(class_437 parent) {
        this.parent = parent;
        return this;
    }

    public ConfigBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public ConfigBuilder setSavingRunnable(Runnable savingRunnable) {
        this.savingRunnable = savingRunnable;
        return this;
    }

    public ConfigBuilder setDoesConfirmSave(boolean confirmSave) {
        this.confirmSave = confirmSave;
        return this;
    }

    public ConfigCategory getOrCreateCategory(String name) {
        return categories.computeIfAbsent(name, ConfigCategory::new);
    }

    /**
     * Unlike Cloth Config, which throws when no category has been created, this stub builds a
     * screen even with none.
     */
    public class_437 build() {
        return new ClothConfigScreen(parent, title, categories.values(), savingRunnable, confirmSave);
    }
}
