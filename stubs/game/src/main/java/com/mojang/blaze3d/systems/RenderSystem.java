// Stand-in for Minecraft 1.16.5's RenderSystem, not the game's class: there is no GPU here, so the
// blend calls do nothing.
package com.mojang.blaze3d.systems;

public class RenderSystem {
    public static void enableBlend() {
    }

    public static void disableBlend() {
    }

    public static void defaultBlendFunc() {
    }
}
