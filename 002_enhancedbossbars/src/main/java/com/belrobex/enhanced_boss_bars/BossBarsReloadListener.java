/*
 * Rebuilds all boss bar state whenever the resource manager reloads. It empties the manager and
 * then runs the loader over the new resources with a fresh FabricPlatform.
 */
package com.belrobex.enhanced_boss_bars;

import com.belrobex.enhanced_boss_bars.bars_loader.BossBarsLoader;
import com.belrobex.enhanced_boss_bars.implementation.FabricPlatform;

import net.fabricmc.fabric.api.resource.SimpleSynchronousResourceReloadListener;
import net.minecraft.class_2960;
import net.minecraft.class_3300;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class BossBarsReloadListener implements SimpleSynchronousResourceReloadListener {

    private static final Logger LOGGER = LogManager.getLogger("Enhanced Boss Bars");
    
    @Override
    public class_2960 getFabricId() {
        // Identifies this listener to the resource reload helper, under the mod's namespace.
        return new class_2960(EnhancedBossBars.MOD_ID, "bossbars");
    }

    @Override
    public void method_14491(class_3300 resourceManager) { // onResourceManagerReload
        LOGGER.info("BossBarsReloadListener reloading...");
        // Clearing must come first because registration appends to per-key lists; without it,
        // every reload would duplicate each definition.
        BossBarsManager.clear();
        BossBarsLoader.load(resourceManager, new FabricPlatform());
    }
}
