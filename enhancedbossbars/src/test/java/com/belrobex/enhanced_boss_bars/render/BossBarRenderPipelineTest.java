/*
 * Tests HUD frames against pipeline output. Bars are registered with both an ordered event map and
 * a vanilla overlay. Each frame runs the pipeline over ForgeBossBars of that map and then lets the
 * overlay draw its own bars, with the captured lines showing which bars the mod drew and which
 * stayed vanilla. The tests cover positions, the limit, skipping rules, sticky second phases,
 * stack growth and the event that hides vanilla bars.
 */
package com.belrobex.enhanced_boss_bars.render;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belrobex.enhanced_boss_bars.GameTest;
import com.belrobex.enhanced_boss_bars.config.ConfigManager;
import com.belrobex.enhanced_boss_bars.config.util.GeneralConfig;
import com.belrobex.enhanced_boss_bars.implementation.ForgeBossBarGraphics;
import com.belrobex.enhanced_boss_bars.implementation.ForgeBossBars;
import com.belrobex.enhanced_boss_bars.render.util.BossBarMatcher;
import com.belrobex.enhanced_boss_bars.util.BossBarEntry;
import com.belrobex.enhanced_boss_bars.util.BossBarKey;
import com.mojang.blaze3d.matrix.MatrixStack;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import net.minecraft.client.gui.ClientBossInfo;
import net.minecraft.client.gui.overlay.BossOverlayGui;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.BossInfo.Color;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.common.MinecraftForge;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * HUD frames as the overlay mixin runs them: the pipeline over ForgeBossBars of the overlay's bars,
 * drawing through ForgeBossBarGraphics, then the overlay's own loop, where ForgeClientEvents hides
 * vanilla bars.
 */
class BossBarRenderPipelineTest extends GameTest {
    private static final ITextComponent WITHER = new TranslationTextComponent("entity.minecraft.wither");
    private static final ITextComponent DRAGON = new TranslationTextComponent("entity.minecraft.ender_dragon");

    /**
     * A LinkedHashMap keeps bars in insertion order. Putting an existing UUID again updates the
     * bar but keeps its place, while a removed and re-added UUID moves to the end.
     */
    private final Map<UUID, ClientBossInfo> events = new LinkedHashMap<>();
    private final BossBarRenderPipeline pipeline = new BossBarRenderPipeline();
    private BossOverlayGui overlay;
    private ForgeBossBarGraphics graphics;

    @BeforeEach
    void openHud() {
        overlay = new BossOverlayGui(minecraft);
        graphics = new ForgeBossBarGraphics();
    }

    /**
     * The id becomes UUID (0, id), so calling again with the same id replaces that bar's entry in
     * the map instead of adding another.
     */
    private ClientBossInfo bar(int id, ITextComponent name, Color color, float percent) {
        ClientBossInfo bar = new ClientBossInfo(new UUID(0, id), name, color, percent);
        events.put(bar.func_186737_d(), bar);
        overlay.add(bar);
        return bar;
    }

    /**
     * The mod's draws and the vanilla bars of one frame.
     */
    private List<String> frame() {
        // The pipeline runs before the overlay's render, so the mod's draws come first in each
        // frame's output.
        return draws(() -> {
            graphics.begin(new MatrixStack());
            pipeline.run(graphics, new ForgeBossBars(events));
            overlay.render(new MatrixStack());
        }).stream().filter(line -> line.startsWith("[vanilla]") || line.contains(" test:")).collect(Collectors.toList());
    }

    private List<String> overlays() {
        // Only overlay textures are kept, with the uv and size part removed, leaving each bar's
        // texture and rectangle.
        return frame().stream().filter(line -> line.contains("_ov")).map(line -> line.replaceAll(" uv .* at ", " at "))
                .collect(Collectors.toList());
    }

