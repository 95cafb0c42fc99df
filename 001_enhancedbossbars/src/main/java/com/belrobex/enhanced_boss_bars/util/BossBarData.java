/*
 * Holds the full description of one boss bar style: its author and mod id, the base-phase textures
 * with their sizes, region coordinates and offsets, and a parallel second-phase set. It also holds
 * a threshold_phase value and a health_bar_before_overlay flag.
 */
package com.belrobex.enhanced_boss_bars.util;

import net.minecraft.class_2960;

/**
 * health_bar_width, height and offsets exist only once, so the second phase reuses the base-phase
 * health bar geometry; BossBarTextures.resolve switches only the texture and overlay fields per
 * phase.
 */
public record BossBarData(
    String author,
    String mod_id,

    class_2960 health_background_texture,
    class_2960 health_color_texture,
    class_2960 overlay_texture,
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

    class_2960 second_phase_health_background_texture,
    class_2960 second_phase_health_color_texture,
    class_2960 second_phase_overlay_texture,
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

    boolean health_bar_before_overlay
) {

    // Only a strictly positive threshold_phase counts; 0, negative values and NaN all return
    // false.
    public boolean hasSecondPhase() {
        return this.threshold_phase > 0;
    }
}
