/*
 * Injects at the start of the boss overlay's render method and draws boss bars through the mod's
 * pipeline, using one static pipeline and one static graphics adapter shared by every call. It
 * returns early when minecraft.field_71439_g is null or the general config turns the feature off.
 * Otherwise it wraps the overlay's events map, enables default blending, gives the frame's stack
 * to the graphics adapter and runs the pipeline. Blending is turned off in a finally block, even
 * if drawing throws.
 */
package com.belrobex.enhanced_boss_bars.mixins;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;
import com.belrobex.enhanced_boss_bars.config.ConfigManager;
import com.belrobex.enhanced_boss_bars.implementation.ForgeBossBarGraphics;
import com.belrobex.enhanced_boss_bars.implementation.ForgeBossBars;
import com.belrobex.enhanced_boss_bars.render.BossBarRenderPipeline;
import com.belrobex.enhanced_boss_bars.render.interfaces.BossBars;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.overlay.BossOverlayGui;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(BossOverlayGui.class)
public abstract class BossHealthOverlayRenderMixin {

    @Unique
    private static final BossBarRenderPipeline pipeline = new BossBarRenderPipeline();

    @Unique
    private static final ForgeBossBarGraphics graphics = new ForgeBossBarGraphics();

    @Inject(method = "render", at = @At("HEAD"), cancellable = true)
    private void enhancedBossBars$render(MatrixStack matrixStack, final CallbackInfo ci) {
        final Minecraft minecraft = Minecraft.func_71410_x();

        if (minecraft.field_71439_g == null)
            return;

        if (!ConfigManager.generalConfig().enhanced_boss_bars_enabled)
            return;

        // A fresh wrapper is built each frame around the live map, so bars added or removed since
        // the last frame are seen.
        BossBars bars = new ForgeBossBars(((BossHealthOverlayMixin) this).enhancedBossBars$getEvents());

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        try {
            // begin must come before run so every draw call made by the pipeline finds this
            // frame's stack.
            graphics.begin(matrixStack);
            pipeline.run(graphics, bars);
        } finally {
            RenderSystem.disableBlend();
        }
    }
}
