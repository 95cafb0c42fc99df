// Stand-in for Forge's ModList, not Forge's class: the mods that are loaded.
package net.minecraftforge.fml;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

public class ModList {
    private static final ModList INSTANCE = new ModList();

    private final Map<String, ModContainer> mods = new LinkedHashMap<>();

    public static ModList get() {
        return INSTANCE;
    }

    /**
     * Stand-in only: the loader adds each mod it loads.
     */
    public void add(ModContainer container) {
        mods.put(container.getModId(), container);
    }

    /**
     * Gives containers here; Forge's getMods gives mod infos.
     */
    public Collection<ModContainer> getMods() {
        return mods.values();
    }

    public boolean isLoaded(String modId) {
        return mods.containsKey(modId);
    }

    public Optional<? extends ModContainer> getModContainerById(String modId) {
        return Optional.ofNullable(mods.get(modId));
    }
}
