/*
 * Implements the shared BossBarGraphics drawing interface on top of the game client. Screen size,
 * text width and GUI scale are read from the client on each call, while textures, text and scale
 * transforms go through a MatrixStack handed in by begin. The stack is kept in a mutable field, so
 * begin must run before any drawing or scale call, and requireMatrixStack throws
 * IllegalStateException if it never has. pushScale and popScale must be called in pairs on the
 * same stack.
 */
package com.belrobex.enhanced_boss_bars.implementation;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.belrobex.enhanced_boss_bars.render.interfaces.BossBarGraphics;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.AbstractGui;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.util.ResourceLocation;

public class ForgeBossBarGraphics implements BossBarGraphics {

    /**
     * Both fields are read once when the instance is built and reused for every later call.
     */
    private final Minecraft minecraft = Minecraft.func_71410_x();

    private final FontRenderer font = this.minecraft.field_71466_p;

    /**
     * Null until the first begin call, and never cleared afterwards, so it holds the last stack
     * passed in.
     */
    private MatrixStack matrixStack;

    /**
     * Debe llamarse antes de dibujar, con el stack del frame actual.
     */
    public void begin(MatrixStack matrixStack) {
        this.matrixStack = matrixStack;
    }

    @Override
    public int screenWidth() {
        // Queried on every call rather than cached, so the value reflects the client's state at
        // that moment.
        return this.minecraft.func_228018_at_().func_198107_o();
    }

    @Override
    public int screenHeight() {
        return this.minecraft.func_228018_at_().func_198087_p();
    }

    @Override
    public int textWidth(final String text) {
        return this.font.func_78256_a(text);
    }

    @Override
    public void drawTexture(
            final ResourceLocation texture,
            final int x, final int y,
            final int u, final int v,
            final int width, final int height,
            final int textureWidth, final int textureHeight
    ) {
        // A null texture returns before anything is bound, so callers need no null check of their
        // own for optional layers.
        if (texture == null)
            return;

        this.minecraft.func_110434_K().func_110577_a(texture);
        // AbstractGui.blit(matrices, x, y, textureUStart, textureVStart, width, height, textureWidth, textureHeight)
        AbstractGui.func_238463_a_(
                this.requireMatrixStack(),
                x, y,
                u, v,
                width, height,
                textureWidth, textureHeight
        );
    }

    @Override
    public void drawText(final String text, final int x, final int y, final int color, final boolean shadow) {
        // The flag only selects between two font calls that take the same arguments; both need the
        // stored stack.
        if (shadow) {
            this.font.func_238405_a_(this.requireMatrixStack(), text, x, y, color);
        } else {
            this.font.func_238421_b_(this.requireMatrixStack(), text, x, y, color);
        }
    }

    @Override
    public void pushScale(final float scale, final float centerX, final float centerY) {
        // Pushing a new entry first lets popScale discard the whole transform at once. Offsetting
        // by the pivot, scaling, then offsetting back keeps (centerX, centerY) fixed: scale 2
        // around (100, 50) leaves (100, 50) in place and sends (110, 50) to (120, 50). The third
        // factor of 1 leaves that axis unscaled.
        this.requireMatrixStack().func_227860_a_();
        this.requireMatrixStack().func_227861_a_(centerX, centerY, 0f);
        this.requireMatrixStack().func_227862_a_(scale, scale, 1f);
        this.requireMatrixStack().func_227861_a_(-centerX, -centerY, 0f);
    }

    @Override
    public void popScale() {
        // Removes the entry added by pushScale; a call without a matching pushScale unbalances the
        // caller's stack.
        this.requireMatrixStack().func_227865_b_();
    }

    @Override
    public float effectiveScale(int modScale) {
        // The float cast keeps the fraction. For example, modScale 3 with a GUI factor of 2 gives
        // 1.5, not 1.
        return modScale / (float) this.minecraft.func_228018_at_().func_198100_s();
    }

    /**
     * Guard shared by every drawing and transform method; the size and text-width queries do not
     * use the stack.
     */
    private MatrixStack requireMatrixStack() {
        if (this.matrixStack == null)
            throw new IllegalStateException("Llama begin(MatrixStack) antes de dibujar");

        return this.matrixStack;
    }
}
