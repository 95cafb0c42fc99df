// Stand-in for Minecraft 1.16.5's MainWindow, not the game's class: a window size and GUI scale.
package net.minecraft.client;

public class MainWindow {
    private final int width;
    private final int height;
    private final int guiScale;

    public MainWindow(int width, int height, int guiScale) {
        this.width = width;
        this.height = height;
        this.guiScale = guiScale;
    }

    // Scaled sizes round up, as the game's do.
    public int func_198107_o() {
        return (width + guiScale - 1) / guiScale;
    }

    public int func_198087_p() {
        return (height + guiScale - 1) / guiScale;
    }

    public double func_198100_s() {
        return guiScale;
    }
}
