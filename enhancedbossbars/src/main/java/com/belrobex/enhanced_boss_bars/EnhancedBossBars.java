/*
 * Sets up the mod on construction. It registers client event handlers, hooks client setup,
 * supplies a config screen factory and initializes the config through the Forge platform. It also
 * maps mod ids to display names, which the manager uses to sort bars.
 */
package com.belrobex.enhanced_boss_bars;

import com.belrobex.enhanced_boss_bars.config.ClothConfigScreen;
import com.belrobex.enhanced_boss_bars.config.ConfigManager;
import com.belrobex.enhanced_boss_bars.events.ForgeClientEvents;
import com.belrobex.enhanced_boss_bars.events.ForgeModEvents;
import com.belrobex.enhanced_boss_bars.implementation.ForgePlatform;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ExtensionPoint;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(EnhancedBossBars.MODID)
public class EnhancedBossBars {
    public static final String MODID = "enhanced_boss_bars";
    public static final Logger LOGGER = LogManager.getLogger("Enhanced Boss Bars");

    public EnhancedBossBars() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        // Registering the class rather than an instance binds its static handler methods to the
        // Forge event bus.
        MinecraftForge.EVENT_BUS.register(ForgeClientEvents.class);
        modEventBus.addListener(ForgeModEvents::onClientSetup);

        ModLoadingContext.get().registerExtensionPoint(ExtensionPoint.CONFIGGUIFACTORY,
            () -> (minecraft, parent) -> ClothConfigScreen.create(parent));

        ConfigManager.initialize(new ForgePlatform());
    }

    /**
     * Falls back to the id itself when no mod with that id is loaded, so "" or an unknown id comes
     * back unchanged.
     */
    public static String getModName(String modId) {
        return ModList.get().getModContainerById(modId)
                .map(c -> c.getModInfo().getDisplayName())
                .orElse(modId);
    }
}