    private static boolean hidden(ClientBossInfo bar) {
        // Forge's post returns true when a listener cancels the event, which here means the
        // vanilla bar is hidden.
        return MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.BossInfo(bar, 19));
    }

    @Test
    void definedBarIsDrawnInPlaceOfTheVanillaOne() throws IOException {
        definition("wither", "entity.minecraft.wither", "translation", "minecraft", "Alex", "");
        load();
        bar(1, WITHER, Color.PURPLE, 0.5F);
        bar(2, new StringTextComponent("Zombie"), Color.PINK, 1F);

        // Scale 3 at GUI scale 2 is 1.5 around the anchor (214, 2).
        assertEquals(List.of(
                "[draw] texture test:wither_bg uv 0,0 size 100x4 of 100x4 at (139,6.50)-(289,12.50)",
                "[draw] texture test:wither_hp uv 0,0 size 50x4 of 100x4 at (139,6.50)-(214,12.50)",
                "[draw] texture test:wither_ov uv 0,0 size 120x10 of 120x10 at (124,2)-(304,17)",
                "[vanilla] boss bar \"Zombie\""), frame());
    }

    @Test
    void matcherTakesTheEnabledOwnDefinitionElseTheColorEntry() throws IOException {
        definition("wither", "entity.minecraft.wither", "translation", "minecraft", "Alex", "");
        definition("slime", "Slime King", "contains", "minecraft", "Alex", "");
        definition("pink", "pink", "color", "minecraft", "Alex", "");
        load();
        BossBarKey wither = new BossBarKey("entity.minecraft.wither", BossBarKey.Type.translation);

        // The bar's own enabled definition wins over the pink color entry.
        assertFalse(BossBarMatcher.getBossBarEntry(wither, "pink").generic());
        // A contains-type definition "Slime King" matches a name that contains it.
        BossBarEntry slime = BossBarMatcher.getBossBarEntry(new BossBarKey("The Slime King Returns", BossBarKey.Type.contains), "green");
        assertEquals("Slime King", slime.key().value());
        assertFalse(slime.generic());

        // Once the Wither is disabled, the matcher falls back to the pink color entry.
        ConfigManager.barConfig(wither).enabled = false;
        BossBarEntry disabled = BossBarMatcher.getBossBarEntry(wither, "pink");
        assertTrue(disabled.generic());
        assertEquals("test:pink_ov", disabled.data().overlay_texture().toString());

        // With neither its own definition nor a defined color, the bar gets a generic entry with
        // null data. Because isEnabled is not reached, no "Zombie" config entry is created.
        BossBarEntry unknown = BossBarMatcher.getBossBarEntry(new BossBarKey("Zombie", BossBarKey.Type.contains), "blue");
        assertTrue(unknown.generic());
        assertNull(unknown.data());
        assertFalse(ConfigManager.config().boss_bars.containsKey("Zombie"));
    }

    @Test
    void framesKeepToTheLimitAndSkipDisabledAndGenericBars() throws IOException {
        definition("wither", "entity.minecraft.wither", "translation", "minecraft", "Alex", "");
        definition("dragon", "entity.minecraft.ender_dragon", "translation", "minecraft", "Alex", "");
        definition("pink", "pink", "color", "minecraft", "Alex", "");
        load();
        bar(1, WITHER, Color.PURPLE, 1F);
        bar(2, DRAGON, Color.PINK, 1F);
        bar(3, new StringTextComponent("Zombie"), Color.PINK, 1F);
        GeneralConfig config = ConfigManager.generalConfig();

        // With a limit of 1, only the first bar, the Wither, is taken.
        config.max_boss_bars = 1;
        assertEquals(1, overlays().size());

        config.max_boss_bars = 3;
        // With a limit of 3, the Wither and dragon are drawn while Zombie, matched only to the
        // generic pink entry, stays vanilla.
        assertEquals(2, overlays().size());
        assertTrue(frame().contains("[vanilla] boss bar \"Zombie\""));

        // Under override the generic bar is the mod's too, with its name over it.
        config.override_all_boss_bars = true;
        // The generic bar comes last in the frame, so its pink overlay is the final line.
        List<String> overridden = frame();
        assertTrue(overridden.get(overridden.size() - 1).startsWith("[draw] texture test:pink_ov"));
        assertFalse(overridden.contains("[vanilla] boss bar \"Zombie\""));
        // A frame without the overlay's render shows the mod drawing Zombie's name as text.
        assertTrue(draws(() -> {
            graphics.begin(new MatrixStack());
            pipeline.run(graphics, new ForgeBossBars(events));
        }).stream().anyMatch(line -> line.startsWith("[draw] text \"Zombie\"")));

        config.override_all_boss_bars = false;
        // A disabled dragon falls back to the generic pink entry, which is skipped without
        // override, so only the Wither's overlay is left.
        ConfigManager.barConfig(new BossBarKey("entity.minecraft.ender_dragon", BossBarKey.Type.translation)).enabled = false;
        assertEquals(1, overlays().size());
        assertTrue(overlays().get(0).contains("test:wither_ov"));
    }

    @Test
    void barKeepsItsSecondPhaseUntilItLeavesTheScreen() throws IOException {
        // The dragon switches to a second overlay at or below half health.
        definition("dragon", "entity.minecraft.ender_dragon", "translation", "minecraft", "Alex",
                ", \"threshold_phase\": 0.5, \"second_phase_overlay_texture\": \"test:dragon_ov2\"");
        definition("wither", "entity.minecraft.wither", "translation", "minecraft", "Alex", "");
        load();
        bar(1, DRAGON, Color.PINK, 0.8F);
        // The Wither starts empty but has no threshold.
        bar(2, WITHER, Color.PURPLE, 0F);
        assertTrue(overlays().get(0).contains("test:dragon_ov at"));
        // A percent of exactly 0.5 switches the phase, because the comparison includes the
        // threshold.
        bar(1, DRAGON, Color.PINK, 0.5F);
        assertTrue(overlays().get(0).contains("test:dragon_ov2 at"));
        // Healing back to 0.9 keeps the second phase.
        bar(1, DRAGON, Color.PINK, 0.9F);
        assertTrue(overlays().get(0).contains("test:dragon_ov2 at"));
        // A bar without a threshold never changes phase, even when empty.
        assertTrue(overlays().get(1).contains("test:wither_ov at"));

        // One frame without the dragon prunes its phase. When re-added at 0.9 it is back in phase
        // one, and it is now second in order because the map appends it after the Wither.
        events.remove(new UUID(0, 1));
        frame();
        bar(1, DRAGON, Color.PINK, 0.9F);
        assertTrue(overlays().get(1).contains("test:dragon_ov at"));
    }

    @Test
    void stackGrowsFromItsAnchorInEitherDirectionAndAlignment() throws IOException {
        definition("wither", "entity.minecraft.wither", "translation", "minecraft", "Alex", "");
        definition("dragon", "entity.minecraft.ender_dragon", "translation", "minecraft", "Alex", "");
        load();
        bar(1, WITHER, Color.PURPLE, 1F);
        bar(2, DRAGON, Color.PINK, 1F);
        GeneralConfig config = ConfigManager.generalConfig();
        // Scale 4 at GUI scale 2: every bar is drawn twice its size on a 427x240 screen.
        config.scale = 4;

        // A Left anchor at x 0, with y at 10% of 240, gives 24. The 120x10 overlay doubled becomes
        // 240x20, spanning 24 to 44, and the dragon follows 2 pixels lower at 46.
        config.horizontal_alignment = GeneralConfig.HorizontalAlignment.Left;
        config.position_x = 0;
        config.position_y = 10;
        assertEquals(List.of("[draw] texture test:wither_ov at (0,24)-(240,44)",
                "[draw] texture test:dragon_ov at (0,46)-(240,66)"), overlays());

        // Right at 100% puts the right edge at 427 and the left at 427 - 240 = 187. Growing Up
        // from y 120 (50%) puts the Wither at 100 to 120 and the dragon above it at 78 to 98.
        config.horizontal_alignment = GeneralConfig.HorizontalAlignment.Right;
        config.vertical_direction = GeneralConfig.VerticalDirection.Up;
        config.position_x = 100;
        config.position_y = 50;
        assertEquals(List.of("[draw] texture test:wither_ov at (187,100)-(427,120)",
                "[draw] texture test:dragon_ov at (187,78)-(427,98)"), overlays());

        // At the bottom a downward stack is pulled up to stay on screen.
        config.horizontal_alignment = GeneralConfig.HorizontalAlignment.Center;
        config.vertical_direction = GeneralConfig.VerticalDirection.Down;
        config.position_x = 50;
        config.position_y = 100;
        // Two 20-high bars and a 2-pixel gap need 42 pixels, so a stack at y 240 starts at 198 and
        // ends at the bottom edge. Centered 240-wide bars span 94 to 334.
        assertEquals(List.of("[draw] texture test:wither_ov at (94,198)-(334,218)",
                "[draw] texture test:dragon_ov at (94,220)-(334,240)"), overlays());
    }

    @Test
    void vanillaBarIsHiddenOnlyForItsOwnDefinitionOrUnderOverride() throws IOException {
        definition("wither", "entity.minecraft.wither", "translation", "minecraft", "Alex", "");
        definition("pink", "pink", "color", "minecraft", "Alex", "");
        load();
        ClientBossInfo wither = bar(1, WITHER, Color.PURPLE, 1F);
        ClientBossInfo zombie = bar(2, new StringTextComponent("Zombie"), Color.PINK, 1F);
        ClientBossInfo unknown = bar(3, new StringTextComponent("Husk"), Color.BLUE, 1F);
        GeneralConfig config = ConfigManager.generalConfig();

        // The Wither has its own definition and is hidden. Zombie only has the generic pink entry
        // and Husk's blue has no entry, so both stay visible.
        assertTrue(hidden(wither));
        assertFalse(hidden(zombie));
        assertFalse(hidden(unknown));

        // Under override, every bar is hidden.
        config.override_all_boss_bars = true;
        assertTrue(hidden(zombie));
        assertTrue(hidden(unknown));
        config.override_all_boss_bars = false;

        // A disabled definition leaves the vanilla bar visible.
        ConfigManager.barConfig(new BossBarKey("entity.minecraft.wither", BossBarKey.Type.translation)).enabled = false;
        assertFalse(hidden(wither));
        ConfigManager.barConfig(new BossBarKey("entity.minecraft.wither", BossBarKey.Type.translation)).enabled = true;

        // Turning off the mod's master switch shows every vanilla bar.
        config.enhanced_boss_bars_enabled = false;
        assertFalse(hidden(wither));
        config.enhanced_boss_bars_enabled = true;

        // Without a player, nothing is hidden; the next test's setup builds a new client with a
        // player again.
        minecraft.field_71439_g = null;
        assertFalse(hidden(wither));
    }
}
