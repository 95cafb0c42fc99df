/*
 * Gson-bound general options read by the render pipeline and by the preview. Positions are
 * percentages of the screen, scale feeds the graphics' effective scale, and max_boss_bars limits
 * how many bars are taken. The two enums choose the side the stack is anchored on and the
 * direction in which it grows.
 */
package com.belrobex.enhanced_boss_bars.config.util;

/**
 * The options of the General tab. The defaults are the ones the screen resets to.
 */
public class GeneralConfig {
    public boolean enhanced_boss_bars_enabled = true;
    public boolean override_all_boss_bars = false;
    public int scale = 3;

    // Percentages of the screen width and height
    public int position_x = 50;
    public int position_y = 1;
    public HorizontalAlignment horizontal_alignment = HorizontalAlignment.Center;
    public VerticalDirection vertical_direction = VerticalDirection.Down;

    public int max_boss_bars = 3;

    public boolean bar_preview = false;
    public boolean max_boss_bars_preview = false;

    public enum HorizontalAlignment {
        Left,
        Center,
        Right
    }

    public enum VerticalDirection {
        Down,
        Up
    }
}
