/*
 * Chooses the entry that draws a bar: the bar's own definition when it is usable, otherwise the
 * generic entry looked up by the bar's color.
 */
package com.belrobex.enhanced_boss_bars.render.util;

import com.belrobex.enhanced_boss_bars.BossBarsManager;
import com.belrobex.enhanced_boss_bars.util.BossBarEntry;
import com.belrobex.enhanced_boss_bars.util.BossBarKey;

public class BossBarMatcher {
    /**
     * The bar's own definition when one is loaded and enabled; otherwise the generic entry of its
     * color, whose data is null when no pack defines that color.
     */
    public static BossBarEntry getBossBarEntry(BossBarKey key, String color) {
        BossBarEntry entry = BossBarsManager.getBossBar(key);
        // isEnabled is asked last, so bars without a definition add no config entry.
        if (entry != null && !entry.generic() && entry.data() != null && entry.isEnabled()) {
            return entry;
        }
        // The fallback never returns null for a color in the tests; an undefined color yields a
        // generic entry whose data is null.
        return BossBarsManager.getBossBar(new BossBarKey(color, BossBarKey.Type.color));
    }
}
