/*
 * Holds the mod's single in-memory Config and ties it to enhanced_boss_bars.json in the platform's
 * config directory. initialize must run first, because load and save use the path it sets.
 * Accessors return live objects, so changes made through them are exactly what save writes.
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
     * Starts as a default Config so the accessors return non-null values even before initialize
     * has run.
     */
    private static Config config = new Config();
    private static Path config_file;

    private ConfigManager() {}

    public static void initialize(Platform platform) {
        config_file = platform.configFile().resolve("enhanced_boss_bars.json");
        load();
    }

    public static void load() {
        // Replaces the whole object, so any GeneralConfig or BossBarConfig references obtained
        // earlier become stale.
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
        // Unknown ids get a new default entry that is stored in the map, so callers always receive
        // a mutable object that is also saved.
        return config.boss_bars.computeIfAbsent(key.id(), ignored -> new BossBarConfig());
    }

    // Fills in missing sections and keeps values within the ranges the screen allows
    static Config normalize(Config config) {
        if (config.general == null) {
            config.general = new GeneralConfig();
        }

        if (config.boss_bars == null) {
            config.boss_bars = new HashMap<>();
        }

        var general = config.general;

        if (general.horizontal_alignment == null) {
            general.horizontal_alignment = GeneralConfig.HorizontalAlignment.Center;
        }

        if (general.vertical_direction == null) {
            general.vertical_direction = GeneralConfig.VerticalDirection.Down;
        }

        // Out-of-range values are pulled to the nearest bound. For example, a position_x of 150
        // becomes 100, and a max_boss_bars of 0 becomes 1.
        general.position_x = clamp(general.position_x, 0, 100);
        general.position_y = clamp(general.position_y, 0, 100);
        general.max_boss_bars = clamp(general.max_boss_bars, 1, 10);

        // Null map values from the JSON are replaced with defaults, so barConfig never returns
        // null for an existing key.
        config.boss_bars.replaceAll((key, value) -> value == null ? new BossBarConfig() : value);

        return config;
    }

    private static int clamp(int value, int min, int max) {
        // The result equals min when value is below min and max when it is above max, assuming min
        // is not greater than max.
        return Math.max(min, Math.min(value, max));
    }
}
