// Stand-in for Cloth Config's IntegerSliderEntry, not Cloth Config's class: a slider from min to max.
package me.shedaniel.clothconfig2.gui.entries;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;

import net.minecraft.util.text.ITextComponent;

public class IntegerSliderEntry extends AbstractConfigListEntry<Integer> {
    private final int min;
    private final int max;

    public IntegerSliderEntry(ITextComponent fieldName, int value, int min, int max) {
        super(fieldName, value);
        this.min = min;
        this.max = max;
    }

    /**
     * A drag stops at the ends of the slider.
     */
    @Override
    public void setValue(Integer value) {
        super.setValue(Math.max(min, Math.min(value, max)));
    }

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }
}
