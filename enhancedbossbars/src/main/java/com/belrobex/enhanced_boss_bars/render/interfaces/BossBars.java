package com.belrobex.enhanced_boss_bars.render.interfaces;

import java.util.Set;
import java.util.UUID;

/**
 * The boss bars on screen, as the loader's overlay holds them.
 */
public interface BossBars {
    /**
     * At most limit bars, in the overlay's order.
     */
    Iterable<BossBar> getBossBars(int limit);

    /**
     * The ids of every bar still on screen, including those past the limit.
     */
    Set<UUID> uuids();
}
