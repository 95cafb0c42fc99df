/*
 * Rebuilds the boss bar definitions on each resource reload by emptying the manager and running
 * the loader against the new resource manager.
 */
package com.belrobex.enhanced_boss_bars;

import com.belrobex.enhanced_boss_bars.bars_loader.BossBarsLoader;
import com.belrobex.enhanced_boss_bars.implementation.ForgePlatform;

import net.minecraft.resources.IResourceManager;
import net.minecraft.resources.IResourceManagerReloadListener;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class BossBarsReloadListener implements IResourceManagerReloadListener {
    private static final Logger LOGGER = LogManager.getLogger("Enhanced Boss Bars");
    
    @Override
    public void func_195410_a(IResourceManager resourceManager) {
        LOGGER.info("BossBarsReloadListener reloading...");
        // Clearing first matters because registration appends to lists. Without it, each reload
        // would duplicate every definition.
        BossBarsManager.clear();
        BossBarsLoader.load(resourceManager, new ForgePlatform());
    }
}
