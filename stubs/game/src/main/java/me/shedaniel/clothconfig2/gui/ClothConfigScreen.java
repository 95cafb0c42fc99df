// Stand-in for Cloth Config's ClothConfigScreen, not Cloth Config's class: the config screen, with
// its tabs and rows; its Save button saves every row, then runs the saving runnable.
package me.shedaniel.clothconfig2.gui;

import com.mojang.blaze3d.matrix.MatrixStack;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.gui.entries.IntegerSliderEntry;
import me.shedaniel.clothconfig2.gui.entries.SubCategoryListEntry;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.util.text.ITextComponent;

@SuppressWarnings("rawtypes")
public class ClothConfigScreen extends Screen {
    private final Screen parent;
    private final List<ConfigCategory> categories;
    private final Runnable savingRunnable;

    public ClothConfigScreen(Screen parent, ITextComponent title, Collection<ConfigCategory> categories, Runnable savingRunnable) {
        super(title);
        this.parent = parent;
        this.categories = new ArrayList<>(categories);
        this.savingRunnable = savingRunnable;
    }

    /**
     * Draws the title at the top; the rows are listed by describe.
     */
    @Override
    public void render(MatrixStack matrixStack, int mouseX, int mouseY, float delta) {
        // The mouse position and delta are ignored and super.render is never called, so only the
        // centred white title at y 8 appears, unlike Cloth Config, whose screen also draws its
        // background, tab buttons, row list and buttons.
        Minecraft minecraft = Minecraft.func_71410_x();
        FontRenderer font = minecraft.field_71466_p;
        String text = title.getString();
        int width = minecraft.func_228018_at_().func_198107_o();
        font.func_238405_a_(matrixStack, text, width / 2f - font.func_78256_a(text) / 2f, 8, 0xFFFFFF);
    }

    public void save() {
        for (ConfigCategory category : categories) {
            category.getEntries().forEach(AbstractConfigListEntry::save);
        }
        if (savingRunnable != null) savingRunnable.run();
    }

    /**
     * The screen as text: a line per tab, group and row, rows with their value.
     */
    public List<String> describe() {
        List<String> lines = new ArrayList<>();
        lines.add(title.getString());
        for (ConfigCategory category : categories) {
            lines.add("[" + category.getName().getString() + "]");
            category.getEntries().forEach(entry -> describe(entry, "  ", lines));
        }
        return lines;
    }

    private void describe(AbstractConfigListEntry entry, String indent, List<String> lines) {
        String name = entry.getFieldName().getString();
        if (entry instanceof SubCategoryListEntry) {
            lines.add(indent + name + (((SubCategoryListEntry) entry).isExpanded() ? " (v)" : " (>)"));
            ((SubCategoryListEntry) entry).getValue().forEach(child -> describe((AbstractConfigListEntry) child, indent + "  ", lines));
            return;
        }
        String range = entry instanceof IntegerSliderEntry
                ? " [" + ((IntegerSliderEntry) entry).getMin() + ".." + ((IntegerSliderEntry) entry).getMax() + "]" : "";
        lines.add(indent + name + ": " + entry.getValue() + range);
    }

    /**
     * The row whose path of names (tab/group/row) ends with the given one, as "Scale" or
     * "Wither/Author".
     */
    public AbstractConfigListEntry find(String path) {
        for (ConfigCategory category : categories) {
            for (AbstractConfigListEntry entry : category.getEntries()) {
                AbstractConfigListEntry found = find(entry, category.getName().getString(), path);
                if (found != null) return found;
            }
        }
        throw new IllegalArgumentException("No row " + path + " on the screen");
    }

    private AbstractConfigListEntry find(AbstractConfigListEntry entry, String parentPath, String path) {
        String full = parentPath + "/" + entry.getFieldName().getString();
        if (entry instanceof SubCategoryListEntry) {
            for (Object child : ((SubCategoryListEntry) entry).getValue()) {
                AbstractConfigListEntry found = find((AbstractConfigListEntry) child, full, path);
                if (found != null) return found;
            }
            return null;
        }
        return full.endsWith("/" + path) ? entry : null;
    }
}
