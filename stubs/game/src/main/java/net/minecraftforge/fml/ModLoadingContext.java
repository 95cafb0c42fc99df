// Stand-in for Forge's ModLoadingContext, not Forge's class: the mod being constructed.
package net.minecraftforge.fml;

import java.util.function.Supplier;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();

    /**
     * One field for all threads; Forge keeps the active mod per thread.
     */
    private ModContainer active;

    public static ModLoadingContext get() {
        return INSTANCE;
    }

    public ModContainer getActiveContainer() {
        return active;
    }

    public void setActiveContainer(ModContainer container) {
        this.active = container;
    }

    public <T> void registerExtensionPoint(ExtensionPoint<T> point, Supplier<T> extension) {
        active.registerExtensionPoint(point, extension);
    }
}
