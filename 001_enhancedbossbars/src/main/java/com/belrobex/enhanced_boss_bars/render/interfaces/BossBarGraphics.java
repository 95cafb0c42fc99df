/*
 * Declares the drawing surface the boss bar code works through: screen size, text measurement,
 * textured quads, text, and scale push/pop calls.
 */
package com.belrobex.enhanced_boss_bars.render.interfaces;

import net.minecraft.class_2960;

public interface BossBarGraphics {
    int screenWidth();

    int screenHeight();

    int textWidth(String text);

    void drawTexture(
        class_2960 texture,
        int x, int y, int u, int v,
        int width, int height,
        int texture_width, int texture_height
    );

    void drawText(
        String text,
        int x, int y,
        int color,
        boolean shadow
    );

    void pushScale(float x, float y, float scale);

    void popScale();

    float effectiveScale(int scale_setting);
}
