/*
 * Hooks client setup so that boss bar definitions are loaded once at startup and reloaded whenever
 * the client's resources reload.
 */
package com.belrobex.enhanced_boss_bars.events;

import com.belrobex.enhanced_boss_bars.BossBarsReloadListener;
import com.belrobex.enhanced_boss_bars.bars_loader.BossBarsLoader;
import com.belrobex.enhanced_boss_bars.implementation.ForgePlatform;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.IReloadableResourceManager;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

public class ForgeModEvents {
    @SubscribeEvent
    public static void onClientSetup(final FMLClientSetupEvent event) {
        // enqueueWork defers the lambda until after parallel mod setup, running it on the main
        // thread.
        event.enqueueWork(() -> {
            
            final IReloadableResourceManager resourceManager = (IReloadableResourceManager) Minecraft.func_71410_x().func_195551_G();
            // The listener is registered before the first load, and later resource reloads are
            // left to it.
            resourceManager.func_219534_a(new BossBarsReloadListener());
            
            BossBarsLoader.load(resourceManager, new ForgePlatform());
        });
    }

}
