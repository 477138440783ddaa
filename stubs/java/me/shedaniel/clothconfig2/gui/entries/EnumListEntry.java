// Stand-in for Cloth Config's enum entry: a click moves to the next constant, shown by its toString().
package me.shedaniel.clothconfig2.gui.entries;

import java.util.function.Consumer;
import java.util.function.Supplier;

public class EnumListEntry<T extends Enum<?>> extends ListEntry<T> {
    private final T[] constants;

    public EnumListEntry(String fieldName, Class<T> type, T value, String resetButtonKey, Supplier<T> defaultValue,
                         Consumer<T> saveConsumer) {
        super(fieldName, value, defaultValue, saveConsumer);
        constants = type.getEnumConstants();
    }

    public void click() {
        value = constants[(value.ordinal() + 1) % constants.length];
    }
}
