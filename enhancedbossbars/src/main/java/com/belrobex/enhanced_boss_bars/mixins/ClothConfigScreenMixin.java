/*
 * After a Cloth Config screen finishes rendering, draws the mod's boss bar preview on top of it,
 * but only when this screen is the one the mod's own ClothConfigScreen reports as current. It
 * pushes an entry, applies an offset of 1000 on the third axis, renders the preview through its
 * own graphics adapter, and pops, so the screen's stack is left as it was.
 */
package com.belrobex.enhanced_boss_bars.mixins;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.belrobex.enhanced_boss_bars.config.render.BossBarPreviewRenderer;
import com.belrobex.enhanced_boss_bars.implementation.ForgeBossBarGraphics;

import me.shedaniel.clothconfig2.gui.ClothConfigScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ClothConfigScreen.class)
public abstract class ClothConfigScreenMixin {
    @Unique
    private final ForgeBossBarGraphics graphics = new ForgeBossBarGraphics();

    @Inject(method = "render", at = @At("TAIL"))
    private void renderPreview(MatrixStack matrixStack, int mouseX, int mouseY, float delta, final CallbackInfo ci) {
        // The cast to Object allows an identity comparison against the mod's current screen, since
        // the mixin class is not typed as the target.
        if ((Object) this != com.belrobex.enhanced_boss_bars.config.ClothConfigScreen.getCurrentScreen())
            return;

        this.graphics.begin(matrixStack);

        matrixStack.func_227860_a_();
        matrixStack.func_227861_a_(0.0d, 0.0d, 1000.0d);
        BossBarPreviewRenderer.render(this.graphics);
        matrixStack.func_227865_b_();
    }
}
