/*
 * Holds the loaded boss bar definitions in static maps and decides which one applies to a given
 * bar. Loading registers every definition, then moves old config keys, picks one definition per
 * key by configured author into boss_bars, and sorts the definition map for display. A reload
 * clears all three maps first. Color keys skip author selection and live in generic_bars, one
 * definition per key.
 */
package com.belrobex.enhanced_boss_bars;

import com.belrobex.enhanced_boss_bars.config.ConfigManager;
import com.belrobex.enhanced_boss_bars.config.util.BossBarConfig;
import com.belrobex.enhanced_boss_bars.util.BossBarData;
import com.belrobex.enhanced_boss_bars.util.BossBarEntry;
import com.belrobex.enhanced_boss_bars.util.BossBarKey;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.minecraft.util.text.TranslationTextComponent;

public class BossBarsManager {
    /**
     * Every non-color key with all definitions registered for it. A list is only created when its
     * first definition is added, so no list here is empty.
     */
    private static final Map<BossBarKey, List<BossBarData>> boss_bar_definitions = new LinkedHashMap<>();
    /**
     * One chosen definition per key, rebuilt by applyAuthorSelections. It is filled before
     * sortBossBarDefinitions runs, so it keeps registration order.
     */
    private static final Map<BossBarKey, BossBarData> boss_bars = new LinkedHashMap<>();
    private static final Map<BossBarKey, BossBarData> generic_bars = new HashMap<>();

    public static void registerBossBar(BossBarKey key, BossBarData data) {
        if (key.type() == BossBarKey.Type.color) {
            // A later definition for the same color key replaces the earlier one.
            generic_bars.put(key, data);
            return;
        }

        List<BossBarData> definitions = boss_bar_definitions.computeIfAbsent(key, ignored -> new ArrayList<>());
        definitions.add(data);
    }

    public static Map<BossBarKey, List<BossBarData>> getAllBossBarDefinitions() {
        Map<BossBarKey, List<BossBarData>> definitions = new LinkedHashMap<>();
        // Each list is copied and wrapped, so callers get a read-only snapshot that later
        // registrations do not change.
        boss_bar_definitions.forEach((key, value) -> definitions.put(key, Collections.unmodifiableList(new ArrayList<>(value))));
        return Collections.unmodifiableMap(definitions);
    }

    public static BossBarEntry getBossBar(BossBarKey key) {
        switch (key.type()){
            case translation:
                // Exact lookup. The entry is still returned with null data when no definition was
                // selected for the key.
                return new BossBarEntry(key, boss_bars.get(key), false);
            case contains:
                for (Map.Entry<BossBarKey, BossBarData> bar : boss_bars.entrySet()){
                    // A stored contains key matches when its value is a substring of the queried
                    // value, e.g. stored "Dragon" matches a bar named "Ender Dragon". The first
                    // match in boss_bars order wins.
                    if (bar.getKey().type() == BossBarKey.Type.contains && key.value().contains(bar.getKey().value())){
                        return new BossBarEntry(bar.getKey(), bar.getValue(), false);
                    }
                }
            case color:
                // Only this branch passes true, marking data that comes from generic_bars.
                return new BossBarEntry(key, generic_bars.get(key), true);
            default:
        }
        return null;
    }

    public static void clear() {
        boss_bar_definitions.clear();
        boss_bars.clear();
        generic_bars.clear();
    }

    public static void applyAuthorSelections() {
        boss_bars.clear();

        boss_bar_definitions.forEach((key, definitions) -> {
            if (definitions.isEmpty()) return;

            BossBarConfig config = ConfigManager.barConfig(key);
            // Picks the definition whose author equals the configured one and falls back to the
            // first registered. Objects.equals also lets a null author match a null selection.
            BossBarData selected = definitions.stream()
                    .filter(def -> Objects.equals(def.author(), config.selected_author))
                    .findFirst()
                    .orElse(definitions.get(0));

            // Writing the choice back replaces a missing or unmatched selected_author with the
            // author actually used.
            config.selected_author = selected.author();
            boss_bars.put(key, selected);
        });
    }

    // Moves configs stored under the translated boss name to the translation key.
    public static boolean migrateTranslatedConfigKeys() {
        Map<String, BossBarConfig> configs = ConfigManager.config().boss_bars;
        boolean migrated = false;

        for (BossBarKey key : boss_bar_definitions.keySet()) {
            if (key.type() != BossBarKey.Type.translation) continue;

            String newId = key.value();
            String oldId = new TranslationTextComponent(newId).getString();

            // Skips keys whose translated text equals the key itself, and keys that already have a
            // config, so an existing config under the new id is never overwritten.
            if (newId.equals(oldId) || configs.containsKey(newId)) continue;

            BossBarConfig oldConfig = configs.remove(oldId);
            if (oldConfig != null) {
                configs.put(newId, oldConfig);
                migrated = true;
            }
        }

        return migrated;
    }

    // Vanilla first, then grouped by mod; inside each mod alphabetically by display name.
    public static void sortBossBarDefinitions() {
        List<Map.Entry<BossBarKey, List<BossBarData>>> entries = new ArrayList<>(boss_bar_definitions.entrySet());

        entries.sort((a, b) -> {
            // Lists are never empty, so the first definition's mod_id stands for the whole key.
            String modA = a.getValue().get(0).mod_id();
            String modB = b.getValue().get(0).mod_id();

            // Only "minecraft" counts as vanilla here. A mod_id of "" goes to getModName, which
            // returns "", so it sorts before every other mod.
            boolean vanillaA = modA.equals("minecraft");
            boolean vanillaB = modB.equals("minecraft");
            if (vanillaA && !vanillaB) return -1;
            if (vanillaB && !vanillaA) return 1;

            int modCompare = EnhancedBossBars.getModName(modA).compareToIgnoreCase(EnhancedBossBars.getModName(modB));
            if (modCompare != 0) return modCompare;

            // Ties within a mod are broken by the translated boss name, ignoring case, e.g. "Elder
            // Guardian" before "Wither".
            String bossA = new TranslationTextComponent(a.getKey().value()).getString();
            String bossB = new TranslationTextComponent(b.getKey().value()).getString();
            return bossA.compareToIgnoreCase(bossB);
        });

        // Reinserting in sorted order is how the LinkedHashMap's iteration order changes. The list
        // objects themselves are kept.
        boss_bar_definitions.clear();
        for (Map.Entry<BossBarKey, List<BossBarData>> entry : entries) {
            boss_bar_definitions.put(entry.getKey(), entry.getValue());
        }
    }
}
