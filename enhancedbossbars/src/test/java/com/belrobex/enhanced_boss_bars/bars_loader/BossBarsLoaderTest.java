/*
 * Tests BossBarsLoader.load on definition files written into the test pack. They cover how unset
 * texture sizes are filled, which files are skipped, how an author is chosen and stored, how color
 * definitions are kept apart as generic, and how config saved under a translated name is moved to
 * its key. The last test checks the order of the loaded definitions, which loadedKeys reads from
 * the map's iteration order.
 */
package com.belrobex.enhanced_boss_bars.bars_loader;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belrobex.enhanced_boss_bars.BossBarsManager;
import com.belrobex.enhanced_boss_bars.GameTest;
import com.belrobex.enhanced_boss_bars.config.Config;
import com.belrobex.enhanced_boss_bars.config.ConfigManager;
import com.belrobex.enhanced_boss_bars.config.ConfigStorage;
import com.belrobex.enhanced_boss_bars.config.util.BossBarConfig;
import com.belrobex.enhanced_boss_bars.util.BossBarData;
import com.belrobex.enhanced_boss_bars.util.BossBarEntry;
import com.belrobex.enhanced_boss_bars.util.BossBarKey;

import java.io.IOException;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.ModContainer;
import net.minecraftforge.fml.ModList;

import org.junit.jupiter.api.Test;

class BossBarsLoaderTest extends GameTest {
    /**
     * The vanilla Wither's translation key, used both as a definition key and as a config key.
     */
    private static final BossBarKey WITHER = new BossBarKey("entity.minecraft.wither", BossBarKey.Type.translation);

    /**
     * Keys come out in the map's iteration order, so list assertions also check the order the
     * loader produced.
     */
    private static List<String> loadedKeys() {
        return BossBarsManager.getAllBossBarDefinitions().keySet().stream().map(BossBarKey::value).collect(Collectors.toList());
    }

    @Test
    void unsetTextureSizesComeFromTheBarSizes() throws IOException {
        // Only overlay_texture_width is given, so every other texture size must be derived.
        definition("wither", WITHER.value(), "translation", "minecraft", "Alex", ", \"overlay_texture_width\": 256");
        load();

        BossBarData data = BossBarsManager.getBossBar(WITHER).data();
        assertEquals(new ResourceLocation("test:wither_ov"), data.overlay_texture());
        // Unset texture sizes come from the bar sizes: health_background_texture_width 100 from
        // health_bar_width 100, health_color_texture_height 4 from health_bar_height 4, and
        // overlay_texture_height 10 from overlay_height 10.
        assertEquals(100, data.health_background_texture_width());
        assertEquals(4, data.health_color_texture_height());
        assertEquals(256, data.overlay_texture_width());
        assertEquals(10, data.overlay_texture_height());
        // Second-phase sizes fall back to the first-phase values, including the explicitly set
        // overlay texture width of 256.
        assertEquals(120, data.second_phase_overlay_width());
        assertEquals(100, data.second_phase_health_background_texture_width());
        assertEquals(256, data.second_phase_overlay_texture_width());
    }

    @Test
    void definitionsOfModsThatAreNotLoadedAndBrokenFilesAreLeftOut() throws IOException {
        // Only loadedmod is registered, so missingmod's golem must be dropped.
        ModList.get().add(new ModContainer("loadedmod", "Loaded Mod"));
        definition("troll", "entity.loadedmod.troll", "translation", "loadedmod", "Alex", "");
        definition("golem", "entity.missingmod.golem", "translation", "missingmod", "Alex", "");
        // A truncated JSON file, an empty file and a non-JSON file must each be skipped without
        // stopping the other files from loading.
        write("enhanced_boss_bars/broken.json", "{\"key\": ");
        write("enhanced_boss_bars/empty.json", "");
        write("enhanced_boss_bars/notes.txt", "not a definition");
        load();

        assertEquals(List.of("entity.loadedmod.troll"), loadedKeys());
    }

