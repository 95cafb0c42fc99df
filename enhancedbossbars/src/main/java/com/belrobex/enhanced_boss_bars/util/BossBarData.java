/*
 * Holds one boss bar's rendering settings as an immutable value: textures, draw sizes, screen
 * offsets, texture sheet sizes and source coordinates. It keeps one full set for the normal phase,
 * and a second set for a second phase that changes textures and overlay geometry but not health
 * bar geometry. The constructor copies each argument into a matching final field, and each
 * accessor returns that field unchanged. Only hasSecondPhase computes anything; it reads
 * threshold_phase to decide whether a second phase exists.
 */
package com.belrobex.enhanced_boss_bars.util;

import net.minecraft.util.ResourceLocation;

/**
 * The class is final, every field is final and there are no setters, so an instance cannot change
 * after construction and can be read repeatedly without copying.
 */
public final class BossBarData {
    /**
     * Stored exactly as passed; nothing in this class checks for null or empty strings.
     */
    private final String author;
    private final String mod_id;
    /**
     * First-phase textures; the background, color and overlay each have their own size and
     * coordinate fields further down.
     */
    private final ResourceLocation health_background_texture;
    private final ResourceLocation health_color_texture;
    private final ResourceLocation overlay_texture;
    /**
     * Drawn size of the health bar. No second-phase copies of this field or the offsets below
     * exist, so both phases share the same health bar width, height and position.
     */
    private final int health_bar_width;
    private final int health_bar_height;
    private final int health_offset_x;
    private final int health_offset_y;
    /**
     * Overlay drawn size and offset for the first phase; the second phase has its own four
     * matching fields.
     */
    private final int overlay_width;
    private final int overlay_height;
    private final int overlay_offset_x;
    private final int overlay_offset_y;
    /**
     * Full pixel size of each texture sheet, kept apart from the drawn sizes above, so a sheet can
     * be larger than the region taken from it.
     */
    private final int health_background_texture_width;
    private final int health_background_texture_height;
    private final int health_color_texture_width;
    private final int health_color_texture_height;
    private final int overlay_texture_width;
    private final int overlay_texture_height;
    /**
     * Top-left corner of the region read from each texture sheet, as an x and y pair for each of
     * the three textures.
     */
    private final int health_background_texture_coord_x;
    private final int health_background_texture_coord_y;
    private final int health_color_texture_coord_x;
    private final int health_color_texture_coord_y;
    private final int overlay_texture_coord_x;
    private final int overlay_texture_coord_y;
    /**
     * Second-phase textures, read through their own accessors. These are stored even when
     * hasSecondPhase returns false, so a caller must check that method before relying on them.
     */
    private final ResourceLocation second_phase_health_background_texture;
    private final ResourceLocation second_phase_health_color_texture;
    private final ResourceLocation second_phase_overlay_texture;
    /**
     * Second-phase overlay geometry, independent of the first-phase overlay fields.
     */
    private final int second_phase_overlay_width;
    private final int second_phase_overlay_height;
    private final int second_phase_overlay_offset_x;
    private final int second_phase_overlay_offset_y;
    /**
     * Second-phase sheet sizes and coordinates mirror the first-phase groups one for one.
     */
    private final int second_phase_health_background_texture_width;
    private final int second_phase_health_background_texture_height;
    private final int second_phase_health_color_texture_width;
    private final int second_phase_health_color_texture_height;
    private final int second_phase_overlay_texture_width;
    private final int second_phase_overlay_texture_height;
    private final int second_phase_health_background_texture_coord_x;
    private final int second_phase_health_background_texture_coord_y;
    private final int second_phase_health_color_texture_coord_x;
    private final int second_phase_health_color_texture_coord_y;
    private final int second_phase_overlay_texture_coord_x;
    private final int second_phase_overlay_texture_coord_y;
    /**
     * Sole input to hasSecondPhase: any positive value turns the second phase on, while zero,
     * negative values or NaN leave it off.
     */
    private final double threshold_phase;
    /**
     * Draw-order flag, stored and returned unchanged; the order it selects is up to the caller.
     */
    private final boolean health_bar_before_overlay;

