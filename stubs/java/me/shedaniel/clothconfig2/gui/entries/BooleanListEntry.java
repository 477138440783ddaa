// Stand-in for Cloth Config's boolean entry: a click toggles it.
package me.shedaniel.clothconfig2.gui.entries;

import java.util.function.Consumer;
import java.util.function.Supplier;

public class BooleanListEntry extends ListEntry<Boolean> {
    public BooleanListEntry(String fieldName, boolean value, String resetButtonKey, Supplier<Boolean> defaultValue,
                            Consumer<Boolean> saveConsumer) {
        super(fieldName, value, defaultValue, saveConsumer);
    }

    public void click() {
        value = !value;
    }
}
