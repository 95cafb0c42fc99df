/*
 * Builds the mod's Cloth Config settings screen from the shared config objects. It has a General
 * category for layout and preview settings, plus one category per mod that owns boss bars. Each
 * bar gets an enabled toggle, and bars with several authors also get an author selector. Every
 * entry's save consumer writes into the live objects returned by ConfigManager. The saving
 * runnable then applies author selections and writes the file. The last built screen and the
 * General entries are kept in public static fields, which are null until create has run once.
 */
package com.belrobex.enhanced_boss_bars.config;

import com.belrobex.enhanced_boss_bars.BossBarsManager;
import com.belrobex.enhanced_boss_bars.EnhancedBossBars;
import com.belrobex.enhanced_boss_bars.config.util.BossBarConfig;
import com.belrobex.enhanced_boss_bars.config.util.GeneralConfig;
import com.belrobex.enhanced_boss_bars.util.BossBarData;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.gui.entries.BooleanListEntry;
import me.shedaniel.clothconfig2.gui.entries.EnumListEntry;
import me.shedaniel.clothconfig2.gui.entries.IntegerSliderEntry;
import me.shedaniel.clothconfig2.gui.entries.SelectionListEntry;

import net.minecraft.class_2585;
import net.minecraft.class_2588;
import net.minecraft.class_437;

public class ClothConfigScreen {
    /**
     * Reassigned at the end of every create call, so it always refers to the most recently built
     * screen rather than one that is currently open.
     */
    private static me.shedaniel.clothconfig2.gui.ClothConfigScreen current_screen;

    public static me.shedaniel.clothconfig2.gui.ClothConfigScreen getCurrentScreen() {
        return current_screen;
    }

