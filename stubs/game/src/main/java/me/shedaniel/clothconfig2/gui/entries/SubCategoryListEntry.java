// Stand-in for Cloth Config's SubCategoryListEntry, not Cloth Config's class: a foldable group of
// rows; saving it saves each row.
package me.shedaniel.clothconfig2.gui.entries;

import java.util.List;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;

import net.minecraft.util.text.ITextComponent;

@SuppressWarnings("rawtypes")
public class SubCategoryListEntry extends AbstractConfigListEntry<List<AbstractConfigListEntry>> {
    private boolean expanded;

    public SubCategoryListEntry(ITextComponent fieldName, List<AbstractConfigListEntry> entries) {
        super(fieldName, entries);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public void save() {
        getValue().forEach(AbstractConfigListEntry::save);
    }
}
