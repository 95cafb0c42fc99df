// Stand-in for Forge's FMLClientSetupEvent, not Forge's class: posted on each mod bus; the loader
// runs the enqueued work afterwards, on the main thread.
package net.minecraftforge.fml.event.lifecycle;

import java.util.List;

import net.minecraftforge.eventbus.api.Event;

public class FMLClientSetupEvent extends Event {
    private final List<Runnable> work;

    public FMLClientSetupEvent(List<Runnable> work) {
        this.work = work;
    }

    /**
     * Returns nothing here; Forge's enqueueWork returns a future.
     */
    public void enqueueWork(Runnable runnable) {
        work.add(runnable);
    }
}
