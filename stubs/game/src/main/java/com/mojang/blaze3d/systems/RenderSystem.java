// Stand-in for Minecraft 1.16.5's RenderSystem, not the game's class: there is no GPU here, so the
// blend state is only remembered.
package com.mojang.blaze3d.systems;

public class RenderSystem {
    private static boolean blend;

    public static void enableBlend() {
        blend = true;
    }

    public static void disableBlend() {
        blend = false;
    }

    public static void defaultBlendFunc() {
    }

    public static boolean isBlendEnabled() {
        return blend;
    }
}
