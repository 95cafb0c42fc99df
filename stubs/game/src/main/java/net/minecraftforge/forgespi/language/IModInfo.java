// Stand-in for Forge's IModInfo, not Forge's interface.
package net.minecraftforge.forgespi.language;

/**
 * Declares only the display name of Forge's methods.
 */
public interface IModInfo {
    String getDisplayName();
}
