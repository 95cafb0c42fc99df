package launcher;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the host as a player would, in a child JVM, on a pack and a game folder of the test's own,
 * and checks what the scene prints. Every definition written here has a 100x6 health bar 4 below
 * the bar's top and a 120x14 overlay. Window 854x480 at GUI scale 2 gives a 427x240 screen, and the
 * default mod scale 3 an effective scale of 3 / 2 = 1.5.
 */
class HostSceneTest {
    @TempDir
    Path temp;

    @Test
    void loadsTheTestsPackAndReloadsAChangedDefinition() throws Exception {
        define("boss", "Big Boss", "contains", "t:textures/old_overlay.png");
        define("golem", "entity.test.golem", "translation", "t:textures/golem_overlay.png");
        List<String> out = run(() -> define("boss", "Big Boss", "contains", "t:textures/new_overlay.png"),
                "--player", "--bar", "Big Boss", "red", "1", "--hud", "--wait", "--reload", "--hud");

        assertTrue(out.contains("INFO Enhanced Boss Bars Found 2 boss bar files"), () -> String.join("\n", out));
        assertTrue(out.contains("INFO Enhanced Boss Bars Found: t:enhanced_boss_bars/boss.json"));
        assertTrue(out.contains("INFO Enhanced Boss Bars Found: t:enhanced_boss_bars/golem.json"));
        int waiting = out.indexOf("[game] waiting for a line on standard input");
        List<String> before = overlays(out.subList(0, waiting)), after = overlays(out.subList(waiting, out.size()));
        assertEquals(List.of("t:textures/old_overlay.png"), before, () -> String.join("\n", out));
        assertEquals(List.of("t:textures/new_overlay.png"), after, () -> String.join("\n", out));
        assertEquals(2, out.stream().filter("INFO Enhanced Boss Bars Found 2 boss bar files"::equals).count());
    }

    @Test
    void drawsOneHudFrameAtTheConfiguredPlace() throws Exception {
        define("golem", "entity.test.golem", "translation", "t:textures/overlay.png");
        String[] scene = {"--bar", "key:entity.test.golem", "red", "0.377", "--bar", "Nobody", "white", "1", "--hud"};
        List<String> out = run(null, Stream.concat(Stream.of("--player"), Stream.of(scene)).toArray(String[]::new));

        // Center at 50%: the scaled stack is ceil(120 * 1.5) = 180 wide, so the anchor is
        // 90 + round((427 - 180) * 0.5) = 214; top y = (int) (240 * 1%) = 2. Unscaled, the bar
        // centre is x 214, the health bar starts at (214 - 50, 2 + 4) = (164, 6) and the overlay
        // at (214 - 60, 2) = (154, 2); the stack is scaled by 1.5 around (214, 2).
        // Fill width (int) (100 * 0.377) = 37.
        assertEquals(List.of(
                "[draw] texture t:textures/background.png uv 0,0 size 100x6 of 100x6 at (139,8)-(289,17)",
                "[draw] texture t:textures/health.png uv 0,0 size 37x6 of 100x6 at (139,8)-(194.50,17)",
                "[draw] texture t:textures/overlay.png uv 0,0 size 120x14 of 120x14 at (124,2)-(304,23)"),
                modDraws(out), () -> String.join("\n", out));
        assertFalse(out.contains("[vanilla] boss bar \"entity.test.golem\""), () -> String.join("\n", out));
        assertTrue(out.contains("[vanilla] boss bar \"Nobody\""), () -> String.join("\n", out));

        List<String> noPlayer = run(null, scene);
        assertEquals(List.of(), modDraws(noPlayer), () -> String.join("\n", noPlayer));
        assertTrue(noPlayer.contains("[vanilla] boss bar \"entity.test.golem\""), () -> String.join("\n", noPlayer));
        assertTrue(noPlayer.contains("[vanilla] boss bar \"Nobody\""), () -> String.join("\n", noPlayer));
    }

