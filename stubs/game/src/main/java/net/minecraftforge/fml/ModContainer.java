// Stand-in for Forge's ModContainer, not Forge's class: one loaded mod, its mod bus and extensions.
package net.minecraftforge.fml;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.forgespi.language.IModInfo;

/**
 * Not abstract, and its mod info gives only a display name, unlike Forge's.
 */
public class ModContainer {
    private final String modId;
    private final IModInfo modInfo;
    private final IEventBus eventBus = new EventBus();
    private final Map<ExtensionPoint<?>, Supplier<?>> extensions = new HashMap<>();

    public ModContainer(String modId, String displayName) {
        this.modId = modId;
        this.modInfo = () -> displayName;
    }

    public String getModId() {
        return modId;
    }

    public IModInfo getModInfo() {
        return modInfo;
    }

    public IEventBus getEventBus() {
        return eventBus;
    }

    public <T> void registerExtensionPoint(ExtensionPoint<T> point, Supplier<T> extension) {
        extensions.put(point, extension);
    }

    @SuppressWarnings("unchecked")
    public <T> Optional<T> getCustomExtension(ExtensionPoint<T> point) {
        return Optional.ofNullable((Supplier<T>) extensions.get(point)).map(Supplier::get);
    }
}
