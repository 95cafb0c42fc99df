/*
 * Builds the mod's settings screen with the Cloth Config builder. A General category holds
 * toggles, sliders and selectors that start from the current GeneralConfig values, and each has a
 * save consumer that writes back into that same object. After that, one category per mod id lists
 * every known boss bar with an Enabled toggle. When a bar's definitions name several authors, it
 * also gets an Author selector bound to that bar's BossBarConfig. Nothing is persisted until the
 * screen saves, which first applies author selections through BossBarsManager and then calls
 * ConfigManager.save.
 */
package com.belrobex.enhanced_boss_bars.config;

import com.belrobex.enhanced_boss_bars.BossBarsManager;
import com.belrobex.enhanced_boss_bars.EnhancedBossBars;
import com.belrobex.enhanced_boss_bars.config.util.BossBarConfig;
import com.belrobex.enhanced_boss_bars.config.util.GeneralConfig;
import com.belrobex.enhanced_boss_bars.util.BossBarData;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;
import me.shedaniel.clothconfig2.gui.entries.BooleanListEntry;
import me.shedaniel.clothconfig2.gui.entries.EnumListEntry;
import me.shedaniel.clothconfig2.gui.entries.IntegerSliderEntry;
import me.shedaniel.clothconfig2.gui.entries.SelectionListEntry;
import me.shedaniel.clothconfig2.gui.entries.SubCategoryListEntry;

import net.minecraft.class_2585;
import net.minecraft.class_2588;
import net.minecraft.class_437;

public class ClothConfigScreen {
    /**
     * Holds the screen built by the most recent create call and stays null until create has run
     * once.
     */
    private static me.shedaniel.clothconfig2.gui.ClothConfigScreen current_screen;
    /**
     * These entry fields are public and reassigned on every create call, so they always point at
     * the entries of the latest screen.
     */
    public static BooleanListEntry enhanced_boss_bars_enabled_entry;
    public static BooleanListEntry override_all_boss_bars_entry;
    public static IntegerSliderEntry scale_entry;
    public static IntegerSliderEntry horizontal_position_entry;
    public static IntegerSliderEntry vertical_position_entry;
    public static EnumListEntry horizontal_alignment_entry;
    public static EnumListEntry vertical_direction_entry;
    public static BooleanListEntry bar_preview_entry;
    public static IntegerSliderEntry max_boss_bars_entry;
    public static BooleanListEntry max_boss_bars_preview_entry;

    /**
     * Returns null if create has never been called.
     */
    public static me.shedaniel.clothconfig2.gui.ClothConfigScreen getCurrentScreen() {
        return current_screen;
    }

