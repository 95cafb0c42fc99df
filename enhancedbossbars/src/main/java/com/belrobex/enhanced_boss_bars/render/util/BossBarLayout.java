/*
 * Computes screen positions for one boss bar from the stack's current y and anchor x, the stacking
 * direction, horizontal alignment, texture sizes and name width. The result holds the bar centre
 * plus the origins of the health bar, overlay and name, which BossBarRender uses directly. The
 * stack layout is only read here, not advanced.
 */
package com.belrobex.enhanced_boss_bars.render.util;

import com.belrobex.enhanced_boss_bars.config.util.GeneralConfig;
import com.belrobex.enhanced_boss_bars.render.context.BossBarStackLayout;
import com.belrobex.enhanced_boss_bars.util.BossBarData;

public final class BossBarLayout {
    private final int x;
    private final int y;
    private final int health_x;
    private final int health_y;
    private final int overlay_x;
    private final int overlay_y;
    private final int name_x;
    private final int name_y;

    public BossBarLayout(int x, int y, int health_x, int health_y, int overlay_x, int overlay_y, int name_x, int name_y) {
        this.x = x;
        this.y = y;
        this.health_x = health_x;
        this.health_y = health_y;
        this.overlay_x = overlay_x;
        this.overlay_y = overlay_y;
        this.name_x = name_x;
        this.name_y = name_y;
    }

    public int x() { return x; }

    public int y() { return y; }

    public int health_x() { return health_x; }

    public int health_y() { return health_y; }

    public int overlay_x() { return overlay_x; }

    public int overlay_y() { return overlay_y; }

    public int name_x() { return name_x; }

    public int name_y() { return name_y; }

    /**
     * With upward stacking, the subtraction includes the same name space that the generic step
     * adds back. For example, current y 100 and overlay height 20 give y 80 whether or not the bar
     * is generic. Stacking downward with generic moves y below 100, leaving room for the name
     * above.
     */
    public static BossBarLayout calculateCoords(BossBarStackLayout stack_layout, BossBarData boss_bar, BossBarTextures textures, int name_width, boolean generic) {
        GeneralConfig config = stack_layout.getConfig();
        int y = stack_layout.getCurrentBarY();
        if(!stack_layout.isDirectionDown()) {
            y -= textures.overlay_height() + (generic ? BossBarStackLayout.GENERIC_BAR_EXTRA_HEIGHT_FOR_NAME : 0);
        }
        if (generic) {
            y += BossBarStackLayout.GENERIC_BAR_EXTRA_HEIGHT_FOR_NAME;
        }
        // x is the bar's horizontal centre. With Left and overlay width 182 at anchor 10, x is 101
        // and the overlay's left edge is 10. Halving uses integer division, so an odd width rounds
        // down.
        int x = switch(config.horizontal_alignment) {
            case Left -> stack_layout.getAnchorX() + textures.overlay_width() / 2;
            case Center -> stack_layout.getAnchorX();
            case Right -> stack_layout.getAnchorX() - textures.overlay_width() / 2;
            // Any alignment value other than the three handled cases fails here instead of
            // producing a position.
            default -> throw new IllegalStateException("Unexpected horizontal alignment: " + config.horizontal_alignment);
        };
        // Centres the health bar on x, then applies the entry's own offset.
        int health_x = x - boss_bar.health_bar_width() / 2 + boss_bar.health_offset_x();
        int health_y = y + boss_bar.health_offset_y();
        int overlay_x = x - textures.overlay_width() / 2 + textures.overlay_offset_x();
        int overlay_y = y + textures.overlay_offset_y();
        int name_x = x - name_width / 2;
        // Puts the name four pixels above y. The generic extra height reserves space for it.
        int name_y = y - 4;
        return new BossBarLayout(x, y, health_x, health_y, overlay_x, overlay_y, name_x, name_y);
    }
}
