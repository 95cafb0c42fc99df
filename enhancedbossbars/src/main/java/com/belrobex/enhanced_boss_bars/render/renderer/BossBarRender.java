/*
 * Draws one boss bar from its matched entry, computed layout and resolved textures, sending every
 * draw through BossBarGraphics. draw chooses whether the health bar or the overlay goes first. It
 * then adds an outlined name only for generic entries, so the name lands on top of both. The name
 * colour comes from a fixed table shared by all instances.
 */
package com.belrobex.enhanced_boss_bars.render.renderer;

import com.belrobex.enhanced_boss_bars.render.interfaces.BossBarGraphics;
import com.belrobex.enhanced_boss_bars.render.util.BossBarLayout;
import com.belrobex.enhanced_boss_bars.render.util.BossBarTextures;
import com.belrobex.enhanced_boss_bars.util.BossBarData;
import com.belrobex.enhanced_boss_bars.util.BossBarEntry;

import java.util.HashMap;
import java.util.Map;

public class BossBarRender {

    // Name text colors, keyed by boss bar color name
    private static final Map<String, Integer> colors = new HashMap<>();

    static {
        colors.put("pink", 0xF90CBC);
        colors.put("blue", 0x299CBC);
        colors.put("red", 0xAD2831);
        colors.put("green", 0x3EBE6D);
        colors.put("yellow", 0xFFB300);
        colors.put("purple", 0x610CF9);
        colors.put("white", 0xEBF8FF);
    }

    /**
     * Paint order decides what is visible: whatever is drawn second covers the first wherever they
     * overlap.
     */
    public void draw(BossBarGraphics bridge, BossBarEntry entry, BossBarLayout layout, BossBarTextures textures, float percent, String name) {
        BossBarData boss_bar = entry.data();
        // When health_bar_before_overlay is true the overlay frames the health bar. Otherwise the
        // health bar covers the overlay.
        if (boss_bar.health_bar_before_overlay()) {
            drawHealth(bridge, boss_bar, layout, textures, percent);
            drawOverlay(bridge, layout, textures);
        } else {
            drawOverlay(bridge, layout, textures);
            drawHealth(bridge, boss_bar, layout, textures, percent);
        }
        // Non-generic entries get no name text from this class.
        if (entry.generic()) {
            drawName(bridge, entry, layout, name);
        }
    }

    /**
     * The background always spans health_bar_width. Only the progress texture is shortened.
     */
    private void drawHealth(BossBarGraphics bridge, BossBarData boss_bar, BossBarLayout layout, BossBarTextures textures, float percent) {
        bridge.drawTexture(textures.background(),
                layout.health_x(), layout.health_y(),
                textures.health_background_texture_coord_x(), textures.health_background_texture_coord_y(),
                boss_bar.health_bar_width(), boss_bar.health_bar_height(),
                textures.health_background_texture_width(), textures.health_background_texture_height());
        // The filled width is truncated toward zero. For example, a width of 182 at percent 0.37
        // gives 67.34, drawn as 67, and percent 0 draws a zero-width strip. Percent is not clamped
        // here.
        bridge.drawTexture(textures.progress(),
                layout.health_x(), layout.health_y(),
                textures.health_color_texture_coord_x(), textures.health_color_texture_coord_y(),
                (int) (boss_bar.health_bar_width() * percent), boss_bar.health_bar_height(),
                textures.health_color_texture_width(), textures.health_color_texture_height());
    }

    private void drawOverlay(BossBarGraphics bridge, BossBarLayout layout, BossBarTextures textures) {
        bridge.drawTexture(textures.overlay(),
                layout.overlay_x(), layout.overlay_y(),
                textures.overlay_texture_coord_x(), textures.overlay_texture_coord_y(),
                textures.overlay_width(), textures.overlay_height(),
                textures.overlay_texture_width(), textures.overlay_texture_height());
    }

    private void drawName(BossBarGraphics bridge, BossBarEntry entry, BossBarLayout layout, String name) {
        // 0xFFFFFF is used when the key value is not one of the seven names above.
        int color = colors.getOrDefault(entry.key().value(), 0xFFFFFF);
        int x = layout.name_x(), y = layout.name_y();
        // Dark outline drawn at the eight neighbouring offsets
        int[][] outline = {{-1,0},{1,0},{0,-1},{0,1},{-1,-1},{-1,1},{1,-1},{1,1}};
        // The outline passes run before the main text, so the coloured text at the centre covers
        // them and only the one-pixel fringe stays dark.
        for (int[] o : outline) bridge.drawText(name, x + o[0], y + o[1], 0x161616, false);
        bridge.drawText(name, x, y, color, false);
    }
}
