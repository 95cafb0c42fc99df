// Stand-in for Forge 1.16.5's RenderGameOverlayEvent, not Forge's class: only the boss bar event.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.ClientBossInfo;
import net.minecraftforge.eventbus.api.Event;

/**
 * Lacks Forge's matrix stack and partial ticks, and the boss bar event's position and increment
 * setter.
 */
public class RenderGameOverlayEvent extends Event {
    /**
     * Posted before the overlay draws one boss bar; cancelling it keeps the vanilla bar off the
     * screen.
     */
    public static class BossInfo extends RenderGameOverlayEvent {
        private final ClientBossInfo bossInfo;
        private final int increment;

        public BossInfo(ClientBossInfo bossInfo, int increment) {
            this.bossInfo = bossInfo;
            this.increment = increment;
        }

        public ClientBossInfo getBossInfo() {
            return bossInfo;
        }

        public int getIncrement() {
            return increment;
        }
    }
}
