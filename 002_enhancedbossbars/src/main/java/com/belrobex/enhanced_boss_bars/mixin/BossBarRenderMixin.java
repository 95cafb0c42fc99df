/*
 * Hooks method_1796 of class_337 so boss bars are drawn by BossBarRenderPipeline. At the start of
 * each call it wraps the shadowed UUID-to-bar map in FabricBossBars, starts the shared graphics
 * wrapper with that call's class_4587, and runs the pipeline. With override_all_boss_bars set, the
 * original body is cancelled. Otherwise the original body still runs, but its Map.values() result
 * is swapped for a filtered list, so bars that shouldReplace claims are left out of the original
 * drawing.
 */
package com.belrobex.enhanced_boss_bars.mixin;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.belrobex.enhanced_boss_bars.config.ConfigManager;
import com.belrobex.enhanced_boss_bars.config.util.GeneralConfig;
import com.belrobex.enhanced_boss_bars.implementation.FabricBossBarGraphics;
import com.belrobex.enhanced_boss_bars.implementation.FabricBossBars;
import com.belrobex.enhanced_boss_bars.render.BossBarRenderPipeline;
import com.belrobex.enhanced_boss_bars.render.interfaces.BossBars;
import com.belrobex.enhanced_boss_bars.render.util.BossBarMatcher;
import com.belrobex.enhanced_boss_bars.util.BossBarEntry;
import com.belrobex.enhanced_boss_bars.util.BossBarKey;

import java.util.Collection;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import net.minecraft.class_1259;
import net.minecraft.class_2561;
import net.minecraft.class_2588;
import net.minecraft.class_310;
import net.minecraft.class_337;
import net.minecraft.class_345;
import net.minecraft.class_4587;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_337.class)
public abstract class BossBarRenderMixin {

    /**
     * Shadowed from class_337. It is the same UUID-keyed map the original method iterates, and the
     * pipeline reads it through FabricBossBars.
     */
    @Shadow
    private Map<UUID, class_345> field_2060;

    /**
     * This pipeline and the graphics wrapper below are created once per class_337 instance and
     * reused on every call.
     */
    @Unique
    private final BossBarRenderPipeline pipeline = new BossBarRenderPipeline();

    @Unique
    private final FabricBossBarGraphics graphics = new FabricBossBarGraphics();

    /**
     * Runs before the original body. The cancellable flag is required for ci.cancel() below to
     * skip that body.
     */
    @Inject(method = "method_1796", at = @At("HEAD"), cancellable = true)
    private void render(class_4587 matrixStack, CallbackInfo ci) {
        class_310 client = class_310.method_1551();
        // Returning without cancelling leaves the original drawing untouched when field_1724 is
        // null or the feature is disabled.
        if (client.field_1724 == null || !ConfigManager.generalConfig().enhanced_boss_bars_enabled) {
            return;
        }

        GeneralConfig config = ConfigManager.generalConfig();

        if (config.override_all_boss_bars) {
            // cancel() only marks the callback. The pipeline below still draws, and the original
            // body is skipped after this handler returns.
            ci.cancel();
        }

        BossBars bars = new FabricBossBars(field_2060);

        // begin must get this call's matrix stack before run draws anything through graphics.
        graphics.begin(matrixStack);
        pipeline.run(graphics, bars);
    }

    /**
     * Replaces the value of the Map.values() call inside method_1796, so the original loop
     * iterates only the bars returned here.
     */
    @ModifyExpressionValue(method = "method_1796", at = @At(value = "INVOKE", target = "Ljava/util/Map;values()Ljava/util/Collection;"))
    private Collection<class_345> enhancedBossBars$filterVanillaBars(Collection<class_345> bars) {
        if (!ConfigManager.generalConfig().enhanced_boss_bars_enabled
                || ConfigManager.generalConfig().override_all_boss_bars) {
            return bars;
        }
        // Builds a new list that keeps only the bars for which shouldReplace is false.
        return bars.stream()
                .filter(bossBar -> !shouldReplace(bossBar))
                .collect(Collectors.toList());
    }

    /**
     * True removes the bar from the original drawing. This always happens under
     * override_all_boss_bars, and otherwise when no entry matches or the matched entry is not
     * generic.
     */
    private boolean shouldReplace(class_1259 boss_bar) {
        if (ConfigManager.generalConfig().override_all_boss_bars) {
            return true;
        }

        class_2561 name = boss_bar.method_5414();
        BossBarEntry boss_bar_entry;

        // A class_2588 name is looked up by its method_11022 value with the translation key type.
        // Any other name is looked up by its getString() text with the contains type. Both lookups
        // also pass boss_bar.method_5420().method_5421().
        if (name instanceof class_2588 translatable) {
            boss_bar_entry = BossBarMatcher.getBossBarEntry(new BossBarKey(translatable.method_11022(), BossBarKey.Type.translation), boss_bar.method_5420().method_5421());
        } else {
            boss_bar_entry = BossBarMatcher.getBossBarEntry(new BossBarKey(name.getString(), BossBarKey.Type.contains), boss_bar.method_5420().method_5421());
        }

        // Only a matched generic entry keeps the bar in the original list.
        return boss_bar_entry == null || !boss_bar_entry.generic();
    }
}
