// Stand-in for Minecraft 1.16.5's IResourceManager, not the game's interface.
package net.minecraft.resources;

import java.io.IOException;
import java.util.Collection;
import java.util.function.Predicate;

import net.minecraft.util.ResourceLocation;

/**
 * Declares fewer methods than the game's interface.
 */
public interface IResourceManager {
    /**
     * Every file under assets/(namespace)/(path) of the loaded packs whose file name passes the
     * filter.
     */
    Collection<ResourceLocation> func_199003_a(String path, Predicate<String> filter);

    IResource func_199002_a(ResourceLocation location) throws IOException;
}
