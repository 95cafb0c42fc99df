// Stand-in for Minecraft 1.16.5's IReloadableResourceManager, not the game's interface.
package net.minecraft.resources;

/**
 * Declares far fewer methods than the game's interface.
 */
public interface IReloadableResourceManager extends IResourceManager {
    void func_219534_a(IResourceManagerReloadListener listener);
}
