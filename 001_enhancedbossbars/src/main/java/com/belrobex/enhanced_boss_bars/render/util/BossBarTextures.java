/*
 * Picks the texture set for one phase of a boss bar. resolve copies either the base-phase or the
 * second-phase group of fields from BossBarData into one flat record, so later code reads the same
 * accessor names whichever phase is active. Health bar size and offsets are not part of the set,
 * and BossBarLayout takes them from BossBarData in both phases.
 */
package com.belrobex.enhanced_boss_bars.render.util;

import com.belrobex.enhanced_boss_bars.util.BossBarData;

import net.minecraft.class_2960;

/**
 * Holds three texture identifiers, with texture dimensions and region coordinates for each; the
 * overlay also carries its drawn width and height and an offset added to its position.
 */
public record BossBarTextures(
    class_2960 background,
    class_2960 progress,
    class_2960 overlay,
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

    /**
     * Both branches pass all nineteen arguments by position, so adding or reordering a record
     * component must be matched in both constructor calls here.
     */
    public static BossBarTextures resolve(BossBarData data, Boolean second_phase) {
        // second_phase is a boxed Boolean that is unboxed here, so a null argument throws
        // NullPointerException.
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

        // Otherwise the base-phase fields are copied in the same order.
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
