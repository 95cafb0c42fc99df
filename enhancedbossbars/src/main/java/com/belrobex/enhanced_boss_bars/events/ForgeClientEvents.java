/*
 * Decides, for each boss bar overlay event, whether the vanilla bar is drawn or cancelled. It uses
 * the general config switches and the entry that BossBarMatcher finds for the bar's name.
 */
package com.belrobex.enhanced_boss_bars.events;

import com.belrobex.enhanced_boss_bars.config.ConfigManager;
import com.belrobex.enhanced_boss_bars.render.util.BossBarMatcher;
import com.belrobex.enhanced_boss_bars.util.BossBarEntry;
import com.belrobex.enhanced_boss_bars.util.BossBarKey;

import net.minecraft.client.Minecraft;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public final class ForgeClientEvents {
    /**
     * HIGHEST priority makes this listener run before listeners of lower priority on the same
     * event.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onBossBarRender(RenderGameOverlayEvent.BossInfo event) {

        // While field_71439_g of the client instance is null, nothing is cancelled.
        if (Minecraft.func_71410_x().field_71439_g == null) return;

        // With the mod disabled, every vanilla bar is drawn unchanged.
        if (ConfigManager.generalConfig().enhanced_boss_bars_enabled == false) return;

        // Override mode cancels every bar without running the matcher.
        if (ConfigManager.generalConfig().override_all_boss_bars) {
            event.setCanceled(true);
            return;
        }

        // Hide the vanilla bar unless the matched entry is a generic one
        ITextComponent name = event.getBossInfo().func_186744_e();
        BossBarEntry boss_bar_entry;
        // A translatable name is matched by its key using the translation type; any other name is
        // matched on its displayed string using the contains type.
        if (name instanceof TranslationTextComponent) {
            TranslationTextComponent translation = (TranslationTextComponent) name;
            boss_bar_entry = BossBarMatcher.getBossBarEntry(new BossBarKey(translation.func_150268_i(), BossBarKey.Type.translation), event.getBossInfo().func_186736_g().func_201480_b());
        } else {
            boss_bar_entry = BossBarMatcher.getBossBarEntry(new BossBarKey(name.getString(), BossBarKey.Type.contains), event.getBossInfo().func_186736_g().func_201480_b());
        }
        // An unmatched bar, where the entry is null, is also cancelled, so vanilla drawing
        // survives only for a matched entry marked generic.
        if (boss_bar_entry == null || boss_bar_entry.generic() == false) {
            event.setCanceled(true);
        }
    }
}
