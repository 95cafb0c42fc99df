// Stand-in for Minecraft 1.16.5's client entry point, not the game's: it starts the stand-in
// client with Forge's loading, then plays the scene its arguments describe, printing what a player
// would see. Arguments:
//   --gameDir DIR           game folder; the config is in DIR/config (default: run)
//   --pack DIR              a resource pack folder; later packs override earlier ones
//   --mod ID=NAME           another loaded mod and its display name
//   --width N --height N    window size in pixels (default 854x480)
//   --guiScale N            GUI scale (default 2)
//   --player                a player is in a world (boss bars are drawn only then)
// Then, in order:
//   --bar NAME COLOR PERCENT  a boss bar appears; NAME is key:TRANSLATION_KEY or literal text
//   --hud                     one HUD frame
//   --reload                  reload the resource packs (F3+T)
//   --config                  open the mod's config screen from the mods list and print it
//   --set ROW=VALUE           change a row of the open screen, e.g. "Position/Horizontal alignment=Left"
//   --frame                   one frame of the open screen
//   --save                    press Save, then print the config folder's files
//   --wait                    wait for a line on standard input
package net.minecraft.client.main;

import com.mojang.blaze3d.matrix.MatrixStack;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.gui.ClothConfigScreen;

import net.minecraft.client.MainWindow;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ClientBossInfo;
import net.minecraft.client.gui.overlay.BossOverlayGui;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.BossInfo;
import net.minecraftforge.fml.ExtensionPoint;
import net.minecraftforge.fml.ModContainer;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.loading.FMLPaths;

public class Main {
    /**
     * Unlike the game's entry point, which opens a window and runs the render loop, this reads the
     * arguments twice: once for setup before mods load, then again to play the scene in the order
     * given.
     */
    public static void main(String[] args) throws Exception {
        Path gameDir = Paths.get("run");
        List<Path> packs = new ArrayList<>();
        int width = 854, height = 480, guiScale = 2;
        boolean player = false;
        ModList.get().add(new ModContainer("minecraft", "Minecraft"));
        ModList.get().add(new ModContainer("forge", "Forge"));
        ModList.get().add(new ModContainer("cloth-config", "Cloth Config API"));
        for (int i = 0; i < args.length; i++) {
            switch (args[i]) {
                case "--gameDir": gameDir = Paths.get(args[++i]); break;
                case "--pack": packs.add(Paths.get(args[++i])); break;
                case "--mod":
                    String[] mod = args[++i].split("=", 2);
                    ModList.get().add(new ModContainer(mod[0], mod.length > 1 ? mod[1] : mod[0]));
                    break;
                case "--width": width = Integer.parseInt(args[++i]); break;
                case "--height": height = Integer.parseInt(args[++i]); break;
                case "--guiScale": guiScale = Integer.parseInt(args[++i]); break;
                case "--player": player = true; break;
                default:
            }
        }

        FMLPaths.setGameDir(gameDir);
        Minecraft minecraft = new Minecraft(new MainWindow(width, height, guiScale), packs);
        minecraft.field_71439_g = player ? "Player" : null;
        List<Path> modJars = Stream.of(System.getProperty("launcher.mods", "").split(File.pathSeparator))
                .filter(path -> !path.isEmpty()).map(Paths::get).collect(Collectors.toList());
        System.out.println("[game] loading mods " + modJars);
        // Mods come from the launcher.mods system property, split on the path separator, rather
        // than from Forge's discovery of jars in the mods folder.
        ModLoader.loadMods(modJars, Thread.currentThread().getContextClassLoader());

        BossOverlayGui overlay = new BossOverlayGui(minecraft);
        ClothConfigScreen screen = null;
        int bars = 0;
        for (int i = 0; i < args.length; i++) {
            switch (args[i]) {
                case "--gameDir": case "--pack": case "--mod": case "--width": case "--height": case "--guiScale": i++; break;
                case "--player": break;
                case "--bar":
                    // The UUID is derived from the bar's index, so every run gives the same ids;
                    // in the game it arrives in the server's packet.
                    ClientBossInfo bar = new ClientBossInfo(UUID.nameUUIDFromBytes(("bar" + bars++).getBytes()), name(args[i + 1]),
                            BossInfo.Color.valueOf(args[i + 2].toUpperCase(Locale.ROOT)), Float.parseFloat(args[i + 3]));
                    System.out.println("[game] boss bar \"" + bar.func_186744_e().getString() + "\" " + args[i + 2] + " " + args[i + 3]);
                    overlay.add(bar);
                    i += 3;
                    break;
                case "--hud":
                    System.out.println("[game] HUD frame");
                    overlay.render(new MatrixStack());
                    break;
                case "--reload":
                    System.out.println("[game] reloading resource packs");
                    minecraft.func_195551_G().reload();
                    break;
                case "--config":
                    screen = openConfig(minecraft, modJars.size());
                    screen.describe().forEach(line -> System.out.println("[screen] " + line));
                    break;
                case "--set":
                    String[] change = args[++i].split("=", 2);
                    set(screen.find(change[0]), change[1]);
                    System.out.println("[screen] " + change[0] + " -> " + change[1]);
                    break;
                case "--frame":
                    System.out.println("[game] config screen frame");
                    screen.render(new MatrixStack(), 0, 0, 0f);
                    break;
                case "--save":
                    System.out.println("[game] Save pressed");
                    screen.save();
                    try (Stream<Path> files = Files.list(FMLPaths.CONFIGDIR.get())) {
                        for (Path file : files.sorted().collect(Collectors.toList())) {
                            System.out.println("[file] " + file.getFileName() + "\n" + Files.readString(file));
                        }
                    }
                    break;
                case "--wait":
                    System.out.println("[game] waiting for a line on standard input");
                    new BufferedReader(new InputStreamReader(System.in)).readLine();
                    break;
                default:
                    throw new IllegalArgumentException("Unknown argument " + args[i]);
            }
        }
    }

    private static ITextComponent name(String name) {
        return name.startsWith("key:") ? new TranslationTextComponent(name.substring(4)) : new StringTextComponent(name);
    }

    /**
     * Opens the config screen of the first mod loaded from a jar that has one, as the mods list's
     * Config button does.
     */
    private static ClothConfigScreen openConfig(Minecraft minecraft, int jarMods) {
        Screen modsList = new Screen(new StringTextComponent("Mods")) {};
        List<ModContainer> mods = new ArrayList<>(ModList.get().getMods());
        // Only the last jarMods entries of the list are tried, after the fixed and --mod entries;
        // the game's mods list lets the player pick any mod.
        for (ModContainer mod : mods.subList(mods.size() - jarMods, mods.size())) {
            Screen screen = mod.getCustomExtension(ExtensionPoint.CONFIGGUIFACTORY)
                    .map(factory -> factory.apply(minecraft, modsList)).orElse(null);
            if (screen != null) {
                System.out.println("[game] config screen of " + mod.getModInfo().getDisplayName());
                return (ClothConfigScreen) screen;
            }
        }
        throw new IllegalStateException("No loaded mod has a config screen");
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void set(AbstractConfigListEntry entry, String text) {
        Object value = entry.getValue();
        if (value instanceof Boolean) entry.setValue(Boolean.parseBoolean(text));
        else if (value instanceof Integer) entry.setValue(Integer.parseInt(text));
        else if (value instanceof Enum) entry.setValue(Enum.valueOf(((Enum) value).getDeclaringClass(), text));
        else entry.setValue(text);
    }
}
