// Stand-in for Minecraft 1.16.5's MatrixStack, not the game's class: a stack of translate and scale
// transforms, the only ones the mod uses.
package com.mojang.blaze3d.matrix;

import java.util.ArrayDeque;
import java.util.Deque;

public class MatrixStack {
    // Each entry is {scaleX, scaleY, scaleZ, translateX, translateY, translateZ}: p' = scale * p + translate.
    private final Deque<double[]> stack = new ArrayDeque<>();

    public MatrixStack() {
        stack.push(new double[]{1, 1, 1, 0, 0, 0});
    }

    public void func_227860_a_() {
        stack.push(stack.peek().clone());
    }

    public void func_227865_b_() {
        stack.pop();
    }

    public void func_227861_a_(double x, double y, double z) {
        double[] top = stack.peek();
        top[3] += top[0] * x;
        top[4] += top[1] * y;
        top[5] += top[2] * z;
    }

    /**
     * Keeps no normal matrix, unlike the game's scale, which also updates one for lighting.
     */
    public void func_227862_a_(float x, float y, float z) {
        double[] top = stack.peek();
        top[0] *= x;
        top[1] *= y;
        top[2] *= z;
    }

    /**
     * Stand-in only: where the point (x, y) lands on the screen.
     */
    public double[] transform(double x, double y) {
        double[] top = stack.peek();
        return new double[]{top[0] * x + top[3], top[1] * y + top[4]};
    }
}
