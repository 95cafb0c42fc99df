// Stand-in for Cloth Config's BooleanListEntry, not Cloth Config's class: a Yes/No toggle.
package me.shedaniel.clothconfig2.gui.entries;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;

import net.minecraft.util.text.ITextComponent;

public class BooleanListEntry extends AbstractConfigListEntry<Boolean> {
    public BooleanListEntry(ITextComponent fieldName, boolean value) {
        super(fieldName, value);
    }
}
