// Stand-in for Cloth Config's config screen: shows its translated title, categories and entries
// (label and value), saves every entry and then runs the saving runnable, and closes back to its
// parent.
package me.shedaniel.clothconfig2.gui;

import java.util.ArrayList;
import java.util.Collection;

import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.gui.entries.ListEntry;

import net.minecraft.class_1074;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_437;

public class ClothConfigScreen extends class_437 {
    private final class_437 parent;
    private final String title;
    private final Collection<ConfigCategory> categories;
    private final Runnable savingRunnable;
    final boolean confirmSave;

    public ClothConfigScreen(class_437 parent, String title, Collection<ConfigCategory> categories,
                             Runnable savingRunnable, boolean confirmSave) {
        this.parent = parent;
        this.title = title;
        this.categories = new ArrayList<>(categories);
        this.savingRunnable = savingRunnable;
        this.confirmSave = confirmSave;
    }

    @Override
    public void render(int mouseX, int mouseY, float tickDelta) {
        class_327 font = class_310.method_1551().field_1772;
        font.method_1720(class_1074.method_4662(title), 10, 8, 0xFFFFFF);
        int y = 24;
        for (ConfigCategory category : categories) {
            font.method_1720(class_1074.method_4662(category.name), 10, y, 0xFFFF55);
            for (ListEntry<?> entry : category.entries) {
                y += 12;
                font.method_1720(class_1074.method_4662(entry.fieldName) + ": " + entry.getValue(), 20, y, 0xFFFFFF);
            }
            y += 16;
        }
    }

    public ListEntry<?> getEntry(String fieldName) {
        for (ConfigCategory category : categories)
            for (ListEntry<?> entry : category.entries)
                if (entry.fieldName.equals(fieldName))
                    return entry;
        return null;
    }

    public void save() {
        for (ConfigCategory category : categories)
            category.entries.forEach(ListEntry::save);
        savingRunnable.run();
    }

    /**
     * Closing always goes straight back to the parent and confirmSave is never read; Cloth Config,
     * with confirm-save on and unsaved edits, first asks whether to quit without saving.
     */
    public void onClose() {
        class_310.method_1551().method_1507(parent);
    }
}
