/*
 * Computes the screen positions of one boss bar's parts from the stack layout's current row. A
 * centre x comes from the anchor and the alignment, and a top y is adjusted for stacking direction
 * and for the name space of generic bars. Health, overlay and name coordinates are then offset
 * from that centre and top.
 */
package com.belrobex.enhanced_boss_bars.render.util;

import com.belrobex.enhanced_boss_bars.config.util.GeneralConfig;
import com.belrobex.enhanced_boss_bars.render.context.BossBarStackLayout;
import com.belrobex.enhanced_boss_bars.util.BossBarData;

public record BossBarLayout(
    int x,
    int y,
    int health_x,
    int health_y,
    int overlay_x,
    int overlay_y,
    int name_x,
    int name_y
) {

    public static BossBarLayout calculateCoords(
        BossBarStackLayout stack_layout,
        BossBarData boss_bar,
        BossBarTextures textures,
        int name_width,
        boolean generic
    ) {
        GeneralConfig config = stack_layout.getConfig();
        int y = stack_layout.getCurrentBarY();

        // When stacking upward the current row y is the bar's bottom edge, so the bar's full
        // height is subtracted; e.g. a generic bar with overlay height 19 moves up by 24.
        if (!stack_layout.isDirectionDown()) {
            y -= textures.overlay_height() + (generic ? BossBarStackLayout.GENERIC_BAR_EXTRA_HEIGHT_FOR_NAME : 0);
        }

        // Generic bars shift down 5 pixels in both directions, leaving room for the name, which
        // sits 4 pixels above y.
        if (generic) {
            y += BossBarStackLayout.GENERIC_BAR_EXTRA_HEIGHT_FOR_NAME;
        }

        // The anchor is the stack's left edge for Left and right edge for Right, so x moves half
        // the overlay inward to reach the bar's centre.
        int x = switch (config.horizontal_alignment) {
            case Left -> stack_layout.getAnchorX() + textures.overlay_width() / 2;
            case Center -> stack_layout.getAnchorX();
            case Right -> stack_layout.getAnchorX() - textures.overlay_width() / 2;
        };
        int health_x = x - boss_bar.health_bar_width() / 2 + boss_bar.health_offset_x();
        int health_y = y + boss_bar.health_offset_y();
        int overlay_x = x - textures.overlay_width() / 2 + textures.overlay_offset_x();
        int overlay_y = y + textures.overlay_offset_y();
        int name_x = x - name_width / 2;
        int name_y = y - 4;

        return new BossBarLayout(x, y, health_x, health_y, overlay_x, overlay_y, name_x, name_y);
    }
}
