/*
 * Mod entry point. It sets up config with a FabricPlatform and then registers the boss bar reload
 * listener for the class_3264.field_14188 resources, so definitions load on every reload after
 * startup.
 */
package com.belrobex.enhanced_boss_bars;

import com.belrobex.enhanced_boss_bars.config.ConfigManager;
import com.belrobex.enhanced_boss_bars.implementation.FabricPlatform;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2960;
import net.minecraft.class_3264;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class EnhancedBossBars implements ModInitializer {
	public static final String MOD_ID = "enhanced_boss_bars";
	public static final Logger LOGGER = LogManager.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		ConfigManager.initialize(new FabricPlatform());
		ResourceManagerHelper.get(class_3264.field_14188).registerReloadListener(
				new BossBarsReloadListener()
		);
	}

	/**
	 * Returns the mod's display name from loader metadata, or the id unchanged when no mod with
	 * that id is loaded; sorting relies on this fallback.
	 */
	public static String getModName(String id) {
		return FabricLoader.getInstance().getModContainer(id).map(mod -> mod.getMetadata().getName()).orElse(id);
	}

	/**
	 * Builds a class_2960 under this mod's namespace.
	 */
	public static class_2960 id(String path) {
		return new class_2960(MOD_ID, path);
	}
}
