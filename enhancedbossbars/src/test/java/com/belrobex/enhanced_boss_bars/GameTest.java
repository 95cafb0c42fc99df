/*
 * Base for the tests. Before each test it points FMLPaths' game folder at a new JUnit temp dir and
 * builds a client over that dir's pack folder with a player name set. It constructs the mod only
 * once, then re-initializes the config and clears BossBarsManager so every test starts empty.
 * Subclasses write pack files with write or definition, call load, and capture renderer output
 * with draws.
 */
package com.belrobex.enhanced_boss_bars;

import com.belrobex.enhanced_boss_bars.bars_loader.BossBarsLoader;
import com.belrobex.enhanced_boss_bars.config.ConfigManager;
import com.belrobex.enhanced_boss_bars.implementation.ForgePlatform;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.client.MainWindow;
import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.ModContainer;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.loading.FMLPaths;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * A stand-in client on one resource pack folder of the test's own, with the mod constructed once
 * per JVM as Forge does and its config in a fresh game folder for every test.
 */
public abstract class GameTest {
    /**
     * Static, so the flag survives across the new test instances JUnit creates, and across test
     * classes in the same JVM.
     */
    private static boolean constructed;

    /**
     * JUnit supplies a new empty folder for each test, so packs and config files from one test
     * never reach another.
     */
    @TempDir
    protected Path dir;
    protected Minecraft minecraft;

    @BeforeEach
    void startGame() {
        FMLPaths.setGameDir(dir);
        // The render tests' coordinates follow from this window: at GUI scale 2, the 854x480
        // window becomes a 427x240 screen.
        minecraft = new Minecraft(new MainWindow(854, 480, 2), List.of(dir.resolve("pack")));
        // A player name is set because hiding vanilla bars depends on a player being present, as
        // the last check of BossBarRenderPipelineTest shows.
        minecraft.field_71439_g = "Player";
        if (!constructed) {
            ModContainer container = new ModContainer(EnhancedBossBars.MODID, "Enhanced Boss Bars");
            ModList.get().add(container);
            ModLoadingContext.get().setActiveContainer(container);
            new EnhancedBossBars();
            constructed = true;
        }
        // This runs after setGameDir, so ForgePlatform's config folder is this test's dir/config.
        ConfigManager.initialize(new ForgePlatform());
        // Clears definitions that an earlier test's load left behind.
        BossBarsManager.clear();
    }

    /**
     * Writes a file under the pack's assets/test folder.
     */
    protected void write(String path, String text) throws IOException {
        // Files go under pack/assets/test, which is the namespace behind the "test:" texture
        // names.
        Path file = dir.resolve("pack/assets/test").resolve(path);
        Files.createDirectories(file.getParent());
        Files.writeString(file, text);
    }

    /**
     * A definition whose textures are named after the file: test:NAME_bg, test:NAME_hp and
     * test:NAME_ov; health 100x4 three pixels down an overlay of 120x10, plus the extra JSON fields.
     */
    protected void definition(String name, String key, String type, String modId, String author, String extra) throws IOException {
        // With the name "wither", the textures are test:wither_bg, test:wither_hp and
        // test:wither_ov. The extra text is appended after the last field, so it must be empty or
        // start with a comma.
        write("enhanced_boss_bars/" + name + ".json", "{\"author\": \"" + author + "\", \"key\": \"" + key
                + "\", \"type\": \"" + type + "\", \"mod_id\": \"" + modId + "\", "
                + "\"health_background_texture\": \"test:" + name + "_bg\", \"health_color_texture\": \"test:" + name + "_hp\", "
                + "\"overlay_texture\": \"test:" + name + "_ov\", \"health_bar_width\": 100, \"health_bar_height\": 4, "
                + "\"health_offset_y\": 3, \"overlay_width\": 120, \"overlay_height\": 10" + extra + "}");
    }

    /**
     * Reloads the pack's language and loads the definitions, as client setup does.
     */
    protected void load() {
        // The language is reloaded first because the loader's sorting and its move of config
        // entries from translated names rely on translated names.
        minecraft.func_195551_G().reload();
        BossBarsLoader.load(minecraft.func_195551_G(), new ForgePlatform());
    }

    /**
     * The lines the stand-in renderer prints while the action runs: "[draw] ..." and "[vanilla] ...".
     */
    protected static List<String> draws(Runnable action) {
        // The real System.out is kept and restored in the finally block, so capturing ends even
        // when the action throws.
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // UTF-8 is used for both writing and reading the buffer, so quoted names survive the round
        // trip.
        System.setOut(new PrintStream(buffer, true, StandardCharsets.UTF_8));
        try {
            action.run();
        } finally {
            System.setOut(out);
        }
        // Any other output printed during the action is dropped by the prefix filter.
        return Arrays.stream(buffer.toString(StandardCharsets.UTF_8).split("\n"))
                .filter(line -> line.startsWith("[draw]") || line.startsWith("[vanilla]"))
                .collect(Collectors.toList());
    }
}
