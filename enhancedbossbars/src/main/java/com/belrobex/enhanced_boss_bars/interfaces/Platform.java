/*
 * Services from the mod loader, passed to ConfigManager.initialize and BossBarsLoader.load;
 * ForgePlatform supplies them from Forge.
 */
package com.belrobex.enhanced_boss_bars.interfaces;

import java.nio.file.Path;

/**
 * What the mod needs from the mod loader.
 */
public interface Platform {
    /**
     * The folder that holds the config files.
     */
    Path configFile();

    boolean isModLoaded(String modId);
}
