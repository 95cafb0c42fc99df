/*
 * Per-bar options stored in Config.boss_bars under the bar's key; a new entry starts enabled.
 */
package com.belrobex.enhanced_boss_bars.config.util;

/**
 * The options of one boss bar. selected_author stays null until an author is chosen.
 */
public class BossBarConfig {
    public boolean enabled = true;
    public String selected_author;
}
