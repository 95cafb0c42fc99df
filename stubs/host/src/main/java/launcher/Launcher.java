// Stand-in host for the game's launcher and Forge's mod loader front end: not the real one.
package launcher;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.StringJoiner;
import java.util.jar.JarFile;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

/**
 * Loads the game stand-ins from base/game and the mods from base/mods through a child-first
 * loader that applies the mods' mixins, then runs the game's main class. The base folder is
 * the one holding host.jar (or the classes folder).
 */
public final class Launcher {

    private static boolean bootstrapped;

    private Launcher() {
    }

    public static void main(String[] args) throws Throwable {
        File base = new File(Launcher.class.getProtectionDomain().getCodeSource().getLocation().toURI())
                .getParentFile();
        List<File> mods = jars(new File(base, "mods"));
        List<File> jars = new ArrayList<>(jars(new File(base, "game")));
        jars.addAll(mods);
        URL[] urls = new URL[jars.size()];
        for (int i = 0; i < urls.length; i++) {
            urls[i] = jars.get(i).toURI().toURL();
        }
        GameClassLoader loader = new GameClassLoader(urls, Launcher.class.getClassLoader());
        HostMixinService.loader = loader;

        if (!bootstrapped) {
            bootstrapped = true;
            MixinBootstrap.init();
            for (File mod : mods) {
                for (String config : mixinConfigs(mod)) {
                    Mixins.addConfiguration(config);
                }
            }
            // The side is always CLIENT in this stub, while a real Forge launch sets it by whether
            // a client or a dedicated server is being started.
            MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
            HostMixinService.gotoDefaultPhase();
        }

        StringJoiner modPaths = new StringJoiner(File.pathSeparator);
        for (File mod : mods) {
            modPaths.add(mod.getAbsolutePath());
        }
        System.setProperty("launcher.mods", modPaths.toString());
        Thread.currentThread().setContextClassLoader(loader);

        Method main = loader.loadClass("net.minecraft.client.main.Main").getMethod("main", String[].class);
        try {
            main.invoke(null, (Object) args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    private static List<File> jars(File folder) {
        File[] files = folder.listFiles((dir, name) -> name.endsWith(".jar"));
        if (files == null) {
            return List.of();
        }
        Arrays.sort(files);
        return Arrays.asList(files);
    }

    private static List<String> mixinConfigs(File jar) throws IOException {
        List<String> configs = new ArrayList<>();
        try (JarFile file = new JarFile(jar)) {
            String attribute = file.getManifest() == null
                    ? null : file.getManifest().getMainAttributes().getValue("MixinConfigs");
            if (attribute != null) {
                for (String config : attribute.split(",")) {
                    if (!config.isBlank()) {
                        configs.add(config.trim());
                    }
                }
            }
        }
        return configs;
    }
}
