// Stand-in for Cloth Config's ConfigBuilder, not Cloth Config's class.
package me.shedaniel.clothconfig2.api;

import java.util.LinkedHashMap;
import java.util.Map;

import me.shedaniel.clothconfig2.gui.ClothConfigScreen;

import net.minecraft.client.gui.screen.Screen;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;

public class ConfigBuilder {
    private final Map<String, ConfigCategory> categories = new LinkedHashMap<>();
    private Screen parent;
    private ITextComponent title = new StringTextComponent("Config");
    private Runnable savingRunnable;

    public static ConfigBuilder create() {
        return new ConfigBuilder();
    }

    public ConfigBuilder setParentScreen(Screen parent) {
        this.parent = parent;
        return this;
    }

    public ConfigBuilder setTitle(ITextComponent title) {
        this.title = title;
        return this;
    }

    public ConfigEntryBuilder entryBuilder() {
        return new ConfigEntryBuilder();
    }

    /**
     * Categories are told apart by their shown name.
     */
    public ConfigCategory getOrCreateCategory(ITextComponent name) {
        return categories.computeIfAbsent(name.getString(), ignored -> new ConfigCategory(name));
    }

    public ConfigBuilder setSavingRunnable(Runnable savingRunnable) {
        this.savingRunnable = savingRunnable;
        return this;
    }

    /**
     * Builds even with no categories, unlike Cloth Config's builder, which throws when there are
     * none.
     */
    public Screen build() {
        return new ClothConfigScreen(parent, title, categories.values(), savingRunnable);
    }
}
