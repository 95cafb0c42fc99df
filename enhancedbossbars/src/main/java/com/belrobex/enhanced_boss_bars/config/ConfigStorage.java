/*
 * Reads and writes the Config object as pretty-printed UTF-8 JSON using one shared Gson instance.
 * Neither method throws: load falls back to a default Config, and save logs any failure and
 * returns.
 */
package com.belrobex.enhanced_boss_bars.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.belrobex.enhanced_boss_bars.EnhancedBossBars;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public final class ConfigStorage {

    // ==================================================
    // VARIABLES
    // ==================================================

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    // ==================================================
    // CONSTRUCTOR
    // ==================================================

    private ConfigStorage() {}

    // ==================================================
    // MAIN
    // ==================================================

    public static Config load(Path file) {
        // A missing file gives a default Config that does not go through normalize.
        if (!Files.exists(file)) {
            return new Config();
        }

        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            // Gson returns null for an empty file; a fresh Config is substituted so that normalize
            // always receives an object.
            Config config = GSON.fromJson(reader, Config.class);
            return ConfigManager.normalize(config != null ? config : new Config());
        } catch (IOException | JsonParseException e) {
            // Unreadable or malformed JSON is logged and replaced by defaults, and the file on
            // disk is left unchanged.
            EnhancedBossBars.LOGGER.error("No se pudo cargar la configuración desde {}", file, e);
            return new Config();
        }
    }

    public static void save(Path file, Config config) {
        try {
            Path parent = file.getParent();
            // getParent returns null for a bare file name, in which case there are no directories
            // to create.
            if (parent != null) {
                Files.createDirectories(parent);
            }
            // Opening the writer truncates any existing file before the JSON is written. An I/O
            // error is only logged, so the caller is not told that saving failed.
            try (Writer writer = Files.newBufferedWriter(file, StandardCharsets.UTF_8)) {
                GSON.toJson(config, writer);
            }
        } catch (IOException e) {
            EnhancedBossBars.LOGGER.error("No se pudo guardar la configuración en {}", file, e);
        }
    }
}
