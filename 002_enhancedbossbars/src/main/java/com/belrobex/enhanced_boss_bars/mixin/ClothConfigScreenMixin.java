/*
 * Draws a boss bar preview after the Cloth Config screen finishes drawing, but only on the screen
 * that the mod's own ClothConfigScreen reports as current. Each screen holds one
 * FabricBossBarGraphics, which is given the context's matrix object and then passed to
 * BossBarPreviewRenderer.
 */
package com.belrobex.enhanced_boss_bars.mixin;

import com.belrobex.enhanced_boss_bars.config.render.BossBarPreviewRenderer;
import com.belrobex.enhanced_boss_bars.implementation.FabricBossBarGraphics;

import me.shedaniel.clothconfig2.gui.ClothConfigScreen;

import net.minecraft.class_332;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ClothConfigScreen.class)
public abstract class ClothConfigScreenMixin {
    /**
     * One graphics adapter per screen instance, reused every frame instead of being created on
     * each draw.
     */
    @Unique
    private final FabricBossBarGraphics graphics = new FabricBossBarGraphics();

    @Inject(method = "method_25394", at = @At("TAIL"))
    private void renderPreview(class_332 context, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        // Every ClothConfigScreen gets this injection, so this identity check keeps the preview
        // off all screens except the current one.
        if ((Object) this != com.belrobex.enhanced_boss_bars.config.ClothConfigScreen.getCurrentScreen()) return;

        // Draw the preview above the rest of the screen
        context.method_51452();
        context.method_51448().method_22903();
        context.method_51448().method_22904(0.0, 0.0, 1000.0);

        graphics.begin(context.method_51448());
        BossBarPreviewRenderer.render(graphics);

        context.method_51452();
        context.method_51448().method_22909();
    }
}
