// Stand-in for Cloth Config's EnumListEntry, not Cloth Config's class: a button cycling an enum.
package me.shedaniel.clothconfig2.gui.entries;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;

import net.minecraft.util.text.ITextComponent;

public class EnumListEntry<T extends Enum<?>> extends AbstractConfigListEntry<T> {
    public EnumListEntry(ITextComponent fieldName, T value) {
        super(fieldName, value);
    }
}
