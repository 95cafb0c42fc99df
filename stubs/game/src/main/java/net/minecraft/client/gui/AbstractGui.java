// Stand-in for Minecraft 1.16.5's AbstractGui, not the game's class: the renderer prints each draw
// with its screen rectangle after the MatrixStack transform, instead of drawing it.
package net.minecraft.client.gui;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.Minecraft;

public abstract class AbstractGui {
    /**
     * Blits a width x height region at (u, v) of the bound texture, whose full size is
     * textureWidth x textureHeight.
     */
    public static void func_238463_a_(MatrixStack matrixStack, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        System.out.println("[draw] texture " + Minecraft.func_71410_x().func_110434_K().getBound()
                + " uv " + number(u) + "," + number(v) + " size " + width + "x" + height
                + " of " + textureWidth + "x" + textureHeight + " at " + rectangle(matrixStack, x, y, width, height));
    }

    /**
     * "(left,top)-(right,bottom)" on the screen.
     */
    public static String rectangle(MatrixStack matrixStack, double x, double y, double width, double height) {
        double[] from = matrixStack.transform(x, y);
        double[] to = matrixStack.transform(x + width, y + height);
        return "(" + number(from[0]) + "," + number(from[1]) + ")-(" + number(to[0]) + "," + number(to[1]) + ")";
    }

    private static String number(double value) {
        return value == Math.rint(value) ? Long.toString(Math.round(value)) : String.format("%.2f", value);
    }
}
