// Stand-in for Minecraft 1.16.5's SimpleReloadableResourceManager, not the game's class: resource
// packs are folders holding assets/(namespace)/(path); a later pack overrides an earlier one.
package net.minecraft.resources;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.util.ResourceLocation;

/**
 * Reads pack folders straight from disk, with no pack objects or per-namespace managers as in the
 * game's class.
 */
public class SimpleReloadableResourceManager implements IReloadableResourceManager {
    private final List<Path> packs;
    private final List<IResourceManagerReloadListener> listeners = new ArrayList<>();

    public SimpleReloadableResourceManager(List<Path> packs) {
        this.packs = packs;
    }

    @Override
    public void func_219534_a(IResourceManagerReloadListener listener) {
        listeners.add(listener);
    }

    /**
     * Runs every listener in the order they were added, as the game's resource reload does.
     */
    public void reload() {
        for (IResourceManagerReloadListener listener : new ArrayList<>(listeners)) {
            listener.func_195410_a(this);
        }
    }

    @Override
    public Collection<ResourceLocation> func_199003_a(String path, Predicate<String> filter) {
        // Sorted by name, so every pack order lists the same files in the same order.
        TreeMap<String, ResourceLocation> found = new TreeMap<>();
        for (Path pack : packs) {
            Path assets = pack.resolve("assets");
            if (!Files.isDirectory(assets)) continue;
            try (Stream<Path> namespaces = Files.list(assets)) {
                for (Path namespace : (Iterable<Path>) namespaces::iterator) {
                    Path root = namespace.resolve(path);
                    if (!Files.isDirectory(root)) continue;
                    try (Stream<Path> files = Files.walk(root)) {
                        files.filter(Files::isRegularFile)
                                .filter(file -> filter.test(file.getFileName().toString()))
                                .map(file -> new ResourceLocation(namespace.getFileName().toString(),
                                        namespace.relativize(file).toString().replace('\\', '/')))
                                .forEach(location -> found.put(location.toString(), location));
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return new ArrayList<>(found.values());
    }

    @Override
    public IResource func_199002_a(ResourceLocation location) throws IOException {
        for (int i = packs.size() - 1; i >= 0; i--) {
            Path file = packs.get(i).resolve("assets").resolve(location.func_110624_b()).resolve(location.func_110623_a());
            if (Files.isRegularFile(file)) {
                byte[] bytes = Files.readAllBytes(file);
                return () -> new java.io.ByteArrayInputStream(bytes);
            }
        }
        throw new FileNotFoundException(location.toString());
    }
}
