// Stand-in for Minecraft 1.16.5's ClientBossInfo, not the game's class: a boss bar as the client
// received it.
package net.minecraft.client.gui;

import java.util.UUID;

import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.BossInfo;

public class ClientBossInfo extends BossInfo {
    /**
     * Built from plain fields, not from the server's boss bar packet as in the game.
     */
    public ClientBossInfo(UUID uuid, ITextComponent name, Color color, float percent) {
        super(uuid, name, color);
        this.percent = percent;
    }
}
