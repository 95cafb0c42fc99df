/*
 * Draws sample boss bars on the config screen. The layout is taken from the screen's live entries
 * rather than the saved config. The two preview toggles decide how many bars to show, and that
 * many are filled from the loaded definitions in round-robin order. The list goes straight to the
 * shared pipeline's draw method, bypassing run. Matching, the enabled and generic checks and phase
 * tracking are therefore skipped for previews.
 */
package com.belrobex.enhanced_boss_bars.config.render;

import com.belrobex.enhanced_boss_bars.BossBarsManager;
import com.belrobex.enhanced_boss_bars.config.ClothConfigScreen;
import com.belrobex.enhanced_boss_bars.config.util.GeneralConfig;
import com.belrobex.enhanced_boss_bars.render.BossBarRenderPipeline;
import com.belrobex.enhanced_boss_bars.render.interfaces.BossBar;
import com.belrobex.enhanced_boss_bars.render.interfaces.BossBarGraphics;
import com.belrobex.enhanced_boss_bars.render.util.BossBarTextures;
import com.belrobex.enhanced_boss_bars.render.util.PreparedBossBar;
import com.belrobex.enhanced_boss_bars.util.BossBarEntry;
import com.belrobex.enhanced_boss_bars.util.BossBarKey;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.util.text.TranslationTextComponent;

/**
 * Draws the loaded boss bars on the open config screen with the values shown there, saved or not.
 */
public class BossBarPreviewRenderer {
    /**
     * Static and reused for every frame; only draw is called here, and draw never touches the
     * pipeline's second-phase map.
     */
    private static final BossBarRenderPipeline pipeline = new BossBarRenderPipeline();

    public static void render(BossBarGraphics graphics) {
        // A fresh GeneralConfig is filled from the screen, so unsaved edits show at once while
        // ConfigManager's saved values stay as they are; fields not copied keep their defaults.
        GeneralConfig config = new GeneralConfig();
        config.position_x = ClothConfigScreen.horizontal_position_entry.getValue();
        config.position_y = ClothConfigScreen.vertical_position_entry.getValue();
        config.horizontal_alignment = (GeneralConfig.HorizontalAlignment) ClothConfigScreen.horizontal_alignment_entry.getValue();
        config.vertical_direction = (GeneralConfig.VerticalDirection) ClothConfigScreen.vertical_direction_entry.getValue();
        config.scale = ClothConfigScreen.scale_entry.getValue();
        config.max_boss_bars = ClothConfigScreen.max_boss_bars_entry.getValue();

        // The maximum preview shows as many bars as may be on screen; the bar preview shows one.
        int count = 0;
        // The maximum preview wins when both toggles are on; with neither on, count stays 0 and
        // the method returns before any lookup.
        if (ClothConfigScreen.max_boss_bars_preview_entry.getValue()) {
            count = config.max_boss_bars;
        } else if (ClothConfigScreen.bar_preview_entry.getValue()) {
            count = 1;
        }
        if (count == 0) return;

        List<BossBarEntry> entries = new ArrayList<>();
        for (BossBarKey key : BossBarsManager.getAllBossBarDefinitions().keySet()) {
            BossBarEntry entry = BossBarsManager.getBossBar(key);
            // Entries whose data is null are left out, so only bars with textures can be sampled.
            if (entry != null && entry.data() != null) entries.add(entry);
        }
        if (entries.isEmpty()) return;

        // The loaded bars in their sorted order, repeated when fewer than count are loaded.
        List<PreparedBossBar> prepared_boss_bars = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // The modulo cycles through the loaded entries: with two entries and a count of 4, i =
            // 0..3 picks entries 0, 1, 0, 1, so the first and third sample bars share their
            // textures.
            BossBarEntry entry = entries.get(i % entries.size());
            // The key's value is run through translation, so a translation-type key shows as its
            // translated name.
            String name = new TranslationTextComponent(entry.key().value()).getString();
            // Each sample bar gets its own UUID built from its index i, so no two bars in one
            // preview share an id.
            BossBar bar = new BossBar(new UUID(0, i), entry.key(), "", 1.0F, name);
            // Textures are always resolved with false for the second phase, so previews show
            // first-phase art only.
            prepared_boss_bars.add(new PreparedBossBar(bar, entry, BossBarTextures.resolve(entry.data(), false)));
        }
        pipeline.draw(graphics, config, prepared_boss_bars);
    }
}
