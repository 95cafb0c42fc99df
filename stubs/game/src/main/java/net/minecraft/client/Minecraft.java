// Stand-in for Minecraft 1.16.5's client, not the game: its window, font, textures, resource
// packs and whether a player is in a world.
package net.minecraft.client;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.SimpleReloadableResourceManager;
import net.minecraft.util.text.LanguageMap;

public class Minecraft {
    private static Minecraft instance;

    /**
     * The player in the world; null on the title screen.
     */
    public Object field_71439_g;
    public final FontRenderer field_71466_p = new FontRenderer();

    private final MainWindow window;
    private final TextureManager textureManager = new TextureManager();
    private final SimpleReloadableResourceManager resourceManager;

    /**
     * Starts the client on the given resource pack folders; the language is read from them at once.
     */
    public Minecraft(MainWindow window, List<Path> packs) {
        instance = this;
        this.window = window;
        this.resourceManager = new SimpleReloadableResourceManager(packs);
        // The reload runs at once on this thread, while the game runs its first resource reload in
        // the background behind a loading screen.
        this.resourceManager.func_219534_a(LanguageMap.func_74808_a());
        this.resourceManager.reload();
    }

    public static Minecraft func_71410_x() {
        return instance;
    }

    public MainWindow func_228018_at_() {
        return window;
    }

    public TextureManager func_110434_K() {
        return textureManager;
    }

    public SimpleReloadableResourceManager func_195551_G() {
        return resourceManager;
    }
}
