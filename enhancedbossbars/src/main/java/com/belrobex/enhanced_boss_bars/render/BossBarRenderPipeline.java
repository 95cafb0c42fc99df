/*
 * Each frame, run takes up to max_boss_bars of the overlay's bars and matches each one to an entry
 * through BossBarMatcher. It drops bars without data, disabled bars, and generic bars unless every
 * bar is overridden. For the rest it picks first- or second-phase textures and passes the list to
 * draw. Draw builds one stack layout, pushes a single scale, and then lays out, draws and advances
 * past each bar in turn. The second_phases map is the only state carried between frames, so the
 * same instance must serve every frame.
 */
package com.belrobex.enhanced_boss_bars.render;

import com.belrobex.enhanced_boss_bars.config.ConfigManager;
import com.belrobex.enhanced_boss_bars.config.util.GeneralConfig;
import com.belrobex.enhanced_boss_bars.render.context.BossBarStackLayout;
import com.belrobex.enhanced_boss_bars.render.interfaces.BossBar;
import com.belrobex.enhanced_boss_bars.render.interfaces.BossBarGraphics;
import com.belrobex.enhanced_boss_bars.render.interfaces.BossBars;
import com.belrobex.enhanced_boss_bars.render.renderer.BossBarRender;
import com.belrobex.enhanced_boss_bars.render.util.BossBarLayout;
import com.belrobex.enhanced_boss_bars.render.util.BossBarMatcher;
import com.belrobex.enhanced_boss_bars.render.util.BossBarTextures;
import com.belrobex.enhanced_boss_bars.render.util.PreparedBossBar;
import com.belrobex.enhanced_boss_bars.util.BossBarData;
import com.belrobex.enhanced_boss_bars.util.BossBarEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Draws one frame of boss bars: matches each bar to its definition, resolves its phase textures,
 * lays the stack out and draws it.
 */
public class BossBarRenderPipeline {
    private final BossBarRender renderer = new BossBarRender();
    /**
     * Once a bar reaches its second phase it keeps it, until the bar leaves the screen.
     */
    private final Map<UUID, Boolean> second_phases = new HashMap<>();

    public void run(BossBarGraphics graphics, BossBars bars) {
        GeneralConfig config = ConfigManager.generalConfig();
        // The map is pruned with the ids of every bar still present, not just the limited list, so
        // a bar pushed past the limit keeps its phase; a bar that left the screen loses its entry
        // and starts in phase one if it returns.
        second_phases.keySet().retainAll(bars.uuids());

        List<PreparedBossBar> prepared_boss_bars = new ArrayList<>();
        for (BossBar bar : bars.getBossBars(config.max_boss_bars)) {
            BossBarEntry entry = BossBarMatcher.getBossBarEntry(bar.key(), bar.color());
            // A null data here means a generic color entry that no pack defines, so the bar is
            // left to vanilla.
            if (entry == null || entry.data() == null) continue;
            // Generic bars stay vanilla unless every bar is overridden.
            if (entry.generic() && !config.override_all_boss_bars) continue;
            // The matcher has already swapped a disabled own definition for the color entry; this
            // check applies to whichever entry was returned.
            if (!entry.isEnabled()) continue;

            BossBarData data = entry.data();
            // The phase is sticky, because a stored true wins over the current percent. With a
            // threshold of 0.5, a percent of 0.8 gives false and 0.5 gives true, since <= includes
            // the threshold. A later 0.9 stays true through the map.
            boolean second_phase = second_phases.getOrDefault(bar.uuid(), false)
                    || (data.hasSecondPhase() && bar.percent() <= data.threshold_phase());
            // The result is stored on every frame, so the stored value always reflects the latest
            // decision for this UUID.
            second_phases.put(bar.uuid(), second_phase);
            prepared_boss_bars.add(new PreparedBossBar(bar, entry, BossBarTextures.resolve(data, second_phase)));
        }

        draw(graphics, config, prepared_boss_bars);
    }

    /**
     * Draws the bars as one stack, scaled once around its anchor.
     */
    public void draw(BossBarGraphics graphics, GeneralConfig config, List<PreparedBossBar> prepared_boss_bars) {
        // Returning here, before the layout is built, means pushScale is never called without its
        // matching popScale.
        if (prepared_boss_bars.isEmpty()) return;

        // Example from the tests: a config scale of 3 at GUI scale 2 gives an effective scale of
        // 1.5.
        float scale = graphics.effectiveScale(config.scale);
        BossBarStackLayout stack_layout = new BossBarStackLayout(config, graphics.screenWidth(), graphics.screenHeight(), scale);
        // Prepare receives the whole list before any bar is drawn, so the stack's starting
        // position can depend on every bar in it.
        stack_layout.prepare(prepared_boss_bars);

        // The scale pivot is the anchor x and the first bar's y as set by prepare, so every bar in
        // the stack is scaled around one shared point.
        graphics.pushScale(scale, stack_layout.getAnchorX(), stack_layout.getCurrentBarY());
        // The finally block pops the scale even if drawing a bar throws, keeping pushes and pops
        // balanced.
        try {
            for (PreparedBossBar bar : prepared_boss_bars) {
                BossBar client_boss_bar = bar.client_boss_bar();
                // Each bar's coordinates depend on the current stack position, its definition, its
                // textures, the measured width of its name and whether its entry is generic.
                BossBarLayout layout = BossBarLayout.calculateCoords(stack_layout, bar.entry().data(), bar.textures(),
                        graphics.textWidth(client_boss_bar.name()), bar.entry().generic());
                renderer.draw(graphics, bar.entry(), layout, bar.textures(), client_boss_bar.percent(), client_boss_bar.name());
                // The layout advances only after the bar is drawn, so the next bar is placed
                // relative to this one.
                stack_layout.advanceToNextBar(bar);
            }
        } finally {
            graphics.popScale();
        }
    }
}
