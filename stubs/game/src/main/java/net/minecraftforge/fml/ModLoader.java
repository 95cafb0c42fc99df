// Stand-in for Forge's mod loader, not Forge's: for each mod jar it reads META-INF/mods.toml, finds
// the @Mod class by scanning the class files with ASM, constructs it, then posts FMLClientSetupEvent
// on every mod bus and runs the work the mods enqueued.
package net.minecraftforge.fml;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

public class ModLoader {
    private static final String MOD_ANNOTATION = "Lnet/minecraftforge/fml/common/Mod;";

    public static void loadMods(List<Path> jars, ClassLoader loader) throws Exception {
        List<ModContainer> loaded = new ArrayList<>();
        for (Path jar : jars) {
            try (JarFile file = new JarFile(jar.toFile())) {
                JarEntry toml = file.getJarEntry("META-INF/mods.toml");
                if (toml == null) throw new IllegalStateException(jar + " has no META-INF/mods.toml");
                String text = new String(file.getInputStream(toml).readAllBytes(), StandardCharsets.UTF_8);
                ModContainer container = new ModContainer(value(text, "modId"), value(text, "displayName"));
                ModList.get().add(container);
                ModLoadingContext.get().setActiveContainer(container);
                for (String modClass : modClasses(file, container.getModId())) {
                    Class.forName(modClass, true, loader).getConstructor().newInstance();
                }
                loaded.add(container);
            }
        }
        ModLoadingContext.get().setActiveContainer(null);

        // Only client setup is posted here, one mod after another; Forge also posts common setup
        // and other stages and runs mod listeners in parallel.
        List<Runnable> work = new ArrayList<>();
        for (ModContainer container : loaded) {
            container.getEventBus().post(new FMLClientSetupEvent(work));
        }
        work.forEach(Runnable::run);
    }

    private static String value(String toml, String key) {
        // Only a double-quoted key = "value" line matches, and the first in the file wins whatever
        // table holds it; Forge parses mods.toml as TOML.
        Matcher matcher = Pattern.compile("(?m)^\\s*" + key + "\\s*=\\s*\"([^\"]*)\"").matcher(toml);
        if (!matcher.find()) throw new IllegalStateException("mods.toml has no " + key);
        return matcher.group(1);
    }

    /**
     * The classes annotated @Mod with this mod id.
     */
    private static List<String> modClasses(JarFile file, String modId) throws IOException {
        List<String> found = new ArrayList<>();
        for (JarEntry entry : (Iterable<JarEntry>) file.stream()::iterator) {
            if (!entry.getName().endsWith(".class")) continue;
            new ClassReader(file.getInputStream(entry)).accept(new ClassVisitor(Opcodes.ASM9) {
                private String name;

                @Override
                public void visit(int version, int access, String name, String signature, String superName, String[] interfaces) {
                    this.name = name;
                }

                @Override
                public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                    if (!descriptor.equals(MOD_ANNOTATION)) return null;
                    return new AnnotationVisitor(Opcodes.ASM9) {
                        @Override
                        public void visit(String key, Object value) {
                            if (key.equals("value") && modId.equals(value)) found.add(name.replace('/', '.'));
                        }
                    };
                }
            }, ClassReader.SKIP_CODE);
        }
        return found;
    }
}
