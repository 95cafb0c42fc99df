/*
 * Immutable set of texture locations, sizes, offsets and texture origins for drawing one boss bar,
 * with a background, a progress fill and an overlay layer. resolve builds it from BossBarData by
 * copying either the second-phase group of values or the normal group, field for field. A renderer
 * can then read a single set without checking which phase is active.
 */
package com.belrobex.enhanced_boss_bars.render.util;

import com.belrobex.enhanced_boss_bars.util.BossBarData;

import net.minecraft.util.ResourceLocation;

public final class BossBarTextures {
    /**
     * Stored exactly as given with no check, so any of the three locations may be null when
     * BossBarData supplies null.
     */
    private final ResourceLocation background;
    private final ResourceLocation progress;
    private final ResourceLocation overlay;
    /**
     * Overlay size as its own pair of values, kept apart from the overlay texture's full size
     * further down.
     */
    private final int overlay_width;
    private final int overlay_height;
    /**
     * Overlay offsets are stored with no range check, so negative values pass through unchanged.
     */
    private final int overlay_offset_x;
    private final int overlay_offset_y;
    /**
     * Full sizes of each layer's texture, the kind of values drawTexture takes as textureWidth and
     * textureHeight. A zero here is passed on as is.
     */
    private final int health_background_texture_width;
    private final int health_background_texture_height;
    private final int health_color_texture_width;
    private final int health_color_texture_height;
    private final int overlay_texture_width;
    private final int overlay_texture_height;
    /**
     * Top-left corner of each layer's region inside its texture, the kind of values drawTexture
     * takes as u and v.
     */
    private final int health_background_texture_coord_x;
    private final int health_background_texture_coord_y;
    private final int health_color_texture_coord_x;
    private final int health_color_texture_coord_y;
    private final int overlay_texture_coord_x;
    private final int overlay_texture_coord_y;

    /**
     * Copies each argument into its field with no validation. The nineteen positional parameters
     * are three locations followed by sixteen ints, so swapping two int arguments still compiles
     * and silently mixes up values. Callers must follow this exact order.
     */
    public BossBarTextures(
            ResourceLocation background,
            ResourceLocation progress,
            ResourceLocation overlay,
            int overlay_width,
            int overlay_height,
            int overlay_offset_x,
            int overlay_offset_y,
            int health_background_texture_width,
            int health_background_texture_height,
            int health_color_texture_width,
            int health_color_texture_height,
            int overlay_texture_width,
            int overlay_texture_height,
            int health_background_texture_coord_x,
            int health_background_texture_coord_y,
            int health_color_texture_coord_x,
            int health_color_texture_coord_y,
            int overlay_texture_coord_x,
            int overlay_texture_coord_y
    ) {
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

    /**
     * Accessors return the stored values unchanged. Every field is final and there are no setters,
     * so the references and numbers never change after construction.
     */
    public ResourceLocation background() {
        return background;
    }

    public ResourceLocation progress() {
        return progress;
    }

    public ResourceLocation overlay() {
        return overlay;
    }

    public int overlay_width() {
        return overlay_width;
    }

    public int overlay_height() {
        return overlay_height;
    }

    public int overlay_offset_x() {
        return overlay_offset_x;
    }

    public int overlay_offset_y() {
        return overlay_offset_y;
    }

    public int health_background_texture_width() {
        return health_background_texture_width;
    }

    public int health_background_texture_height() {
        return health_background_texture_height;
    }

    public int health_color_texture_width() {
        return health_color_texture_width;
    }

    public int health_color_texture_height() {
        return health_color_texture_height;
    }

    public int overlay_texture_width() {
        return overlay_texture_width;
    }

    public int overlay_texture_height() {
        return overlay_texture_height;
    }

    public int health_background_texture_coord_x() {
        return health_background_texture_coord_x;
    }

    public int health_background_texture_coord_y() {
        return health_background_texture_coord_y;
    }

    public int health_color_texture_coord_x() {
        return health_color_texture_coord_x;
    }

    public int health_color_texture_coord_y() {
        return health_color_texture_coord_y;
    }

    public int overlay_texture_coord_x() {
        return overlay_texture_coord_x;
    }

    public int overlay_texture_coord_y() {
        return overlay_texture_coord_y;
    }

    /**
     * second_phase is a Boolean that is unboxed by the if, so passing null throws
     * NullPointerException instead of falling back to the normal set.
     */
    public static BossBarTextures resolve(
            BossBarData data,
            Boolean second_phase
    ) {
        // With true, every value comes from a second_phase_* getter of data, listed in the same
        // order as the constructor's parameters.
        if (second_phase) {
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
        }

        // Used whenever second_phase is false. Both branches list their nineteen arguments in
        // constructor order, so a new field means editing the constructor and both calls together.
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
