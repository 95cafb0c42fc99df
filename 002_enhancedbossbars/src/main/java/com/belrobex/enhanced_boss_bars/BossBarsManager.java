/*
 * Collects boss bar definitions loaded from resources and answers which one applies to a given
 * key. Color-type keys go straight to a single-entry map, while all other keys collect every
 * definition registered for them. After loading, applyAuthorSelections picks one definition per
 * key from the configured author, and sortBossBarDefinitions reorders the full list for display.
 * getBossBar reads only the picked set and the color set, so non-color lookups find nothing until
 * selections have been applied. All state is static and is wiped by clear before each reload.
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

import net.minecraft.class_2588;

public class BossBarsManager {
    /**
     * Holds every definition for each key, one per registered file. It is insertion-ordered so
     * that the order set by sortBossBarDefinitions is the order iteration yields.
     */
    private static final Map<BossBarKey, List<BossBarData>> boss_bar_definitions = new LinkedHashMap<>();
    /**
     * Holds the one chosen definition per key, filled by applyAuthorSelections in the order the
     * definition map has at that moment.
     */
    private static final Map<BossBarKey, BossBarData> boss_bars = new LinkedHashMap<>();
    /**
     * Holds color-type keys only; a later registration for the same key replaces the earlier one.
     */
    private static final Map<BossBarKey, BossBarData> generic_bars = new HashMap<>();

    public static void registerBossBar(BossBarKey key, BossBarData data) {
        if (key.type() == BossBarKey.Type.color) {
            generic_bars.put(key, data);
            return;
        }

        List<BossBarData> definitions = boss_bar_definitions.computeIfAbsent(key, ignored -> new ArrayList<>());
        definitions.add(data);
    }

    public static Map<BossBarKey, List<BossBarData>> getAllBossBarDefinitions() {
        Map<BossBarKey, List<BossBarData>> definitions = new LinkedHashMap<>();
        // Each list is copied, so later registrations or a reload do not show through the returned
        // view.
        boss_bar_definitions.forEach((key, value) -> definitions.put(key, Collections.unmodifiableList(new ArrayList<>(value))));
        return Collections.unmodifiableMap(definitions);
    }

    /**
     * Translation keys are looked up exactly and may yield an entry with null data. Contains keys
     * match the first stored contains key whose value is a substring of the given value, so a
     * stored "Wither" matches "The Wither". Keys of any other type return null.
     */
    public static BossBarEntry getBossBar(BossBarKey key) {
        switch (key.type()) {
            case translation -> {
                return new BossBarEntry(key, boss_bars.get(key), false);
            }
            case contains -> {
                for (var entry : boss_bars.entrySet()) {
                    if (entry.getKey().type() != BossBarKey.Type.contains) {
                        continue;
                    }
                    if (key.value().contains(entry.getKey().value())) {
                        return new BossBarEntry(entry.getKey(), entry.getValue(), false);
                    }
                }
            }
            case color -> {}
            default -> {
                return null;
            }
        }

        // Reached by color keys and by contains keys that found no substring match; the flag is
        // true only for this generic lookup.
        return new BossBarEntry(key, generic_bars.get(key), true);
    }

    public static void clear() {
        boss_bar_definitions.clear();
        boss_bars.clear();
        generic_bars.clear();
    }

    public static void applyAuthorSelections() {
        boss_bars.clear();
        boss_bar_definitions.forEach((key, definitions) -> {
            // Acts as a guard only, since registerBossBar always adds to the list it creates.
            if (definitions.isEmpty()) {
                return;
            }

            BossBarConfig config = ConfigManager.barConfig(key);
            BossBarData selected = definitions.stream()
                    .filter(data -> Objects.equals(data.author(), config.selected_author))
                    .findFirst()
                    .orElse(definitions.get(0));

            // Writes the actual choice back, so an unset or unmatched author in config becomes the
            // first definition's author.
            config.selected_author = selected.author();
            boss_bars.put(key, selected);
        });
    }

    public static boolean migrateTranslatedConfigKeys() {
        Map<String, BossBarConfig> configs = ConfigManager.config().boss_bars;
        boolean migrated = false;

        for (BossBarKey key : boss_bar_definitions.keySet()) {
            if (key.type() != BossBarKey.Type.translation) {
                continue;
            }

            String newId = key.value();
            // The value is resolved through class_2588 to find the name an older config entry may
            // be stored under.
            String oldId = new class_2588(newId).getString();
            // Skips keys whose resolved string equals the raw value, and keys that already have
            // config under the raw value, so existing entries are never overwritten.
            if (newId.equals(oldId) || configs.containsKey(newId)) {
                continue;
            }

            BossBarConfig oldConfig = configs.remove(oldId);
            if (oldConfig != null) {
                configs.put(newId, oldConfig);
                migrated = true;
            }
        }

        // True tells the caller the config changed and should be saved.
        return migrated;
    }

    public static void sortBossBarDefinitions() {
        List<Map.Entry<BossBarKey, List<BossBarData>>> entries = new ArrayList<>(boss_bar_definitions.entrySet());
        entries.sort((a, b) -> {
            // Only the first definition's mod decides a key's place, and get(0) relies on every
            // list being non-empty.
            String modA = a.getValue().get(0).mod_id();
            String modB = b.getValue().get(0).mod_id();

            // Vanilla bars come first; two vanilla bars are ordered by name below
            if (modA.equals("minecraft") && !modB.equals("minecraft")) {
                return -1;
            }

            if (modB.equals("minecraft") && !modA.equals("minecraft")) {
                return 1;
            }

            // Mod display names compare case-insensitively; a mod id with no loaded mod compares
            // by the id itself.
            int modCompare = EnhancedBossBars.getModName(modA).compareToIgnoreCase(EnhancedBossBars.getModName(modB));
            if (modCompare != 0) {
                return modCompare;
            }

            String bossA = new class_2588(a.getKey().value()).getString();
            String bossB = new class_2588(b.getKey().value()).getString();
            return bossA.compareToIgnoreCase(bossB);
        });

        // The map is emptied and refilled because a LinkedHashMap keeps insertion order, and
        // re-putting existing keys would not move them.
        boss_bar_definitions.clear();
        for (Map.Entry<BossBarKey, List<BossBarData>> entry : entries) {
            boss_bar_definitions.put(entry.getKey(), entry.getValue());
        }
    }
}
