// Stand-in for Cloth Config's SelectionListEntry, not Cloth Config's class: a button cycling a fixed
// list of options.
package me.shedaniel.clothconfig2.gui.entries;

import java.util.Arrays;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;

import net.minecraft.util.text.ITextComponent;

public class SelectionListEntry<T> extends AbstractConfigListEntry<T> {
    private final T[] options;

    public SelectionListEntry(ITextComponent fieldName, T[] options, T value) {
        super(fieldName, value);
        this.options = options;
    }

    /**
     * Only one of the options can be picked.
     */
    @Override
    public void setValue(T value) {
        if (!Arrays.asList(options).contains(value)) {
            throw new IllegalArgumentException(value + " is not one of " + Arrays.toString(options));
        }
        super.setValue(value);
    }
}
