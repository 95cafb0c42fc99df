/*
 * Pairs a lookup key with style data and a generic flag; isEnabled reads per-key config.
 */
package com.belrobex.enhanced_boss_bars.util;

import com.belrobex.enhanced_boss_bars.config.ConfigManager;

public record BossBarEntry(
    BossBarKey key,
    BossBarData data,
    boolean generic
) {

    public boolean isEnabled() {
        return ConfigManager.barConfig(key).enabled;
    }
}