    /**
     * Takes 46 positional arguments in exactly the field order above. Many neighbouring parameters
     * share the int type, so swapping two of them, such as an x and y coordinate, still compiles
     * and only shows up as a misdrawn bar. Any new field has to be added here, in the assignments
     * and in every call site at the same position.
     */
    public BossBarData(
            String author,
            String mod_id,
            ResourceLocation health_background_texture,
            ResourceLocation health_color_texture,
            ResourceLocation overlay_texture,
            int health_bar_width,
            int health_bar_height,
            int health_offset_x,
            int health_offset_y,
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
            int overlay_texture_coord_y,
            ResourceLocation second_phase_health_background_texture,
            ResourceLocation second_phase_health_color_texture,
            ResourceLocation second_phase_overlay_texture,
            int second_phase_overlay_width,
            int second_phase_overlay_height,
            int second_phase_overlay_offset_x,
            int second_phase_overlay_offset_y,
            int second_phase_health_background_texture_width,
            int second_phase_health_background_texture_height,
            int second_phase_health_color_texture_width,
            int second_phase_health_color_texture_height,
            int second_phase_overlay_texture_width,
            int second_phase_overlay_texture_height,
            int second_phase_health_background_texture_coord_x,
            int second_phase_health_background_texture_coord_y,
            int second_phase_health_color_texture_coord_x,
            int second_phase_health_color_texture_coord_y,
            int second_phase_overlay_texture_coord_x,
            int second_phase_overlay_texture_coord_y,
            double threshold_phase,
            boolean health_bar_before_overlay) {
            
        // Each assignment copies its argument as is: no null check, no range check, and no link
        // enforced between drawn sizes, sheet sizes and coordinates.
        this.author = author;
        this.mod_id = mod_id;
        this.health_background_texture = health_background_texture;
        this.health_color_texture = health_color_texture;
        this.overlay_texture = overlay_texture;
        this.health_bar_width = health_bar_width;
        this.health_bar_height = health_bar_height;
        this.health_offset_x = health_offset_x;
        this.health_offset_y = health_offset_y;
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
        
        // Вторая фаза может иметь другое смещение и размер оверлея
        this.second_phase_overlay_width = second_phase_overlay_width;
        this.second_phase_overlay_height = second_phase_overlay_height;
        this.second_phase_overlay_offset_x = second_phase_overlay_offset_x;
        this.second_phase_overlay_offset_y = second_phase_overlay_offset_y;
        
        // Текстуры и размеры для второй фазы
        this.second_phase_health_background_texture = second_phase_health_background_texture;
        this.second_phase_health_color_texture = second_phase_health_color_texture;
        this.second_phase_overlay_texture = second_phase_overlay_texture;
        // Each assignment is independent, so the order of these groups does not matter; what
        // matters is that every parameter reaches the field of the same name.
        this.second_phase_health_background_texture_width = second_phase_health_background_texture_width;
        this.second_phase_health_background_texture_height = second_phase_health_background_texture_height;
        this.second_phase_health_color_texture_width = second_phase_health_color_texture_width;
        this.second_phase_health_color_texture_height = second_phase_health_color_texture_height;
        this.second_phase_overlay_texture_width = second_phase_overlay_texture_width;
        this.second_phase_overlay_texture_height = second_phase_overlay_texture_height;
        this.second_phase_health_background_texture_coord_x = second_phase_health_background_texture_coord_x;
        this.second_phase_health_background_texture_coord_y = second_phase_health_background_texture_coord_y;
        this.second_phase_health_color_texture_coord_x = second_phase_health_color_texture_coord_x;
        this.second_phase_health_color_texture_coord_y = second_phase_health_color_texture_coord_y;
        this.second_phase_overlay_texture_coord_x = second_phase_overlay_texture_coord_x;
        this.second_phase_overlay_texture_coord_y = second_phase_overlay_texture_coord_y;
        
        // Stored without clamping, so the sign of the passed value alone decides what
        // hasSecondPhase reports.
        this.threshold_phase = threshold_phase;
        this.health_bar_before_overlay = health_bar_before_overlay;
    }

    /**
     * Accessors are named after the fields, in the style of record components, and return the
     * stored values directly. The ResourceLocation accessors hand back the same reference held in
     * the field.
     */
    public String author() { return author; }
    public String mod_id() { return mod_id; }
    public ResourceLocation health_background_texture() { return health_background_texture; }
    public ResourceLocation health_color_texture() { return health_color_texture; }
    public ResourceLocation overlay_texture() { return overlay_texture; }
    public int health_bar_width() { return health_bar_width; }
    public int health_bar_height() { return health_bar_height; }
    public int health_offset_x() { return health_offset_x; }
    public int health_offset_y() { return health_offset_y; }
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
     * These return the stored second-phase values whether or not hasSecondPhase is true, so a bar
     * built without a second phase can still return whatever the builder passed here.
     */
    public ResourceLocation second_phase_health_background_texture() { return second_phase_health_background_texture; }
    public ResourceLocation second_phase_health_color_texture() { return second_phase_health_color_texture; }
    public ResourceLocation second_phase_overlay_texture() { return second_phase_overlay_texture; }
    public int second_phase_overlay_width() { return second_phase_overlay_width; }
    public int second_phase_overlay_height() { return second_phase_overlay_height; }
    public int second_phase_overlay_offset_x() { return second_phase_overlay_offset_x; }
    public int second_phase_overlay_offset_y() { return second_phase_overlay_offset_y; }
    public int second_phase_health_background_texture_width() { return second_phase_health_background_texture_width; }
    public int second_phase_health_background_texture_height() { return second_phase_health_background_texture_height; }
    public int second_phase_health_color_texture_width() { return second_phase_health_color_texture_width; }
    public int second_phase_health_color_texture_height() { return second_phase_health_color_texture_height; }
    public int second_phase_overlay_texture_width() { return second_phase_overlay_texture_width; }
    public int second_phase_overlay_texture_height() { return second_phase_overlay_texture_height; }
    public int second_phase_health_background_texture_coord_x() { return second_phase_health_background_texture_coord_x; }
    public int second_phase_health_background_texture_coord_y() { return second_phase_health_background_texture_coord_y; }
    public int second_phase_health_color_texture_coord_x() { return second_phase_health_color_texture_coord_x; }
    public int second_phase_health_color_texture_coord_y() { return second_phase_health_color_texture_coord_y; }
    public int second_phase_overlay_texture_coord_x() { return second_phase_overlay_texture_coord_x; }
    public int second_phase_overlay_texture_coord_y() { return second_phase_overlay_texture_coord_y; }
    
    /**
     * Returns the raw threshold; how it compares with the boss's current health is decided by the
     * caller, since only its sign is used here.
     */
    public double threshold_phase() { return threshold_phase; }
    public boolean health_bar_before_overlay() { return health_bar_before_overlay; }
    
    /**
     * Uses a strict greater-than check: 0.5 gives true, 0.0 and -1.0 give false, and NaN also
     * gives false because any comparison with NaN is false. No other field affects the result, so
     * second-phase textures set alongside a zero threshold are ignored by this check.
     */
    public boolean hasSecondPhase() {
        return threshold_phase > 0;
    }
}
