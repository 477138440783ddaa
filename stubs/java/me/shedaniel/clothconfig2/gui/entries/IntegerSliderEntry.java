// Stand-in for Cloth Config's integer slider: a drag sets the value, kept inside min..max.
package me.shedaniel.clothconfig2.gui.entries;

import java.util.function.Consumer;
import java.util.function.Supplier;

public class IntegerSliderEntry extends ListEntry<Integer> {
    private final int minimum, maximum;

    /**
     * resetButtonKey is ignored here; Cloth Config uses it to label the entry's reset button.
     */
    public IntegerSliderEntry(String fieldName, int minimum, int maximum, int value, String resetButtonKey,
                              Supplier<Integer> defaultValue, Consumer<Integer> saveConsumer) {
        super(fieldName, value, defaultValue, saveConsumer);
        this.minimum = minimum;
        this.maximum = maximum;
    }

    @Override
    public void setValue(Integer value) {
        super.setValue(Math.max(minimum, Math.min(maximum, value)));
    }
}
