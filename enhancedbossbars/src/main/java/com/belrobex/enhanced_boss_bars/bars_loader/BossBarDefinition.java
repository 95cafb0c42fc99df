package com.belrobex.enhanced_boss_bars.bars_loader;

import com.belrobex.enhanced_boss_bars.util.BossBarKey;

import net.minecraft.util.ResourceLocation;

// This class is used for parsing JSON files with Gson
public class BossBarDefinition {
    public String author; // who made that boss bar, can be used as unique id for config
    public String key; // entity name, if type is color, it's actual color
    /**
     * Read by enum constant name; the type decides the lookup mode in BossBarsManager.getBossBar.
     */
    public BossBarKey.Type type;
    public String mod_id; // Id of mod, this boss bar is used for, "" or "minecraft" if vanilla
    public ResourceLocation health_background_texture;
    public ResourceLocation health_color_texture;
    public ResourceLocation overlay_texture;
    /**
     * Gson builds this through the no-arg constructor, so fields missing from the JSON keep their
     * initializers; those without one stay 0 for int and null for Integer.
     */
    public int health_bar_width;
    public int health_bar_height;
    public int health_offset_x = 0;
    public int health_offset_y;
    public int overlay_width;
    public int overlay_height;
    public int overlay_offset_x = 0;
    public int overlay_offset_y = 0;
    /**
     * Boxed so an absent value can be told apart from 0; BossBarsLoader.applyTextureSizeDefaults
     * replaces these nulls before the data is built.
     */
    public Integer health_background_texture_width; // null = use health_bar_width
    public Integer health_background_texture_height; // null = use health_bar_height
    public Integer health_color_texture_width; // null = use health_bar_width
    public Integer health_color_texture_height; // null = use health_bar_height
    public Integer overlay_texture_width; // null = use overlay_width
    public Integer overlay_texture_height; // null = use overlay_height

    // The offset of the portion of the texture used to display the health bar.
    public int health_background_texture_coord_x = 0;
    public int health_background_texture_coord_y = 0;
    public int health_color_texture_coord_x = 0;
    public int health_color_texture_coord_y = 0;
    public int overlay_texture_coord_x = 0;
    public int overlay_texture_coord_y = 0;

    public ResourceLocation second_phase_health_background_texture = null;
    public ResourceLocation second_phase_health_color_texture = null;
    public ResourceLocation second_phase_overlay_texture = null;

    /**
     * Null until applyTextureSizeDefaults copies the first-phase overlay size and offset.
     */
    public Integer second_phase_overlay_width;
    public Integer second_phase_overlay_height;
    public Integer second_phase_overlay_offset_x;
    public Integer second_phase_overlay_offset_y;
    public Integer second_phase_health_background_texture_width; // null = use health_background_texture_width
    public Integer second_phase_health_background_texture_height; // null = use health_background_texture_height
    public Integer second_phase_health_color_texture_width; // null = use health_color_texture_width
    public Integer second_phase_health_color_texture_height; // null = use health_color_texture_height
    public Integer second_phase_overlay_texture_width; // null = use overlay_texture_width
    public Integer second_phase_overlay_texture_height; // null = use overlay_texture_height
    public int second_phase_health_background_texture_coord_x = 0;
    public int second_phase_health_background_texture_coord_y = 0;
    public int second_phase_health_color_texture_coord_x = 0;
    public int second_phase_health_color_texture_coord_y = 0;
    public int second_phase_overlay_texture_coord_x = 0;
    public int second_phase_overlay_texture_coord_y = 0;

    public double threshold_phase = 0;
    public boolean health_bar_before_overlay = true; // the order in which the health bar and overlay are drawn.
}