    @Test
    void configScreenChangesPreviewAndSaves() throws Exception {
        define("boss", "Big Boss", "contains", "t:textures/overlay.png");
        define("golem", "entity.test.golem", "translation", "t:textures/golem_overlay.png");
        List<String> out = run(null, "--config", "--set", "Horizontal alignment=Left", "--set", "Bar preview=true",
                "--frame", "--save");
        String all = String.join("\n", out);

        assertTrue(out.contains("[screen] [General]"), all);
        assertTrue(out.contains("[screen]     Horizontal alignment: Center"), all);
        assertTrue(out.contains("[screen]     Bar preview: false"), all);
        assertTrue(out.contains("[screen] [Minecraft]"), all);
        assertTrue(out.contains("[screen]   Big Boss (v)"), all);
        assertTrue(out.contains("[screen]   entity.test.golem (v)"), all);

        // The preview shows the first bar in sorted order ("Big Boss") full. Left at 50%: the
        // anchor is the left edge, round(427 * 0.5) = 214 (within 0..427 - 180), so the bar centre
        // is 214 + 60 = 274, the health bar starts at 274 - 50 = 224 and the overlay at 214.
        int frame = out.indexOf("[game] config screen frame"), save = out.indexOf("[game] Save pressed");
        assertTrue(frame >= 0 && frame < save, all);
        assertEquals(List.of(
                "[draw] texture t:textures/background.png uv 0,0 size 100x6 of 100x6 at (229,8)-(379,17)",
                "[draw] texture t:textures/health.png uv 0,0 size 100x6 of 100x6 at (229,8)-(379,17)",
                "[draw] texture t:textures/overlay.png uv 0,0 size 120x14 of 120x14 at (214,2)-(394,23)"),
                modDraws(out.subList(frame, save)), all);

        String file = String.join("\n", out.subList(save, out.size()));
        assertTrue(file.contains("[file] enhanced_boss_bars.json"), all);
        assertTrue(file.contains("\"horizontal_alignment\": \"Left\","), all);
        assertTrue(file.contains("\"bar_preview\": true,"), all);
        assertTrue(file.contains("\"position_x\": 50,"), all);
        assertTrue(file.contains("\"Big Boss\": {"), all);
        assertTrue(file.contains("\"entity.test.golem\": {"), all);
    }

    /** Writes assets/t/enhanced_boss_bars/NAME.json into the test's pack. */
    private void define(String name, String key, String type, String overlay) throws Exception {
        Path file = temp.resolve("pack/assets/t/enhanced_boss_bars/" + name + ".json");
        Files.createDirectories(file.getParent());
        Files.writeString(file, "{\"author\": \"Tester\", \"key\": \"" + key + "\", \"type\": \"" + type + "\","
                + " \"mod_id\": \"minecraft\", \"health_background_texture\": \"t:textures/background.png\","
                + " \"health_color_texture\": \"t:textures/health.png\", \"overlay_texture\": \"" + overlay + "\","
                + " \"health_bar_width\": 100, \"health_bar_height\": 6, \"health_offset_y\": 4,"
                + " \"overlay_width\": 120, \"overlay_height\": 14}");
    }

    /** The draws of textures from the test's pack, in order. */
    private static List<String> modDraws(List<String> lines) {
        return lines.stream().filter(line -> line.startsWith("[draw] texture t:")).collect(Collectors.toList());
    }

    private static List<String> overlays(List<String> lines) {
        return modDraws(lines).stream().map(line -> line.split(" ")[2])
                .filter(texture -> texture.contains("overlay")).collect(Collectors.toList());
    }

    /**
     * Runs launcher.Launcher with the test's game folder and pack then ARGS, and returns its
     * standard output. When it prints the --wait line, atWait runs and then a line is sent.
     */
    private List<String> run(Executable atWait, String... args) throws Exception {
        Path classes = Path.of(Launcher.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        List<String> classPath = new ArrayList<>(List.of(classes.toString()));
        try (Stream<Path> jars = Files.list(classes.resolveSibling("lib"))) {
            jars.filter(jar -> jar.toString().endsWith(".jar")).sorted().forEach(jar -> classPath.add(jar.toString()));
        }
        String java = ProcessHandle.current().info().command()
                .orElse(System.getProperty("java.home") + "/bin/java");
        List<String> command = new ArrayList<>(List.of(java, "-cp", String.join(File.pathSeparator, classPath),
                "launcher.Launcher", "--gameDir", temp.resolve("game").toString(), "--pack", temp.resolve("pack").toString()));
        command.addAll(List.of(args));
        Path err = temp.resolve("stderr.txt");
        Process host = new ProcessBuilder(command).redirectError(err.toFile()).start();
        try {
            return assertTimeoutPreemptively(Duration.ofSeconds(60), () -> {
                List<String> lines = new ArrayList<>();
                try (BufferedReader out = host.inputReader(); Writer in = host.outputWriter()) {
                    for (String line; (line = out.readLine()) != null; ) {
                        lines.add(line);
                        if (line.startsWith("[game] waiting")) {
                            atWait.execute();
                            in.write("\n");
                            in.flush();
                        }
                    }
                }
                int code = host.waitFor();
                assertEquals(0, code, () -> String.join("\n", lines) + "\n" + read(err));
                return lines;
            }, "the host did not finish within 60 s");
        } finally {
            host.destroyForcibly();
        }
    }

    private static String read(Path file) {
        try {
            return Files.readString(file);
        } catch (Exception e) {
            return e.toString();
        }
    }
}
