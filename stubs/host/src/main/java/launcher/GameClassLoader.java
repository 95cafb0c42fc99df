// Stand-in host for the game's launcher and Forge's mod loader front end: not the real one.
package launcher;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import org.spongepowered.asm.mixin.MixinEnvironment;

/**
 * Child-first loader for the game, its libraries and the mods. Every class it defines goes
 * through the Mixin transformer first. Mixin, ASM, the JDK and the host come from the parent.
 */
final class GameClassLoader extends URLClassLoader {

    private static final String[] PARENT_PREFIXES = {
        "java.", "javax.", "jdk.", "sun.", "org.spongepowered.", "org.objectweb.asm.", "launcher."
    };

    static {
        registerAsParallelCapable();
    }

    GameClassLoader(URL[] urls, ClassLoader parent) {
        super(urls, parent);
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        for (String prefix : PARENT_PREFIXES) {
            if (name.startsWith(prefix)) {
                return super.loadClass(name, resolve);
            }
        }
        // Child first, unlike the parent-first delegation of the JDK's ClassLoader.loadClass.
        synchronized (getClassLoadingLock(name)) {
            Class<?> type = findLoadedClass(name);
            if (type == null) {
                type = defineGameClass(name);
            }
            if (type == null) {
                type = getParent().loadClass(name);
            }
            if (resolve) {
                resolveClass(type);
            }
            return type;
        }
    }

    /** Defines a class from the child URLs, or one that Mixin generates; null if neither has it. */
    private Class<?> defineGameClass(String name) throws ClassNotFoundException {
        URL url = findResource(name.replace('.', '/') + ".class");
        byte[] bytes;
        if (url != null) {
            try (InputStream in = url.openStream()) {
                bytes = HostMixinService.transformer.transformClassBytes(name, name, in.readAllBytes());
            } catch (IOException e) {
                throw new ClassNotFoundException(name, e);
            }
        } else {
            bytes = HostMixinService.transformer.generateClass(MixinEnvironment.getCurrentEnvironment(), name);
            if (bytes == null) {
                return null;
            }
        }
        return defineClass(name, bytes, 0, bytes.length);
    }

    /**
     * Child first, unlike the JDK's ClassLoader.getResource; getResources is not overridden, so it
     * still asks the parent first.
     */
    @Override
    public URL getResource(String name) {
        URL url = findResource(name);
        return url != null ? url : super.getResource(name);
    }
}