    public static class_437 create(class_437 parent) {
        // Fetched once, so every save consumer below mutates this one object; ConfigManager.save
        // then persists it.
        final GeneralConfig general_config = ConfigManager.generalConfig();

        ConfigBuilder builder = ConfigBuilder.create()
                .setParentScreen(parent)
                .setTitle(new class_2585("Enhanced Boss Bars"));
        ConfigEntryBuilder entryBuilder = builder.entryBuilder();

        ConfigCategory general = builder.getOrCreateCategory(new class_2585("General"));

        // Enhanced boss bars enabled entry
        enhanced_boss_bars_enabled_entry = entryBuilder
                .startBooleanToggle(new class_2585("Enhanced boss bars enabled"), general_config.enhanced_boss_bars_enabled)
                .setDefaultValue(true)
                .setSaveConsumer(value -> general_config.enhanced_boss_bars_enabled = value)
                .build();

        // Boss bars entry override
        override_all_boss_bars_entry = entryBuilder
                .startBooleanToggle(new class_2585("Override all boss bars"), general_config.override_all_boss_bars)
                .setDefaultValue(false)
                .setSaveConsumer(value -> general_config.override_all_boss_bars = value)
                .build();

        // Scale entry
        scale_entry = entryBuilder
                .startIntSlider(new class_2585("Boss bar scale"), general_config.scale, 1, 4)
                .setDefaultValue(3)
                .setSaveConsumer(value -> general_config.scale = value)
                .build();

        // Horizontal position entry
        horizontal_position_entry = entryBuilder
                .startIntSlider(new class_2585("Horizontal position (%)"), general_config.position_x, 0, 100)
                .setDefaultValue(50)
                .setSaveConsumer(value -> general_config.position_x = value)
                .build();

        // Vertical position entry
        vertical_position_entry = entryBuilder
                .startIntSlider(new class_2585("Vertical position (%)"), general_config.position_y, 0, 100)
                .setDefaultValue(1)
                .setSaveConsumer(value -> general_config.position_y = value)
                .build();

        // Horizontal alignment entry
        horizontal_alignment_entry = entryBuilder
                .startEnumSelector(new class_2585("Horizontal alignment"), GeneralConfig.HorizontalAlignment.class, general_config.horizontal_alignment)
                .setDefaultValue(GeneralConfig.HorizontalAlignment.Center)
                .setSaveConsumer(value -> general_config.horizontal_alignment = value)
                .build();

        // Vertical direction entry
        vertical_direction_entry = entryBuilder
                .startEnumSelector(new class_2585("Stack direction"), GeneralConfig.VerticalDirection.class, general_config.vertical_direction)
                .setDefaultValue(GeneralConfig.VerticalDirection.Down)
                .setSaveConsumer(value -> general_config.vertical_direction = value)
                .build();

        // Maximum visible boss bars entry
        max_boss_bars_entry = entryBuilder
                .startIntSlider(new class_2585("Maximum visible boss bars at the same time"), general_config.max_boss_bars, 1, 10)
                .setDefaultValue(3)
                .setSaveConsumer(value -> general_config.max_boss_bars = value)
                .build();

        // Preview entry
        bar_preview_entry = entryBuilder
                .startBooleanToggle(new class_2585("Bar preview"), general_config.bar_preview)
                .setDefaultValue(false)
                .setSaveConsumer(value -> general_config.bar_preview = value)
                .build();

        // Maximum visible boss bars preview entry
        max_boss_bars_preview_entry = entryBuilder
                .startBooleanToggle(new class_2585("Maximum visible boss bars preview"), general_config.max_boss_bars_preview)
                .setDefaultValue(false)
                .setSaveConsumer(value -> general_config.max_boss_bars_preview = value)
                .build();

        // The general entries built above reach the screen only through these sub-categories,
        // except the enabled toggle, which is added on its own.
        SubCategoryListEntry position = entryBuilder
                .startSubCategory(new class_2585("Position"),
                        Arrays.asList(new AbstractConfigListEntry[]{horizontal_position_entry,
                                vertical_position_entry,
                                horizontal_alignment_entry,
                                vertical_direction_entry}))
                .setExpanded(true)
                .build();
        SubCategoryListEntry boss_bars = entryBuilder
                .startSubCategory(new class_2585("Boss bars"),
                        Arrays.asList(new AbstractConfigListEntry[]{override_all_boss_bars_entry,
                        scale_entry,
                        max_boss_bars_entry}))
                .setExpanded(true)
                .build();
        SubCategoryListEntry preview = entryBuilder
                .startSubCategory(new class_2585("Preview"),
                        Arrays.asList(new AbstractConfigListEntry[]{bar_preview_entry,
                        max_boss_bars_preview_entry}))
                .setExpanded(true)
                .build();

        // The order of these calls is the display order: the master toggle first, then Position,
        // Boss bars and Preview.
        general.addEntry(enhanced_boss_bars_enabled_entry);
        general.addEntry(position);
        general.addEntry(boss_bars);
        general.addEntry(preview);

        // Keyed by mod id so that bars from the same mod share one category; the linked map keeps
        // categories in first-seen order.
        Map<String, ConfigCategory> categories = new LinkedHashMap<>();
        // The first definition supplies the mod id, so each definitions list must hold at least
        // one entry, or get(0) throws.
        BossBarsManager.getAllBossBarDefinitions().forEach((key, definitions) -> {
            BossBarData boss_bar = definitions.get(0);
            BossBarConfig bar_config = ConfigManager.barConfig(key);

            String mod_id = boss_bar.mod_id();
            String mod_name = EnhancedBossBars.getModName(mod_id);
            String boss_name_key = key.value();

            // A category is created only the first time a mod id appears; for example, two bars
            // whose mod id is the same both land in that one category.
            ConfigCategory category = categories.computeIfAbsent(mod_id,
                    modId -> builder.getOrCreateCategory(new class_2585(mod_name)));

            // Each bar gets its own toggle, defaulting to true, written into that bar's
            // BossBarConfig on save.
            BooleanListEntry enabled_entry = entryBuilder
                    .startBooleanToggle(new class_2585("Enabled"), bar_config.enabled)
                    .setDefaultValue(true)
                    .setSaveConsumer(value -> bar_config.enabled = value)
                    .build();

            // Null authors are dropped and repeats removed, keeping first-seen order; for example,
            // A, null, B, A becomes A, B.
            List<String> authors = definitions.stream()
                    .map(BossBarData::author)
                    .filter(Objects::nonNull)
                    .distinct()
                    .collect(Collectors.toList());

            // The selector appears only with two or more distinct authors; with one author or
            // none, only the Enabled toggle is shown.
            if (authors.size() > 1) {
                // A saved author that is no longer in the list, or null, falls back to the first
                // author; for example, with authors A and B and a saved C, A is preselected.
                String selected_author = authors.contains(bar_config.selected_author)
                        ? bar_config.selected_author
                        : authors.get(0);

                // No default value is set here, so this entry has no reset target; on save, the
                // chosen name is written to selected_author.
                SelectionListEntry<String> author_entry = entryBuilder
                        .startSelector(new class_2585("Author"), authors.toArray(new String[0]), selected_author)
                        .setSaveConsumer(value -> bar_config.selected_author = value)
                        .build();

                // The sub-category is titled from the key's value and groups the toggle with the
                // author selector.
                category.addEntry(entryBuilder
                        .startSubCategory(new class_2588(boss_name_key),
                                Arrays.asList(new AbstractConfigListEntry[]{enabled_entry, author_entry}))
                        .setExpanded(true)
                        .build()
                );
            } else {
                category.addEntry(entryBuilder
                        .startSubCategory(new class_2588(boss_name_key),
                                Arrays.asList(new AbstractConfigListEntry[]{enabled_entry}))
                        .setExpanded(true)
                        .build()
                );
            }
        });

        // Author selections are applied before ConfigManager.save, so the manager sees the newly
        // chosen authors before the config is written.
        builder.setSavingRunnable(() -> {
            BossBarsManager.applyAuthorSelections();
            ConfigManager.save();
        });

        // The built screen is cast so that it can be kept in current_screen for getCurrentScreen.
        me.shedaniel.clothconfig2.gui.ClothConfigScreen screen = (me.shedaniel.clothconfig2.gui.ClothConfigScreen) builder.build();
        current_screen = screen;

        return screen;
    }
}