    public static class_437 create(class_437 parent) {
        // Entries read their initial values from this live object, and their save consumers write
        // straight back into it, so no copy is made.
        var general_config = ConfigManager.generalConfig();

        var builder = ConfigBuilder.create()
            .setParentScreen(parent)
            .setTitle(new class_2585("Enhanced Boss Bars"));
        var entry_builder = builder.entryBuilder();

        var general = builder.getOrCreateCategory(new class_2585("General"));

        // Every static entry field is reassigned on each create call, so after a rebuild the
        // fields point at the new screen's entries.
        enhanced_boss_bars_enabled_entry = entry_builder.startBooleanToggle(new class_2585("Enhanced boss bars enabled"), general_config.enhanced_boss_bars_enabled)
            .setDefaultValue(true)
            .setSaveConsumer(it -> general_config.enhanced_boss_bars_enabled = it)
            .build();

        override_all_boss_bars_entry = entry_builder.startBooleanToggle(new class_2585("Override all boss bars"), general_config.override_all_boss_bars)
                .setDefaultValue(false)
                .setSaveConsumer(it -> general_config.override_all_boss_bars = it)
                .build();

        // The 0 to 100 bounds match the clamp in ConfigManager.normalize, so a value loaded from
        // disk always fits the slider.
        horizontal_position_entry = entry_builder.startIntSlider(new class_2585("Horizontal position (%)"), general_config.position_x, 0, 100)
            .setDefaultValue(50)
            .setSaveConsumer(it -> general_config.position_x = it)
            .build();

        vertical_position_entry = entry_builder.startIntSlider(new class_2585("Vertical position (%)"), general_config.position_y, 0, 100)
            .setDefaultValue(1)
            .setSaveConsumer(it -> general_config.position_y = it)
            .build();

        horizontal_alignment_entry = entry_builder.startEnumSelector(new class_2585("Horizontal alignment"), GeneralConfig.HorizontalAlignment.class, general_config.horizontal_alignment)
            .setDefaultValue(GeneralConfig.HorizontalAlignment.Center)
            .setSaveConsumer(it -> general_config.horizontal_alignment = it)
            .build();

        vertical_direction_entry = entry_builder.startEnumSelector(new class_2585("Stack direction"), GeneralConfig.VerticalDirection.class, general_config.vertical_direction)
            .setDefaultValue(GeneralConfig.VerticalDirection.Down)
            .setSaveConsumer(it -> general_config.vertical_direction = it)
            .build();

        // The slider restricts scale to 1 through 4 and defaults to 3.
        scale_entry = entry_builder.startIntSlider(new class_2585("Boss bar scale"), general_config.scale, 1, 4)
            .setDefaultValue(3)
            .setSaveConsumer(it -> general_config.scale = it)
            .build();

        // The 1 to 10 bounds match the clamp that normalize applies to max_boss_bars.
        max_boss_bars_entry = entry_builder.startIntSlider(new class_2585("Maximum visible boss bars at the same time"), general_config.max_boss_bars, 1, 10)
            .setDefaultValue(3)
            .setSaveConsumer(it -> general_config.max_boss_bars = it)
            .build();

        bar_preview_entry = entry_builder.startBooleanToggle(new class_2585("Bar preview"), general_config.bar_preview)
            .setDefaultValue(false)
            .setSaveConsumer(it -> general_config.bar_preview = it)
            .build();

        max_boss_bars_preview_entry = entry_builder.startBooleanToggle(new class_2585("Maximum visible boss bars preview"), general_config.max_boss_bars_preview)
            .setDefaultValue(false)
            .setSaveConsumer(it -> general_config.max_boss_bars_preview = it)
            .build();

        // The entries must already be built here, since subcategories take finished entries, and
        // list order sets display order.
        var position = entry_builder.startSubCategory(new class_2585("Position"), List.of(
                horizontal_position_entry,
                vertical_position_entry,
                horizontal_alignment_entry,
                vertical_direction_entry))
            .setExpanded(true)
            .build();

        var boss_bars = entry_builder.startSubCategory(new class_2585("Boss bars"), List.of(
                override_all_boss_bars_entry,
                scale_entry,
                max_boss_bars_entry))
            .setExpanded(true)
            .build();

        var preview = entry_builder.startSubCategory(new class_2585("Preview"), List.of(
                bar_preview_entry,
                max_boss_bars_preview_entry))
            .setExpanded(true)
            .build();

        // The order of these addEntry calls is the order the groups appear in the General tab.
        general.addEntry(enhanced_boss_bars_enabled_entry);
        general.addEntry(position);
        general.addEntry(boss_bars);
        general.addEntry(preview);

        // One category per mod, in the order the boss bars are first seen
        var mod_categories = new LinkedHashMap<String, ConfigCategory>();

        // Each key maps to a non-empty list of definitions, because get(0) below would throw on an
        // empty list. The first definition alone decides which mod category the bar is placed in.
        BossBarsManager.getAllBossBarDefinitions().forEach((key, definitions) -> {
            var boss_bar = definitions.get(0);
            // barConfig stores a new default entry for any key it has not seen, so opening this
            // screen can add keys that the next save writes to disk.
            var bar_config = ConfigManager.barConfig(key);

            var mod_id = boss_bar.mod_id();
            var mod_name = EnhancedBossBars.getModName(mod_id);
            var boss_name_key = key.value();

            // computeIfAbsent creates each mod's category only once, even when bars from the same
            // mod are not adjacent in the iteration order.
            var category = mod_categories.computeIfAbsent(mod_id, modId -> builder.getOrCreateCategory(new class_2585(mod_name)));

            BooleanListEntry enabled_entry = entry_builder.startBooleanToggle(new class_2585("Enabled"), bar_config.enabled)
                    .setDefaultValue(true)
                    .setSaveConsumer(it -> bar_config.enabled = it)
                    .build();

            // Null authors are dropped and duplicates are collapsed, keeping first-seen order. For
            // example, the authors A, null, B, A become [A, B].
            var authors = definitions.stream()
                    .map(BossBarData::author)
                    .filter(Objects::nonNull)
                    .distinct()
                    .toList();

            // With zero or one distinct author there is nothing to choose, so no selector is shown
            // and the stored selected_author is left unchanged.
            if (authors.size() > 1) {
                // A stored author that is null or not in the list falls back to the first author.
                // For example, a stored C with [A, B] shows A, and saving then writes A.
                var selected_author = authors.contains(bar_config.selected_author) ? bar_config.selected_author : authors.get(0);
                SelectionListEntry<String> author_entry = entry_builder.startSelector(
                        new class_2585("Author"),
                        authors.toArray(new String[0]),
                        selected_author)
                        .setSaveConsumer(it -> bar_config.selected_author = it)
                        .build();

                // The subcategory title is built from the key's value through class_2588, while
                // the category itself was chosen by mod id.
                category.addEntry(entry_builder.startSubCategory(new class_2588(boss_name_key), List.of(enabled_entry, author_entry))
                        .setExpanded(true)
                        .build()
                );
            } else
                category.addEntry(entry_builder.startSubCategory(new class_2588(boss_name_key), List.of(enabled_entry))
                        .setExpanded(true)
                        .build()
                );
        });

        // Cloth Config runs this after the entries' save consumers, so applyAuthorSelections sees
        // the newly chosen selected_author values before the file is written.
        builder.setSavingRunnable(() -> {
            BossBarsManager.applyAuthorSelections();
            ConfigManager.save();
        });

        // The cast depends on builder.build() returning Cloth's own ClothConfigScreen type, and
        // the result is cached for getCurrentScreen.
        return current_screen = ((me.shedaniel.clothconfig2.gui.ClothConfigScreen) builder.build());
    }

    /**
     * These fields are set by create and stay null until the first call.
     */
    public static BooleanListEntry enhanced_boss_bars_enabled_entry;
    public static BooleanListEntry override_all_boss_bars_entry;
    public static IntegerSliderEntry horizontal_position_entry;
    public static IntegerSliderEntry vertical_position_entry;
    public static EnumListEntry horizontal_alignment_entry;
    public static EnumListEntry vertical_direction_entry;
    public static IntegerSliderEntry scale_entry;
    public static BooleanListEntry bar_preview_entry;
    public static IntegerSliderEntry max_boss_bars_entry;
    public static BooleanListEntry max_boss_bars_preview_entry;
}
