/*
 * Tests ConfigStorage.load on the config file in each test's fresh dir. The file is missing,
 * empty, malformed, out of range or contains nulls, and each case must give usable defaults. A
 * final round trip saves through ConfigManager and reloads.
 */
package com.belrobex.enhanced_boss_bars.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belrobex.enhanced_boss_bars.GameTest;
import com.belrobex.enhanced_boss_bars.config.util.GeneralConfig;
import com.belrobex.enhanced_boss_bars.util.BossBarKey;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class ConfigStorageTest extends GameTest {
    /**
     * The same path the saved config is written to via ForgePlatform in this test's game dir.
     */
    private Path file() {
        return dir.resolve("config/enhanced_boss_bars.json");
    }

    /**
     * The config folder is created first, because the temp dir starts empty.
     */
    private Config loadText(String text) throws IOException {
        Files.createDirectories(file().getParent());
        Files.writeString(file(), text);
        return ConfigStorage.load(file());
    }

    @Test
    void missingFileGivesDefaultsWithoutWritingOne() {
        Config config = ConfigStorage.load(file());
        assertTrue(config.general.enhanced_boss_bars_enabled);
        assertEquals(3, config.general.scale);
        assertEquals(GeneralConfig.HorizontalAlignment.Center, config.general.horizontal_alignment);
        assertTrue(config.boss_bars.isEmpty());
        // Loading a missing file must not create it.
        assertFalse(Files.exists(file()));
    }

    @Test
    void emptyOrMalformedFileGivesDefaultsAndIsLeftAsItIs() throws IOException {
        // Empty text gives the default position_x of 50.
        assertEquals(50, loadText("").general.position_x);

        String malformed = "{\"general\": {\"scale\": ";
        Config config = loadText(malformed);
        assertEquals(3, config.general.scale);
        // The malformed file must not be overwritten; its text is compared exactly.
        assertEquals(malformed, Files.readString(file()));
    }

    @Test
    void outOfRangeValuesAreClampedAndMissingOnesFilled() throws IOException {
        // Out-of-range values are clamped: position_x 150 becomes 100, position_y -5 becomes 0,
        // and max_boss_bars 0 becomes 1. Null enums take their defaults, and a null bar entry
        // becomes a default BossBarConfig that is enabled.
        Config config = loadText("{\"general\": {\"position_x\": 150, \"position_y\": -5, \"max_boss_bars\": 0,"
                + " \"horizontal_alignment\": null, \"vertical_direction\": null}, \"boss_bars\": {\"entity.minecraft.wither\": null}}");
        assertEquals(100, config.general.position_x);
        assertEquals(0, config.general.position_y);
        assertEquals(1, config.general.max_boss_bars);
        assertEquals(GeneralConfig.HorizontalAlignment.Center, config.general.horizontal_alignment);
        assertEquals(GeneralConfig.VerticalDirection.Down, config.general.vertical_direction);
        assertTrue(config.boss_bars.get("entity.minecraft.wither").enabled);

        // Null sections are replaced by a default general config and an empty bar map.
        Config empty = loadText("{\"general\": null, \"boss_bars\": null}");
        assertEquals(3, empty.general.max_boss_bars);
        assertTrue(empty.boss_bars.isEmpty());
    }

    @Test
    void savedConfigLoadsBack() {
        BossBarKey wither = new BossBarKey("entity.minecraft.wither", BossBarKey.Type.translation);
        // The changes are made on ConfigManager's live config, then saved and reloaded from disk.
        ConfigManager.generalConfig().scale = 2;
        ConfigManager.generalConfig().horizontal_alignment = GeneralConfig.HorizontalAlignment.Right;
        ConfigManager.barConfig(wither).enabled = false;
        ConfigManager.barConfig(wither).selected_author = "Steve";
        ConfigManager.save();

        ConfigManager.load();
        assertEquals(2, ConfigManager.generalConfig().scale);
        assertEquals(GeneralConfig.HorizontalAlignment.Right, ConfigManager.generalConfig().horizontal_alignment);
        assertFalse(ConfigManager.barConfig(wither).enabled);
        assertEquals("Steve", ConfigManager.barConfig(wither).selected_author);
        // Saving adds no entry under the translated name.
        assertNull(ConfigManager.config().boss_bars.get("Wither"));
    }
}
