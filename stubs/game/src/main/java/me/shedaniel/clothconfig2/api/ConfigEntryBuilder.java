// Stand-in for Cloth Config's ConfigEntryBuilder, not Cloth Config's class.
package me.shedaniel.clothconfig2.api;

import java.util.List;

import me.shedaniel.clothconfig2.gui.entries.BooleanListEntry;
import me.shedaniel.clothconfig2.gui.entries.EnumListEntry;
import me.shedaniel.clothconfig2.gui.entries.IntegerSliderEntry;
import me.shedaniel.clothconfig2.gui.entries.SelectionListEntry;
import me.shedaniel.clothconfig2.gui.entries.SubCategoryListEntry;
import me.shedaniel.clothconfig2.impl.builders.FieldBuilder;
import me.shedaniel.clothconfig2.impl.builders.SubCategoryBuilder;

import net.minecraft.util.text.ITextComponent;

public class ConfigEntryBuilder {
    public FieldBuilder<Boolean, BooleanListEntry> startBooleanToggle(ITextComponent fieldName, boolean value) {
        return new FieldBuilder<>(new BooleanListEntry(fieldName, value));
    }

    public FieldBuilder<Integer, IntegerSliderEntry> startIntSlider(ITextComponent fieldName, int value, int min, int max) {
        return new FieldBuilder<>(new IntegerSliderEntry(fieldName, value, min, max));
    }

    public <T extends Enum<?>> FieldBuilder<T, EnumListEntry<T>> startEnumSelector(ITextComponent fieldName, Class<T> type, T value) {
        // The class argument is ignored here; Cloth Config uses it to list the constants the
        // button cycles through.
        return new FieldBuilder<>(new EnumListEntry<>(fieldName, value));
    }

    public <T> FieldBuilder<T, SelectionListEntry<T>> startSelector(ITextComponent fieldName, T[] options, T value) {
        return new FieldBuilder<>(new SelectionListEntry<>(fieldName, options, value));
    }

    @SuppressWarnings("rawtypes")
    public SubCategoryBuilder startSubCategory(ITextComponent fieldName, List<AbstractConfigListEntry> entries) {
        return new SubCategoryBuilder(new SubCategoryListEntry(fieldName, entries));
    }
}
