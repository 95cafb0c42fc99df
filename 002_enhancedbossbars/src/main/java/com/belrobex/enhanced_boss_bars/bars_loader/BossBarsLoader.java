/*
 * Reads every boss bar JSON resource for the mod id, parses each into a BossBarDefinition with
 * Gson, fills in missing sizes, and registers it with BossBarsManager when its mod condition
 * passes. Each file is handled alone, so one bad file leaves the others registered. Once all files
 * are in, the manager migrates config keys, picks one definition per key from the configured
 * author, and sorts the definitions. The manager must already be cleared, which the reload
 * listener does before calling load.
 */
package com.belrobex.enhanced_boss_bars.bars_loader;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.belrobex.enhanced_boss_bars.BossBarsManager;
import com.belrobex.enhanced_boss_bars.EnhancedBossBars;
import com.belrobex.enhanced_boss_bars.config.ConfigManager;
import com.belrobex.enhanced_boss_bars.interfaces.Platform;
import com.belrobex.enhanced_boss_bars.util.BossBarData;
import com.belrobex.enhanced_boss_bars.util.BossBarKey;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Objects;

import net.minecraft.class_2960;
import net.minecraft.class_3300;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class BossBarsLoader {
    private static final Logger LOGGER = LogManager.getLogger("Enhanced Boss Bars");
    /**
     * IdentifierAdapter lets Gson read the class_2960 fields of a definition.
     */
    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(class_2960.class, new IdentifierAdapter())
            .create();

    public static void load(class_3300 resourceManager, Platform platform) {
        // Only resources whose name ends in .json are kept; anything else under the mod id is
        // ignored.
        Collection<class_2960> boss_bars_json = resourceManager.method_14488(EnhancedBossBars.MOD_ID, filename -> filename.endsWith(".json"));

        LOGGER.info("Found {} boss bar files", boss_bars_json.size());

        for (class_2960 boss_bar_json: boss_bars_json) {
            LOGGER.info("Found: {}", boss_bar_json);

            // Any error, such as malformed or empty JSON, only skips this file; loading continues with the rest.
            try (Reader reader = new InputStreamReader(resourceManager.method_14486(boss_bar_json).method_14482(), StandardCharsets.UTF_8)) {
                // Fields missing from the JSON stay null, and the next call fills in the size and
                // offset ones before they are copied into BossBarData.
                BossBarDefinition json = GSON.fromJson(reader, BossBarDefinition.class);
                applyTextureSizeDefaults(json);

                // Definitions for mods that are not loaded are dropped. An empty mod_id or
                // "minecraft" always passes, so vanilla and mod-independent bars load whatever
                // mods are present.
                if (platform.isModLoaded(json.mod_id) || Objects.equals(json.mod_id, "") || Objects.equals(json.mod_id, "minecraft")) {
                    // The key pairs json.key with json.type, so the type decides whether the
                    // manager files this as a color fallback or as one more author's definition
                    // for the key.
                    BossBarsManager.registerBossBar(new BossBarKey(json.key, json.type), new BossBarData(
                            json.author,
                            json.mod_id,
                            json.health_background_texture,
                            json.health_color_texture,
                            json.overlay_texture,
                            json.health_bar_width,
                            json.health_bar_height,
                            json.health_offset_x,
                            json.health_offset_y,
                            json.overlay_width,
                            json.overlay_height,
                            json.overlay_offset_x,
                            json.overlay_offset_y,
                            json.health_background_texture_width,
                            json.health_background_texture_height,
                            json.health_color_texture_width,
                            json.health_color_texture_height,
                            json.overlay_texture_width,
                            json.overlay_texture_height,
                            json.health_background_texture_coord_x,
                            json.health_background_texture_coord_y,
                            json.health_color_texture_coord_x,
                            json.health_color_texture_coord_y,
                            json.overlay_texture_coord_x,
                            json.overlay_texture_coord_y,
                            json.second_phase_health_background_texture,
                            json.second_phase_health_color_texture,
                            json.second_phase_overlay_texture,
                            json.second_phase_overlay_width,
                            json.second_phase_overlay_height,
                            json.second_phase_overlay_offset_x,
                            json.second_phase_overlay_offset_y,
                            json.second_phase_health_background_texture_width,
                            json.second_phase_health_background_texture_height,
                            json.second_phase_health_color_texture_width,
                            json.second_phase_health_color_texture_height,
                            json.second_phase_overlay_texture_width,
                            json.second_phase_overlay_texture_height,
                            json.second_phase_health_background_texture_coord_x,
                            json.second_phase_health_background_texture_coord_y,
                            json.second_phase_health_color_texture_coord_x,
                            json.second_phase_health_color_texture_coord_y,
                            json.second_phase_overlay_texture_coord_x,
                            json.second_phase_overlay_texture_coord_y,
                            json.threshold_phase,
                            json.health_bar_before_overlay
                    ));
                }
            } catch (Exception e) {
                // Both the resource id and the exception are logged, so the stack trace points at
                // the failing file.
                LOGGER.error("Couldn't load boss bar {}", boss_bar_json, e);
            }
        }

        // Migration runs after all files are registered because it walks the registered keys, and
        // config is saved only when an entry actually moved.
        if (BossBarsManager.migrateTranslatedConfigKeys()) {
            ConfigManager.save();
        }
        // Selection runs before sorting, so boss_bars keeps load order while only the definition
        // map is reordered for display.
        BossBarsManager.applyAuthorSelections();
        BossBarsManager.sortBossBarDefinitions();
    }

    /**
     * Fills missing sizes and offsets in place from other fields of the same definition; a value
     * stays null when its source is also null. First-phase texture sizes are filled before the
     * second-phase ones copy them, so with only health_bar_width 182 given,
     * health_background_texture_width becomes 182 and second_phase_health_background_texture_width
     * then becomes 182 too. Texture coordinates and second-phase texture ids are not defaulted
     * here.
     */
    private static void applyTextureSizeDefaults(BossBarDefinition json) {
        if (json.health_background_texture_width == null) json.health_background_texture_width = json.health_bar_width;
        if (json.health_background_texture_height == null) json.health_background_texture_height = json.health_bar_height;
        if (json.health_color_texture_width == null) json.health_color_texture_width = json.health_bar_width;
        if (json.health_color_texture_height == null) json.health_color_texture_height = json.health_bar_height;
        // The overlay texture size defaults to the drawn overlay size, in the same way the health
        // textures default to the bar size.
        if (json.overlay_texture_width == null) json.overlay_texture_width = json.overlay_width;
        if (json.overlay_texture_height == null) json.overlay_texture_height = json.overlay_height;

        // Second-phase overlay size and offset default to the first phase's values.
        if (json.second_phase_overlay_width == null) json.second_phase_overlay_width = json.overlay_width;
        if (json.second_phase_overlay_height == null) json.second_phase_overlay_height = json.overlay_height;
        if (json.second_phase_overlay_offset_x == null) json.second_phase_overlay_offset_x = json.overlay_offset_x;
        if (json.second_phase_overlay_offset_y == null) json.second_phase_overlay_offset_y = json.overlay_offset_y;

        // Second-phase texture sizes copy the first-phase texture sizes already filled above, not
        // the drawn sizes directly.
        if (json.second_phase_health_background_texture_width == null) json.second_phase_health_background_texture_width = json.health_background_texture_width;
        if (json.second_phase_health_background_texture_height == null) json.second_phase_health_background_texture_height = json.health_background_texture_height;
        if (json.second_phase_health_color_texture_width == null) json.second_phase_health_color_texture_width = json.health_color_texture_width;
        if (json.second_phase_health_color_texture_height == null) json.second_phase_health_color_texture_height = json.health_color_texture_height;
        if (json.second_phase_overlay_texture_width == null) json.second_phase_overlay_texture_width = json.overlay_texture_width;
        if (json.second_phase_overlay_texture_height == null) json.second_phase_overlay_texture_height = json.overlay_texture_height;
    }
}
