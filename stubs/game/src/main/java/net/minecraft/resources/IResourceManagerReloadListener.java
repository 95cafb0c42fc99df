// Stand-in for Minecraft 1.16.5's IResourceManagerReloadListener, not the game's interface.
package net.minecraft.resources;

/**
 * Unlike the game's, extends no asynchronous reload listener.
 */
public interface IResourceManagerReloadListener {
    void func_195410_a(IResourceManager resourceManager);
}
