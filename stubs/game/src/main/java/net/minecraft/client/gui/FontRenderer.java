// Stand-in for Minecraft 1.16.5's FontRenderer, not the game's class: a fixed 6-pixel advance per
// character, 9 pixels high; drawing prints the text and its screen rectangle.
package net.minecraft.client.gui;

import com.mojang.blaze3d.matrix.MatrixStack;

public class FontRenderer {
    public final int field_78288_b = 9;

    public int func_78256_a(String text) {
        return text.length() * 6;
    }

    public int func_238405_a_(MatrixStack matrixStack, String text, float x, float y, int color) {
        return draw(matrixStack, text, x, y, color, true);
    }

    public int func_238421_b_(MatrixStack matrixStack, String text, float x, float y, int color) {
        return draw(matrixStack, text, x, y, color, false);
    }

    private int draw(MatrixStack matrixStack, String text, float x, float y, int color, boolean shadow) {
        System.out.println("[draw] text \"" + text + "\" color " + String.format("#%06X", color & 0xFFFFFF)
                + (shadow ? " shadow" : "") + " at " + AbstractGui.rectangle(matrixStack, x, y, func_78256_a(text), field_78288_b));
        // Both calls return the same end position, while the game's shadowed draw returns one
        // pixel more.
        return (int) x + func_78256_a(text);
    }
}
