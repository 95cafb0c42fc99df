/*
 * Builds the Cloth Config screen for the mod: a "General" category bound to the shared
 * GeneralConfig, plus one category per mod that supplies boss bar definitions, with a sub-category
 * per bar bound to its BossBarConfig. Each entry starts from the current config value, and its
 * save consumer writes the edited value back into that same object when Cloth saves. After the
 * entries have saved, the saving runnable applies author selections and persists everything
 * through ConfigManager. The built entries and the screen are kept in static fields, and every
 * call to create replaces them.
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

import net.minecraft.client.gui.screen.Screen;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TranslationTextComponent;

public class ClothConfigScreen {

    // ==================================================
    // VARIABLES
    // ==================================================
    
    private static me.shedaniel.clothconfig2.gui.ClothConfigScreen current_screen;

    //General Config
    public static BooleanListEntry enhanced_boss_bars_enabled_entry;

    /**
     * Like the other entry fields, reassigned on every create call, so they only ever refer to the
     * entries of the most recently built screen.
     */
    public static BooleanListEntry override_all_boss_bars_entry;
    public static IntegerSliderEntry scale_entry;

    public static IntegerSliderEntry horizontal_position_entry;
    public static IntegerSliderEntry vertical_position_entry;
    public static EnumListEntry horizontal_alignment_entry;
    public static EnumListEntry vertical_direction_entry;

    public static BooleanListEntry bar_preview_entry;

    public static IntegerSliderEntry max_boss_bars_entry;
    public static BooleanListEntry max_boss_bars_preview_entry;

    // ==================================================
    // SCREEN
    // ==================================================

    public static me.shedaniel.clothconfig2.gui.ClothConfigScreen getCurrentScreen() {
        // Null until create has run at least once; afterwards it is the last screen built, even if
        // that screen has since been closed.
        return current_screen;
    }

    /**
     * Reads the live config objects rather than copies, so the save consumers below mutate the
     * same objects that ConfigManager later saves.
     */
    public static Screen create(Screen parent) {

        // Config
        GeneralConfig general_config = ConfigManager.generalConfig();

        // Builder
        final ConfigBuilder builder = ConfigBuilder.create()
                .setParentScreen(parent)
                .setTitle(new StringTextComponent("Enhanced Boss Bars"));

        // A single entry builder is shared by the general options and by every per-bar entry built
        // in the loop below.
        final ConfigEntryBuilder entryBuilder = builder.entryBuilder();

        // Categories
        ConfigCategory general = builder.getOrCreateCategory(new StringTextComponent("General"));

        // Options
        enhanced_boss_bars_enabled_entry = entryBuilder.startBooleanToggle(new StringTextComponent("Enhanced boss bars enabled"), general_config.enhanced_boss_bars_enabled)
                .setDefaultValue(true)
                .setSaveConsumer(value -> general_config.enhanced_boss_bars_enabled = value)
                .build();

        // Boss Bars
        override_all_boss_bars_entry = entryBuilder.startBooleanToggle(new StringTextComponent("Override all boss bars"), general_config.override_all_boss_bars)
                .setDefaultValue(false)
                .setSaveConsumer(value -> general_config.override_all_boss_bars = value)
                .build();
        // The slider limits the value to 1 through 4 inclusive, and the reset button restores 3.
        scale_entry = entryBuilder.startIntSlider(new StringTextComponent("Boss bar scale"), general_config.scale, 1, 4)
                .setDefaultValue(3)
                .setSaveConsumer(value -> general_config.scale = value)
                .build();

        // Position
        horizontal_position_entry = entryBuilder.startIntSlider(new StringTextComponent("Horizontal position (%)"), general_config.position_x, 0, 100)
                .setDefaultValue(50)
                .setSaveConsumer(value -> general_config.position_x = value)
                .build();
        // Both position sliders are percentages from 0 to 100. The vertical default of 1 places
        // bars near the top edge, while the horizontal default of 50 centres them.
        vertical_position_entry = entryBuilder.startIntSlider(new StringTextComponent("Vertical position (%)"), general_config.position_y, 0, 100)
                .setDefaultValue(1)
                .setSaveConsumer(value -> general_config.position_y = value)
                .build();
        // Enum selectors cycle through the enum's constants and store the chosen constant directly
        // in the config.
        horizontal_alignment_entry = entryBuilder.startEnumSelector(new StringTextComponent("Horizontal alignment"), GeneralConfig.HorizontalAlignment.class, general_config.horizontal_alignment)
                .setDefaultValue(GeneralConfig.HorizontalAlignment.Center)
                .setSaveConsumer(value -> general_config.horizontal_alignment = value)
                .build();
        vertical_direction_entry = entryBuilder.startEnumSelector(new StringTextComponent("Stack direction"), GeneralConfig.VerticalDirection.class, general_config.vertical_direction)
                .setDefaultValue(GeneralConfig.VerticalDirection.Down)
                .setSaveConsumer(value -> general_config.vertical_direction = value)
                .build();

        // The stored value is always between 1 and 10 inclusive, so it is never zero.
        max_boss_bars_entry = entryBuilder.startIntSlider(new StringTextComponent("Maximum visible boss bars at the same time"), general_config.max_boss_bars, 1, 10)
                .setDefaultValue(3)
                .setSaveConsumer(value -> general_config.max_boss_bars = value)
                .build();

        // Preview
        bar_preview_entry = entryBuilder.startBooleanToggle(new StringTextComponent("Bar preview"), general_config.bar_preview)
                .setDefaultValue(false)
                .setSaveConsumer(value -> general_config.bar_preview = value)
                .build();
        // The preview toggles are saved like any other option.
        max_boss_bars_preview_entry = entryBuilder.startBooleanToggle(new StringTextComponent("Maximum visible boss bars preview"), general_config.max_boss_bars_preview)
                .setDefaultValue(false)
                .setSaveConsumer(value -> general_config.max_boss_bars_preview = value)
                .build();
        
        // Sub-Categories

        //General - Position
        SubCategoryListEntry position = entryBuilder.startSubCategory(new StringTextComponent("Position"), Arrays.asList(new AbstractConfigListEntry[]{
            horizontal_position_entry,
            vertical_position_entry,
            horizontal_alignment_entry,
            vertical_direction_entry
        })).setExpanded(true).build();

        //General - Boss Bars
        SubCategoryListEntry boss_bars = entryBuilder.startSubCategory(new StringTextComponent("Boss bars"), Arrays.asList(new AbstractConfigListEntry[]{
            override_all_boss_bars_entry,
            scale_entry,
            max_boss_bars_entry
        })).setExpanded(true).build();

        //General - Preview
        SubCategoryListEntry preview = entryBuilder.startSubCategory(new StringTextComponent("Preview"), Arrays.asList(new AbstractConfigListEntry[]{
            bar_preview_entry,
            max_boss_bars_preview_entry
        })).setExpanded(true).build();

        // Add entries to categories
        general.addEntry(enhanced_boss_bars_enabled_entry);
        // Insertion order is display order: the master toggle stands alone at the top, followed by
        // the Position, Boss bars and Preview groups.
        general.addEntry(position);
        general.addEntry(boss_bars);
        general.addEntry(preview);

        // One category per mod, holding a sub-category per boss bar
        Map<String, ConfigCategory> categories = new LinkedHashMap<>();
        // Each key yields one sub-category. Its definition list must hold at least one element,
        // because the first one decides which mod category it lands in.
        BossBarsManager.getAllBossBarDefinitions().forEach((key, definitions) -> {
            BossBarData boss_bar = definitions.get(0);
            BossBarConfig bar_config = ConfigManager.barConfig(key);
            String mod_id = boss_bar.mod_id();
            String mod_name = EnhancedBossBars.getModName(mod_id);
            String boss_name_key = key.value();

            // Keyed by mod id, so when two bosses share mod id "x", the second lookup reuses the
            // category created for the first instead of calling the builder again.
            ConfigCategory category = categories.computeIfAbsent(mod_id, modId -> 
                    builder.getOrCreateCategory(new StringTextComponent(mod_name)));

            BooleanListEntry enabled_entry = entryBuilder.startBooleanToggle(new StringTextComponent("Enabled"), bar_config.enabled)
                    .setDefaultValue(true)
                    .setSaveConsumer(value -> bar_config.enabled = value)
                    .build();

            // Null authors are dropped and duplicates are collapsed in first-seen order. For
            // example, [A, null, A, B] becomes [A, B].
            List<String> authors = definitions.stream().map(BossBarData::author).filter(Objects::nonNull).distinct().collect(Collectors.toList());

            // The author selector appears only when there is a real choice. With zero or one
            // author, only the Enabled toggle is shown and selected_author is left as it was.
            if (authors.size() > 1) {
                // If the saved author is null or no longer among the definitions, the selector
                // opens on the first listed author, and saving stores that value.
                String selected_author = authors.contains(bar_config.selected_author) ? bar_config.selected_author : authors.get(0);

                SelectionListEntry<String> author_entry = entryBuilder.startSelector(new StringTextComponent("Author"), authors.toArray(new String[0]), selected_author)
                        .setSaveConsumer(value -> bar_config.selected_author = value)
                        .build();

                // The sub-category title is the bar key's value, used as a translation key.
                category.addEntry(entryBuilder.startSubCategory(new TranslationTextComponent(boss_name_key), Arrays.asList(new AbstractConfigListEntry[]{enabled_entry, author_entry})).setExpanded(true).build());
            } else {
                category.addEntry(entryBuilder.startSubCategory(new TranslationTextComponent(boss_name_key), Arrays.asList(new AbstractConfigListEntry[]{enabled_entry})).setExpanded(true).build());
            }
        });

        // Runs after every entry's save consumer has written its value, so applyAuthorSelections
        // sees the new selected_author values before the config is written to disk.
        builder.setSavingRunnable(() -> {
            BossBarsManager.applyAuthorSelections();
            ConfigManager.save();
        });

        // builder.build() is typed as Screen, so it is cast to keep the concrete Cloth screen in
        // current_screen.
        me.shedaniel.clothconfig2.gui.ClothConfigScreen screen = (me.shedaniel.clothconfig2.gui.ClothConfigScreen) builder.build();
        current_screen = screen;
        
        return screen;
    }

}
