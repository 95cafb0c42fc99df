/*
 * Implements BossBarGraphics on top of the game client. Screen size, text width and scale factor
 * are read from the client captured at construction, and text and textures are drawn through a
 * stored matrix stack. begin must hand in that stack before any draw or scale call, since those
 * methods use it directly and it is null until then. pushScale and popScale must be called in
 * pairs.
 */
package com.belrobex.enhanced_boss_bars.implementation;

import com.mojang.blaze3d.systems.RenderSystem;
import com.belrobex.enhanced_boss_bars.render.interfaces.BossBarGraphics;

import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_4587;

public class FabricBossBarGraphics implements BossBarGraphics {
    private final class_310 client = class_310.method_1551();
    private final class_327 textRenderer = client.field_1772;
    private class_4587 matrixStack;

    @Override
    public int screenWidth() {
        return client.method_22683().method_4486();
    }

    @Override
    public int screenHeight() {
        return client.method_22683().method_4502();
    }

    @Override
    public int textWidth(String text) {
        return textRenderer.method_1727(text);
    }

    @Override
    public void drawTexture(class_2960 texture, int x, int y, int u, int v, int w, int h, int tw, int th) {
        // Blending is turned on only around this single draw and is turned off again afterwards.
        class_310.method_1551().method_1531().method_22813(texture);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        class_332.method_25291(matrixStack, x, y, 0, u, v, w, h, th, tw);
        RenderSystem.disableBlend();
    }

    @Override
    public void drawText(String text, int x, int y, int color, boolean shadow) {
        if (shadow) {
            textRenderer.method_1720(matrixStack, text, x, y, color);
        } else {
            textRenderer.method_1729(matrixStack, text, x, y, color);
        }
    }

    public void begin(class_4587 matrixStack) {
        this.matrixStack = matrixStack;
    }

    @Override
    public void pushScale(float scale, float pivotX, float pivotY) {
        // The negated pivot in the final call cancels the first offset, so the scale is applied
        // about the given pivot point.
        matrixStack.method_22903();
        matrixStack.method_22904(pivotX, pivotY, 0);
        matrixStack.method_22905(scale, scale, 1f);
        matrixStack.method_22904(-pivotX, -pivotY, 0);
    }

    @Override
    public void popScale() {
        matrixStack.method_22909();
    }

    @Override
    public float effectiveScale(int bar_scale) {
        // The bar scale is divided by a value read from the window; for example, a bar scale of 3
        // with a value of 2 gives 1.5.
        return bar_scale / (float) client.method_22683().method_4495();
    }
}
