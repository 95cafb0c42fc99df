// Stand-in for Forge's ExtensionPoint, not Forge's class.
package net.minecraftforge.fml;

import java.util.function.BiFunction;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.Screen;

/**
 * Only the config screen point exists here.
 */
public class ExtensionPoint<T> {
    /**
     * Builds the mod's config screen from the mods list, given the screen to return to.
     */
    public static final ExtensionPoint<BiFunction<Minecraft, Screen, Screen>> CONFIGGUIFACTORY = new ExtensionPoint<>();
}
