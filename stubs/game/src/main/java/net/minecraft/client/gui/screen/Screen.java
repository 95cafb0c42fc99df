// Stand-in for Minecraft 1.16.5's Screen, not the game's class.
package net.minecraft.client.gui.screen;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.util.text.ITextComponent;

public class Screen {
    protected final ITextComponent title;

    protected Screen(ITextComponent title) {
        this.title = title;
    }

    /**
     * Draws nothing, unlike the game's Screen, which draws its buttons and widgets here.
     */
    public void render(MatrixStack matrixStack, int mouseX, int mouseY, float delta) {
    }
}
