// Stand-in for Forge's FMLPaths, not Forge's enum: folders under the game folder.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Forge's enum has more folders than CONFIGDIR alone.
 */
public enum FMLPaths {
    CONFIGDIR("config");

    private static Path gameDir = Paths.get(".");

    private final String relative;

    FMLPaths(String relative) {
        this.relative = relative;
    }

    /**
     * Stand-in only: the launcher sets the game folder.
     */
    public static void setGameDir(Path dir) {
        gameDir = dir;
    }

    public Path get() {
        return gameDir.resolve(relative).toAbsolutePath().normalize();
    }
}
