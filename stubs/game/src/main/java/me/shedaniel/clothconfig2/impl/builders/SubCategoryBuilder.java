// Stand-in for Cloth Config's SubCategoryBuilder, not Cloth Config's class.
package me.shedaniel.clothconfig2.impl.builders;

import me.shedaniel.clothconfig2.gui.entries.SubCategoryListEntry;

/**
 * Wraps an entry made beforehand, and build returns that same entry on every call, unlike Cloth
 * Config, whose builder makes a new entry from its collected rows.
 */
public class SubCategoryBuilder {
    private final SubCategoryListEntry entry;

    public SubCategoryBuilder(SubCategoryListEntry entry) {
        this.entry = entry;
    }

    public SubCategoryBuilder setExpanded(boolean expanded) {
        entry.setExpanded(expanded);
        return this;
    }

    public SubCategoryListEntry build() {
        return entry;
    }
}
