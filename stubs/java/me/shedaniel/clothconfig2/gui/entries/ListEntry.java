// Stand-in for the common part of Cloth Config's entries: the field name, the value being edited, the
// default supplier and the save consumer.
package me.shedaniel.clothconfig2.gui.entries;

import java.util.function.Consumer;
import java.util.function.Supplier;

public class ListEntry<T> {
    public final String fieldName;
    T value;
    private final Supplier<T> defaultValue;
    private final Consumer<T> saveConsumer;

    ListEntry(String fieldName, T value, Supplier<T> defaultValue, Consumer<T> saveConsumer) {
        this.fieldName = fieldName;
        this.value = value;
        this.defaultValue = defaultValue;
        this.saveConsumer = saveConsumer;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public void resetToDefault() {
        setValue(defaultValue.get());
    }

    public void save() {
        saveConsumer.accept(value);
    }
}