    @Test
    void configuredAuthorIsSelectedAndAStaleOneFallsBackToTheFirst() throws IOException {
        // Two definitions for one key by different authors; both are kept in the key's list.
        definition("a_wither", WITHER.value(), "translation", "minecraft", "Alex", "");
        definition("b_wither", WITHER.value(), "translation", "minecraft", "Steve", "");
        // The author is set before load, so the loader must pick Steve's b_wither over Alex's.
        ConfigManager.barConfig(WITHER).selected_author = "Steve";
        load();
        assertEquals(2, BossBarsManager.getAllBossBarDefinitions().get(WITHER).size());
        assertEquals("test:b_wither_ov", BossBarsManager.getBossBar(WITHER).data().overlay_texture().toString());

        // Steve is replaced by an author no definition has; after a clear and reload, the loader
        // falls back to Alex and writes Alex back into the config.
        ConfigManager.barConfig(WITHER).selected_author = "Gone";
        BossBarsManager.clear();
        load();
        assertEquals("Alex", BossBarsManager.getBossBar(WITHER).data().author());
        assertEquals("Alex", ConfigManager.barConfig(WITHER).selected_author);
    }

    @Test
    void colorDefinitionIsGenericAndNotListed() throws IOException {
        // A definition of type "color" keyed "pink".
        definition("pink", "pink", "color", "minecraft", "Alex", "");
        load();

        BossBarEntry entry = BossBarsManager.getBossBar(new BossBarKey("pink", BossBarKey.Type.color));
        assertTrue(entry.generic());
        assertEquals("test:pink_ov", entry.data().overlay_texture().toString());
        // The color entry can be found by its color key but is absent from the listed definitions.
        assertTrue(loadedKeys().isEmpty());
    }

    @Test
    void configUnderTheTranslatedNameMovesToTheKeyAndIsSaved() throws IOException {
        // The language maps the Wither's key to "Wither", and a disabled entry is stored under
        // that translated name.
        write("lang/en_us.json", "{\"entity.minecraft.wither\": \"Wither\"}");
        definition("wither", WITHER.value(), "translation", "minecraft", "Alex", "");
        BossBarConfig old = new BossBarConfig();
        old.enabled = false;
        ConfigManager.config().boss_bars.put("Wither", old);
        load();

        assertFalse(ConfigManager.config().boss_bars.containsKey("Wither"));
        assertFalse(ConfigManager.barConfig(WITHER).enabled);
        // Reading the saved file back shows that load also saved the move to disk.
        Config saved = ConfigStorage.load(dir.resolve("config/enhanced_boss_bars.json"));
        assertFalse(saved.boss_bars.containsKey("Wither"));
        assertFalse(saved.boss_bars.get(WITHER.value()).enabled);
    }

    @Test
    void definitionsSortVanillaFirstThenByModNameThenByBossName() throws IOException {
        // Mod display names sort the other way round from their ids.
        ModList.get().add(new ModContainer("sorta", "Zeta Mod"));
        // Registering both mods lets their definitions load.
        ModList.get().add(new ModContainer("sortz", "Alpha Mod"));
        // The sortz names differ in case, which tests how names are compared.
        write("lang/en_us.json", "{\"entity.sortz.one\": \"Zed\", \"entity.sortz.two\": \"bee\","
                + " \"entity.minecraft.wither\": \"Wither\", \"entity.minecraft.ender_dragon\": \"Ender Dragon\"}");
        definition("a", "entity.sorta.boss", "translation", "sorta", "Alex", "");
        definition("b", "entity.sortz.one", "translation", "sortz", "Alex", "");
        definition("c", "entity.sortz.two", "translation", "sortz", "Alex", "");
        definition("d", WITHER.value(), "translation", "minecraft", "Alex", "");
        definition("e", "entity.minecraft.ender_dragon", "translation", "minecraft", "Alex", "");
        load();

        // Minecraft's two bars come first, with Ender Dragon before Wither. Next comes sortz,
        // whose display name "Alpha Mod" sorts before sorta's "Zeta Mod". Within sortz, "bee"
        // comes before "Zed" although 'b' follows 'Z' in plain character order, so names are
        // compared regardless of case.
        assertEquals(List.of("entity.minecraft.ender_dragon", "entity.minecraft.wither", "entity.sortz.two",
                "entity.sortz.one", "entity.sorta.boss"), loadedKeys());
    }
}
