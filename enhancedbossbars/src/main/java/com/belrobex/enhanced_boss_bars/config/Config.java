/*
 * Gson-bound holder of the whole saved config, with both fields preset so that a fresh instance
 * already holds default general options and an empty bar map.
 */
package com.belrobex.enhanced_boss_bars.config;

import com.belrobex.enhanced_boss_bars.config.util.BossBarConfig;
import com.belrobex.enhanced_boss_bars.config.util.GeneralConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * The saved config file: the general options and one entry per boss bar, keyed by BossBarKey.id().
 * ConfigStorage writes and reads it with Gson, so the field names are the JSON names.
 */
public class Config {
    public GeneralConfig general = new GeneralConfig();
    public Map<String, BossBarConfig> boss_bars = new HashMap<>();
}
