/*
 * Tests the config screen's boss bar preview. The setup loads two definitions, opens the mod's
 * screen and sets its entries through the library screen's find. BossBarPreviewRenderer.render is
 * then drawn into captured output. The tests check that the preview follows unsaved values and
 * shows zero, one or the maximum number of bars.
 */
package com.belrobex.enhanced_boss_bars.config.render;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.belrobex.enhanced_boss_bars.GameTest;
import com.belrobex.enhanced_boss_bars.config.ClothConfigScreen;
import com.belrobex.enhanced_boss_bars.config.ConfigManager;
import com.belrobex.enhanced_boss_bars.config.util.GeneralConfig;
import com.belrobex.enhanced_boss_bars.implementation.ForgeBossBarGraphics;
import com.mojang.blaze3d.matrix.MatrixStack;

import java.io.IOException;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The preview on the mod's config screen, drawn as the screen's mixin draws it.
 */
@SuppressWarnings("unchecked")
class BossBarPreviewRendererTest extends GameTest {
    /**
     * The library's screen type is written out in full because the mod's own ClothConfigScreen is
     * imported under the same simple name.
     */
    private me.shedaniel.clothconfig2.gui.ClothConfigScreen screen;
    private ForgeBossBarGraphics graphics;

    @BeforeEach
    void openScreen() throws IOException {
        definition("wither", "entity.minecraft.wither", "translation", "minecraft", "Alex", "");
        definition("dragon", "entity.minecraft.ender_dragon", "translation", "minecraft", "Alex", "");
        load();
        // The screen is opened with a null parent.
        screen = (me.shedaniel.clothconfig2.gui.ClothConfigScreen) ClothConfigScreen.create(null);
        graphics = new ForgeBossBarGraphics();
    }

    /**
     * Only overlay draws are kept, and their uv and size part is cut out, so each line reads as a
     * texture and a screen rectangle.
     */
    private List<String> preview() {
        return draws(() -> {
            graphics.begin(new MatrixStack());
            BossBarPreviewRenderer.render(graphics);
        }).stream().filter(line -> line.contains("_ov ")).map(line -> line.replaceAll(" uv .* at ", " at "))
                .collect(Collectors.toList());
    }

    @Test
    void previewFollowsTheUnsavedValuesOfTheScreen() {
        screen.find("Bar preview").setValue(true);
        screen.find("Position/Horizontal alignment").setValue(GeneralConfig.HorizontalAlignment.Left);
        screen.find("Boss bar scale").setValue(2);

        // Unsorted names are their keys, so the dragon comes first; scale 2 at GUI scale 2 is 1.
        assertEquals(List.of("[draw] texture test:dragon_ov at (214,2)-(334,12)"), preview());
        // The saved config still holds the defaults, so the screen's edits were not applied.
        assertEquals(GeneralConfig.HorizontalAlignment.Center, ConfigManager.generalConfig().horizontal_alignment);
        assertFalse(ConfigManager.generalConfig().bar_preview);
    }

    @Test
    void previewDrawsNothingOneBarOrTheMaximum() {
        // Both toggles are off by default, so nothing is drawn.
        assertEquals(List.of(), preview());

        screen.find("Bar preview").setValue(true);
        assertEquals(1, preview().size());

        screen.find("Maximum visible boss bars preview").setValue(true);
        screen.find("Maximum visible boss bars at the same time").setValue(4);
        List<String> bars = preview();
        assertEquals(4, bars.size());
        // With two definitions and four bars, round-robin gives the first and third bars the same
        // texture.
        assertEquals(bars.get(0).replaceAll(" at .*", ""), bars.get(2).replaceAll(" at .*", ""));
    }
}
