/*
 * Reads each boss bar JSON file found through the resource manager, fills in default texture
 * sizes, and registers a definition for each file whose mod is loaded or which targets vanilla.
 * After all files are read, it moves old config keys and saves the config only if something moved.
 * It then selects one definition per key by author and sorts the definitions. A file that fails to
 * read or parse is logged and skipped, and the rest still load.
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

import net.minecraft.resources.IResourceManager;
import net.minecraft.util.ResourceLocation;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class BossBarsLoader {
    private static final Logger LOGGER = LogManager.getLogger("Enhanced Boss Bars");
    /**
     * The registered adapter lets Gson build the ResourceLocation texture fields of
     * BossBarDefinition from the JSON.
     */
    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(ResourceLocation.class, new IdentifierAdapter())
            .create();

    public static void load(IResourceManager resourceManager, Platform platform) {
        // Only resources whose path ends in .json are listed. Other files are ignored.
        Collection<ResourceLocation> resources = resourceManager.func_199003_a(
                EnhancedBossBars.MODID, path -> path.endsWith(".json"));

        LOGGER.info("Found {} boss bar files", resources.size());

        for (ResourceLocation resource : resources) {
            LOGGER.info("Found: {}", resource);

            // try-with-resources closes the stream whether parsing succeeds or throws.
            try (Reader reader = new InputStreamReader(
                    resourceManager.func_199002_a(resource).func_199027_b(),
                    StandardCharsets.UTF_8)) {

                // Gson creates the object through its no-argument constructor, so a field missing
                // from the file keeps its declared default, such as health_bar_before_overlay true
                // or null for the boxed sizes.
                BossBarDefinition boss_bar = GSON.fromJson(reader, BossBarDefinition.class);
                // This must run before BossBarData is built, since it turns null texture sizes
                // into concrete numbers.
                applyTextureSizeDefaults(boss_bar);

                // Definitions for a mod that is not loaded are dropped without a log line. Both ""
                // and "minecraft" mean vanilla and always register.
                if (platform.isModLoaded(boss_bar.mod_id) ||
                        Objects.equals(boss_bar.mod_id, "") ||
                        Objects.equals(boss_bar.mod_id, "minecraft")) {
                    // Arguments are positional in BossBarData's parameter order, so a new JSON
                    // field must be passed at its matching position.
                    BossBarsManager.registerBossBar(new BossBarKey(boss_bar.key, boss_bar.type), new BossBarData(
                            boss_bar.author,
                            boss_bar.mod_id,
                            boss_bar.health_background_texture,
                            boss_bar.health_color_texture,
                            boss_bar.overlay_texture,
                            boss_bar.health_bar_width,
                            boss_bar.health_bar_height,
                            boss_bar.health_offset_x,
                            boss_bar.health_offset_y,
                            boss_bar.overlay_width,
                            boss_bar.overlay_height,
                            boss_bar.overlay_offset_x,
                            boss_bar.overlay_offset_y,
                            boss_bar.health_background_texture_width,
                            boss_bar.health_background_texture_height,
                            boss_bar.health_color_texture_width,
                            boss_bar.health_color_texture_height,
                            boss_bar.overlay_texture_width,
                            boss_bar.overlay_texture_height,
                            boss_bar.health_background_texture_coord_x,
                            boss_bar.health_background_texture_coord_y,
                            boss_bar.health_color_texture_coord_x,
                            boss_bar.health_color_texture_coord_y,
                            boss_bar.overlay_texture_coord_x,
                            boss_bar.overlay_texture_coord_y,

                            boss_bar.second_phase_health_background_texture,
                            boss_bar.second_phase_health_color_texture,
                            boss_bar.second_phase_overlay_texture,
                            boss_bar.second_phase_overlay_width,
                            boss_bar.second_phase_overlay_height,
                            boss_bar.second_phase_overlay_offset_x,
                            boss_bar.second_phase_overlay_offset_y,
                            boss_bar.second_phase_health_background_texture_width,
                            boss_bar.second_phase_health_background_texture_height,
                            boss_bar.second_phase_health_color_texture_width,
                            boss_bar.second_phase_health_color_texture_height,
                            boss_bar.second_phase_overlay_texture_width,
                            boss_bar.second_phase_overlay_texture_height,
                            boss_bar.second_phase_health_background_texture_coord_x,
                            boss_bar.second_phase_health_background_texture_coord_y,
                            boss_bar.second_phase_health_color_texture_coord_x,
                            boss_bar.second_phase_health_color_texture_coord_y,
                            boss_bar.second_phase_overlay_texture_coord_x,
                            boss_bar.second_phase_overlay_texture_coord_y,
                            boss_bar.threshold_phase,
                            boss_bar.health_bar_before_overlay
                    ));
                }
            } catch (Exception e) {
                // Catching Exception keeps one broken file, such as malformed JSON, from aborting
                // the whole reload.
                LOGGER.error("Couldn't load boss bar {}", resource, e);
            }
        }

        // Migration runs after every file is registered, so all translation keys are checked.
        if (BossBarsManager.migrateTranslatedConfigKeys()) {
            ConfigManager.save();
        }

        // Author selection reads ConfigManager.barConfig for each key, so it must follow migration
        // to find configs under their new ids. Sorting comes last and only reorders the definition
        // map.
        BossBarsManager.applyAuthorSelections();
        BossBarsManager.sortBossBarDefinitions();
    }

    /**
     * Defaults cascade in two stages: first-phase texture sizes fall back to the bar sizes, then
     * second-phase values fall back to first-phase ones. For example, health_bar_width 182 with no
     * texture widths gives health_background_texture_width 182, and in turn
     * second_phase_health_background_texture_width 182. Second-phase texture locations are not
     * defaulted here.
     */
    private static void applyTextureSizeDefaults(BossBarDefinition json) {
        if (json.health_background_texture_width == null) {
            json.health_background_texture_width = json.health_bar_width;
        }
        if (json.health_background_texture_height == null) {
            json.health_background_texture_height = json.health_bar_height;
        }
        if (json.health_color_texture_width == null) {
            json.health_color_texture_width = json.health_bar_width;
        }
        if (json.health_color_texture_height == null) {
            json.health_color_texture_height = json.health_bar_height;
        }
        if (json.overlay_texture_width == null) {
            json.overlay_texture_width = json.overlay_width;
        }
        if (json.overlay_texture_height == null) {
            json.overlay_texture_height = json.overlay_height;
        }

        // Second-phase overlay size and offset copy the first-phase overlay values when the file
        // leaves them out.
        if (json.second_phase_overlay_width == null) {
            json.second_phase_overlay_width = json.overlay_width;
        }
        if (json.second_phase_overlay_height == null) {
            json.second_phase_overlay_height = json.overlay_height;
        }
        if (json.second_phase_overlay_offset_x == null) {
            json.second_phase_overlay_offset_x = json.overlay_offset_x;
        }
        if (json.second_phase_overlay_offset_y == null) {
            json.second_phase_overlay_offset_y = json.overlay_offset_y;
        }
        // These reads rely on the first-phase texture sizes above already being filled. Running
        // this block earlier would copy nulls.
        if (json.second_phase_health_background_texture_width == null) {
            json.second_phase_health_background_texture_width = json.health_background_texture_width;
        }
        if (json.second_phase_health_background_texture_height == null) {
            json.second_phase_health_background_texture_height = json.health_background_texture_height;
        }
        if (json.second_phase_health_color_texture_width == null) {
            json.second_phase_health_color_texture_width = json.health_color_texture_width;
        }
        if (json.second_phase_health_color_texture_height == null) {
            json.second_phase_health_color_texture_height = json.health_color_texture_height;
        }
        if (json.second_phase_overlay_texture_width == null) {
            json.second_phase_overlay_texture_width = json.overlay_texture_width;
        }
        if (json.second_phase_overlay_texture_height == null) {
            json.second_phase_overlay_texture_height = json.overlay_texture_height;
        }
    }
}
