// Stand-in for Cloth Config's ConfigCategory, not Cloth Config's class: one tab of the screen.
package me.shedaniel.clothconfig2.api;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.text.ITextComponent;

@SuppressWarnings("rawtypes")
public class ConfigCategory {
    private final ITextComponent name;
    private final List<AbstractConfigListEntry> entries = new ArrayList<>();

    public ConfigCategory(ITextComponent name) {
        this.name = name;
    }

    public ConfigCategory addEntry(AbstractConfigListEntry entry) {
        entries.add(entry);
        return this;
    }

    public ITextComponent getName() {
        return name;
    }

    public List<AbstractConfigListEntry> getEntries() {
        return entries;
    }
}
