/*
 * Reads and writes the Config object as pretty-printed UTF-8 JSON using one shared Gson instance.
 * Loading falls back to a new default Config when the file is missing, empty, unreadable or
 * malformed, and sends parsed results through ConfigManager.normalize. Saving creates missing
 * parent directories and logs any I/O error instead of throwing.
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
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private ConfigStorage() {}

    public static Config load(Path file) {
        // A missing file yields defaults without creating it, and only save ever writes the file.
        if (!Files.exists(file))
            return new Config();

        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            Config config = GSON.fromJson(reader, Config.class);
            // Gson returns null for an empty file, which is treated the same as a missing one.
            return ConfigManager.normalize(config == null ? new Config() : config);
        } catch (IOException | JsonParseException exception) {
            EnhancedBossBars.LOGGER.error("No se pudo cargar la configuración desde {}", file, exception);
            return new Config();
        }
    }

    public static void save(Path file, Config config) {
        try {
            Path parent = file.getParent();
            // getParent is null for a bare file name, which has no directory to create.
            if (parent != null)
                Files.createDirectories(parent);

            // The writer replaces any existing content of the file.
            try (Writer writer = Files.newBufferedWriter(file, StandardCharsets.UTF_8)) {
                GSON.toJson(config, writer);
            }
        } catch (IOException exception) {
            EnhancedBossBars.LOGGER.error("No se pudo guardar la configuración en {}", file, exception);
        }
    }
}
