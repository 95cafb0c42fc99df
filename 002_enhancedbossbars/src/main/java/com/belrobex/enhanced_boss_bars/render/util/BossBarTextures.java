/*
 * Immutable bundle of the three texture ids and the integer sizes, offsets and source coordinates
 * needed to draw one boss bar in one phase. resolve builds it from BossBarData, copying either the
 * normal fields or the second_phase_ fields. BossBarLayout reads the overlay size and offsets to
 * position the bar. BossBarRender passes the ids, coordinates and sizes to
 * BossBarGraphics.drawTexture. All values are fixed at construction; the only operations are the
 * accessors.
 */
package com.belrobex.enhanced_boss_bars.render.util;

import com.belrobex.enhanced_boss_bars.util.BossBarData;

import net.minecraft.class_2960;

/**
 * Final with private final fields, so one instance can be shared across frames without being
 * altered.
 */
public final class BossBarTextures {
    /**
     * Drawn first in drawHealth at the full health bar width. It comes from
     * health_background_texture or its second-phase counterpart.
     */
    private final class_2960 background;
    /**
     * Drawn over the background and cut to the filled width. It comes from health_color_texture.
     */
    private final class_2960 progress;
    private final class_2960 overlay;
    /**
     * Drawn size of the overlay. BossBarLayout halves the width to centre the bar, and uses the
     * height to shift the bar up when stacking upward.
     */
    private final int overlay_width;
    private final int overlay_height;
    /**
     * Added by BossBarLayout to the centred overlay position, moving the overlay relative to the
     * health bar.
     */
    private final int overlay_offset_x;
    private final int overlay_offset_y;
    /**
     * The texture width and height pairs are passed as the last two arguments of drawTexture,
     * after the drawn width and height.
     */
    private final int health_background_texture_width;
    private final int health_background_texture_height;
    private final int health_color_texture_width;
    private final int health_color_texture_height;
    private final int overlay_texture_width;
    private final int overlay_texture_height;
    /**
     * The coordinate pairs are passed as the third and fourth arguments of drawTexture. They set
     * where in each texture the drawn region begins.
     */
    private final int health_background_texture_coord_x;
    private final int health_background_texture_coord_y;
    private final int health_color_texture_coord_x;
    private final int health_color_texture_coord_y;
    private final int overlay_texture_coord_x;
    private final int overlay_texture_coord_y;

    /**
     * Argument order matters. Many adjacent parameters are plain ints, so a swapped pair still
     * compiles and only shows up as a wrong drawing.
     */
    public BossBarTextures(class_2960 background, class_2960 progress, class_2960 overlay, int overlay_width, int overlay_height, int overlay_offset_x, int overlay_offset_y, int health_background_texture_width, int health_background_texture_height, int health_color_texture_width, int health_color_texture_height, int overlay_texture_width, int overlay_texture_height, int health_background_texture_coord_x, int health_background_texture_coord_y, int health_color_texture_coord_x, int health_color_texture_coord_y, int overlay_texture_coord_x, int overlay_texture_coord_y) {
        this.background = background;
        this.progress = progress;
        this.overlay = overlay;
        this.overlay_width = overlay_width;
        this.overlay_height = overlay_height;
        this.overlay_offset_x = overlay_offset_x;
        this.overlay_offset_y = overlay_offset_y;
        this.health_background_texture_width = health_background_texture_width;
        this.health_background_texture_height = health_background_texture_height;
        this.health_color_texture_width = health_color_texture_width;
        this.health_color_texture_height = health_color_texture_height;
        this.overlay_texture_width = overlay_texture_width;
        this.overlay_texture_height = overlay_texture_height;
        this.health_background_texture_coord_x = health_background_texture_coord_x;
        this.health_background_texture_coord_y = health_background_texture_coord_y;
        this.health_color_texture_coord_x = health_color_texture_coord_x;
        this.health_color_texture_coord_y = health_color_texture_coord_y;
        this.overlay_texture_coord_x = overlay_texture_coord_x;
        this.overlay_texture_coord_y = overlay_texture_coord_y;
    }

    public class_2960 background() { return background; }

    public class_2960 progress() { return progress; }

    public class_2960 overlay() { return overlay; }

    /**
     * overlay_width is used both for drawing and for horizontal centring, so changing it moves the
     * whole bar as well as resizing the overlay.
     */
    public int overlay_width() { return overlay_width; }

    public int overlay_height() { return overlay_height; }

    public int overlay_offset_x() { return overlay_offset_x; }

    public int overlay_offset_y() { return overlay_offset_y; }

    public int health_background_texture_width() { return health_background_texture_width; }

    public int health_background_texture_height() { return health_background_texture_height; }

    public int health_color_texture_width() { return health_color_texture_width; }

    public int health_color_texture_height() { return health_color_texture_height; }

    public int overlay_texture_width() { return overlay_texture_width; }

    public int overlay_texture_height() { return overlay_texture_height; }

    public int health_background_texture_coord_x() { return health_background_texture_coord_x; }

    public int health_background_texture_coord_y() { return health_background_texture_coord_y; }

    public int health_color_texture_coord_x() { return health_color_texture_coord_x; }

    public int health_color_texture_coord_y() { return health_color_texture_coord_y; }

    public int overlay_texture_coord_x() { return overlay_texture_coord_x; }

    public int overlay_texture_coord_y() { return overlay_texture_coord_y; }

    /**
     * second_phase is a boxed Boolean, and the if unboxes it, so a null value throws
     * NullPointerException.
     */
    public static BossBarTextures resolve(BossBarData data, Boolean second_phase) {
        if (second_phase) {
            // Copies each second_phase_ accessor in exactly the constructor's parameter order. The
            // two branches must stay aligned field by field.
            return new BossBarTextures(
                    data.second_phase_health_background_texture(),
                    data.second_phase_health_color_texture(),
                    data.second_phase_overlay_texture(),
                    data.second_phase_overlay_width(),
                    data.second_phase_overlay_height(),
                    data.second_phase_overlay_offset_x(),
                    data.second_phase_overlay_offset_y(),
                    data.second_phase_health_background_texture_width(),
                    data.second_phase_health_background_texture_height(),
                    data.second_phase_health_color_texture_width(),
                    data.second_phase_health_color_texture_height(),
                    data.second_phase_overlay_texture_width(),
                    data.second_phase_overlay_texture_height(),
                    data.second_phase_health_background_texture_coord_x(),
                    data.second_phase_health_background_texture_coord_y(),
                    data.second_phase_health_color_texture_coord_x(),
                    data.second_phase_health_color_texture_coord_y(),
                    data.second_phase_overlay_texture_coord_x(),
                    data.second_phase_overlay_texture_coord_y()
            );
        } else {
            // Same order as the branch above, with health_background_texture becoming background,
            // health_color_texture becoming progress and overlay_texture becoming overlay.
            return new BossBarTextures(
                    data.health_background_texture(),
                    data.health_color_texture(),
                    data.overlay_texture(),
                    data.overlay_width(),
                    data.overlay_height(),
                    data.overlay_offset_x(),
                    data.overlay_offset_y(),
                    data.health_background_texture_width(),
                    data.health_background_texture_height(),
                    data.health_color_texture_width(),
                    data.health_color_texture_height(),
                    data.overlay_texture_width(),
                    data.overlay_texture_height(),
                    data.health_background_texture_coord_x(),
                    data.health_background_texture_coord_y(),
                    data.health_color_texture_coord_x(),
                    data.health_color_texture_coord_y(),
                    data.overlay_texture_coord_x(),
                    data.overlay_texture_coord_y()
            );
        }
    }
}
