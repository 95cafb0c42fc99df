// Stand-in for Minecraft 1.16.5's TextureManager, not the game's class: it reads no image and only
// keeps which texture is bound, which the next blit draws.
package net.minecraft.client.renderer.texture;

import net.minecraft.util.ResourceLocation;

/**
 * getBound has no counterpart in the game's TextureManager.
 */
public class TextureManager {
    private ResourceLocation bound;

    public void func_110577_a(ResourceLocation texture) {
        this.bound = texture;
    }

    public ResourceLocation getBound() {
        return bound;
    }
}
