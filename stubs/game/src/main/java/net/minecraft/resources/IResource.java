// Stand-in for Minecraft 1.16.5's IResource, not the game's interface: one file of a resource pack.
package net.minecraft.resources;

import java.io.InputStream;

/**
 * Not Closeable, unlike the game's interface.
 */
public interface IResource {
    InputStream func_199027_b();
}
