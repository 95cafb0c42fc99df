// Stand-in for Forge's IEventBus, not Forge's interface.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

/**
 * Lacks Forge's unregister and overloaded listener methods.
 */
public interface IEventBus {
    /**
     * A Class registers its static @SubscribeEvent methods; any other object its instance ones.
     */
    void register(Object target);

    <T extends Event> void addListener(Consumer<T> consumer);

    /**
     * True when a listener cancelled the event.
     */
    boolean post(Event event);
}
