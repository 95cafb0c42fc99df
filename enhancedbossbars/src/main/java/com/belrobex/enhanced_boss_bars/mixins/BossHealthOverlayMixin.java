/*
 * Mixin accessor that exposes the boss overlay's events map, the UUID-to-bar map the render mixin
 * wraps in ForgeBossBars.
 */
package com.belrobex.enhanced_boss_bars.mixins;

import java.util.Map;
import java.util.UUID;

import net.minecraft.client.gui.ClientBossInfo;
import net.minecraft.client.gui.overlay.BossOverlayGui;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(BossOverlayGui.class)
public interface BossHealthOverlayMixin {
    @Accessor("events")
    Map<UUID, ClientBossInfo> enhancedBossBars$getEvents();
}
