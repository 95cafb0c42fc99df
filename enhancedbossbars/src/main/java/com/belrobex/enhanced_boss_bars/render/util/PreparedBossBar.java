/*
 * Immutable holder pairing one BossBar with its matched BossBarEntry and a BossBarTextures. All
 * three are set once in the constructor and only read afterwards.
 */
package com.belrobex.enhanced_boss_bars.render.util;

import com.belrobex.enhanced_boss_bars.render.interfaces.BossBar;
import com.belrobex.enhanced_boss_bars.util.BossBarEntry;

public final class PreparedBossBar {
    private final BossBar client_boss_bar;
    private final BossBarEntry entry;
    private final BossBarTextures textures;

    public PreparedBossBar(BossBar client_boss_bar, BossBarEntry entry, BossBarTextures textures) {
        this.client_boss_bar = client_boss_bar;
        this.entry = entry;
        this.textures = textures;
    }

    public BossBar client_boss_bar() { return client_boss_bar; }

    public BossBarEntry entry() { return entry; }

    public BossBarTextures textures() { return textures; }
}
