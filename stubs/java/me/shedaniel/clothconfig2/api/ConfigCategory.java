// Stand-in for Cloth Config's category: a named list of entries.
package me.shedaniel.clothconfig2.api;

import java.util.ArrayList;
import java.util.List;

import me.shedaniel.clothconfig2.gui.entries.ListEntry;

public class ConfigCategory {
    public final String name;
    public final List<ListEntry<?>> entries = new ArrayList<>();

    ConfigCategory(String name) {
        this.name = name;
    }

    public ConfigCategory addEntry(ListEntry<?> entry) {
        entries.add(entry);
        return this;
    }
}
