/*
 * Keeps one in-memory Config for the mod and reads and writes it through ConfigStorage at
 * enhanced_boss_bars.json under the platform's config directory. initialize must run before load
 * or save, because both use the path it sets. normalize repairs a Config in place by filling null
 * sections and enums with defaults and clamping numeric settings.
 */
package com.belrobex.enhanced_boss_bars.config;

import com.belrobex.enhanced_boss_bars.config.util.BossBarConfig;
import com.belrobex.enhanced_boss_bars.config.util.GeneralConfig;
import com.belrobex.enhanced_boss_bars.interfaces.Platform;
import com.belrobex.enhanced_boss_bars.util.BossBarKey;

import java.nio.file.Path;
import java.util.HashMap;

public final class ConfigManager {
    /**
     * load swaps in a whole new object, so callers holding an older reference keep stale values.
     */
    private static Config config = new Config();
    private static Path config_file;

    private ConfigManager() {
    }

    public static void initialize(Platform platform) {
        config_file = platform.configFile().resolve("enhanced_boss_bars.json");
        load();
    }

    public static void load() {
        config = ConfigStorage.load(config_file);
    }

    public static void save() {
        ConfigStorage.save(config_file, config);
    }

    public static Config config() {
        return config;
    }

    public static GeneralConfig generalConfig() {
        return config.general;
    }

    public static BossBarConfig barConfig(BossBarKey key) {
        // A missing entry is created and stored on first lookup, so a later save writes it out.
        return config.boss_bars.computeIfAbsent(key.id(), unused -> new BossBarConfig());
    }

    static Config normalize(Config config) {
        if (config.general == null) {
            config.general = new GeneralConfig();
        }

        if (config.boss_bars == null) {
            config.boss_bars = new HashMap<>();
        }

        GeneralConfig general = config.general;
        if (general.horizontal_alignment == null) {
            general.horizontal_alignment = GeneralConfig.HorizontalAlignment.Center;
        }

        if (general.vertical_direction == null) {
            general.vertical_direction = GeneralConfig.VerticalDirection.Down;
        }

        // Out-of-range values are pulled to the nearest bound, e.g. 150 becomes 100 and a
        // max_boss_bars of 0 becomes 1.
        general.position_x = Math.clamp(general.position_x, 0, 100);
        general.position_y = Math.clamp(general.position_y, 0, 100);
        general.max_boss_bars = Math.clamp(general.max_boss_bars, 1, 10);

        // Null per-bar entries become defaults while their keys stay.
        config.boss_bars.replaceAll((key, value) -> value == null ? new BossBarConfig() : value);
        return config;
    }
}
