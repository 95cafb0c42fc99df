/*
 * Positions a vertical stack of boss bars on screen. prepare must run first on the full list: it
 * sizes the stack from the widest overlay and the summed bar heights, then fixes a clamped anchor
 * x and starting y from the configured percentages. BossBarLayout.calculateCoords then reads
 * getAnchorX and getCurrentBarY for each bar. advanceToNextBar moves the shared y cursor by that
 * bar's height plus one pixel.
 */
package com.belrobex.enhanced_boss_bars.render.context;

import com.belrobex.enhanced_boss_bars.config.util.GeneralConfig;
import com.belrobex.enhanced_boss_bars.render.util.PreparedBossBar;

import java.util.List;

public class BossBarStackLayout {
    private static final int BAR_SPACING = 1;
    public static final int GENERIC_BAR_EXTRA_HEIGHT_FOR_NAME = 5;

    private final GeneralConfig config;
    private final int screen_width;
    private final int screen_height;
    private final double effective_scale;
    private final int horizontal_position;

    /**
     * Cursor state set by prepare; current_bar_y then changes with each advanceToNextBar call.
     */
    private int anchorX;
    private int current_bar_y;

    public BossBarStackLayout(GeneralConfig config, int screen_width, int screen_height, double effective_scale) {
        this.config = config;
        this.screen_width = screen_width;
        this.screen_height = screen_height;
        this.effective_scale = effective_scale;
        this.horizontal_position = config.position_x;
    }

    public void prepare(List<PreparedBossBar> prepared_boss_bars) {
        int reference_width = findReferenceWidth(prepared_boss_bars);
        int stack_height = calculateStackHeight(prepared_boss_bars);
        this.current_bar_y = calculateStartingY(stack_height);
        this.anchorX = calculateAnchorX(reference_width);
    }

    private int findReferenceWidth(List<PreparedBossBar> bars) {
        int widest_overlay = 0;

        for (PreparedBossBar bar : bars) {
            widest_overlay = Math.max(widest_overlay, bar.textures().overlay_width());
        }

        return widest_overlay;
    }

    /**
     * Spacing is added after every bar and removed once at the end, so n bars give n-1 gaps; e.g.
     * overlays of 19 and 12 with no generic bars total 19+1+12 = 32. An empty list gives 0.
     */
    private int calculateStackHeight(List<PreparedBossBar> bars) {
        int total_height = 0;

        for (PreparedBossBar bar : bars) {
            total_height += barHeight(bar) + BAR_SPACING;
        }

        if (!bars.isEmpty()) {
            total_height--;
        }

        return total_height;
    }

    /**
     * Converts the position_y percent to pixels and clamps it so the scaled stack stays on screen.
     * Downward, y is the stack's top, limited to 0 through height minus stack; upward, y is its
     * bottom, limited to stack through height. If the stack is taller than the screen, downward
     * yields 0 and upward yields the stack height. E.g. height 480, 60%, stack 32 at scale 1.5
     * (ceil 48): anchor 288, start 288 either way.
     */
    private int calculateStartingY(int stack_height) {
        int anchorY = (int) (screen_height * (config.position_y / 100.0));
        int scaled_stack_height = (int) Math.ceil(stack_height * effective_scale);

        if (isDirectionDown()) {
            return Math.max(
                Math.min(anchorY, screen_height - scaled_stack_height),
                0
            );
        }

        return Math.max(
            scaled_stack_height,
            Math.min(anchorY, screen_height)
        );
    }

    /**
     * Clamps the desired x to where the scaled stack fits: the anchor is the stack's left edge for
     * Left, its right edge for Right and its midpoint for Center.
     */
    private int calculateAnchorX(int stack_width) {
        int scaled_stack_width = (int) Math.ceil(stack_width * effective_scale);
        int desiredX = calculateDesiredX(scaled_stack_width);

        final int minX;
        final int maxX;

        switch (config.horizontal_alignment) {
            case Left -> {
                minX = 0;
                maxX = screen_width - scaled_stack_width;
            }

            case Center -> {
                minX = scaled_stack_width / 2;
                maxX = screen_width - scaled_stack_width / 2;
            }

            case Right -> {
                minX = scaled_stack_width;
                maxX = screen_width;
            }

            default -> throw new IllegalStateException(
                "Unknown horizontal alignment: " + config.horizontal_alignment
            );
        }

        return clamp(desiredX, minX, maxX);
    }

    /**
     * Maps position_x, clamped to 0-100, linearly over a range: the full width for Left and Right,
     * narrowed by half the stack on each side for Center. E.g. width 640, Center, stack 182: 91 +
     * round(458 * 0.5) = 320.
     */
    private int calculateDesiredX(int scaled_stack_width) {
        final int min_x;
        final int max_x;

        switch (config.horizontal_alignment) {
            case Left, Right -> {
                min_x = 0;
                max_x = screen_width;
            }

            case Center -> {
                min_x = scaled_stack_width / 2;
                max_x = screen_width - scaled_stack_width / 2;
            }

            default -> throw new IllegalStateException(
                "Unknown horizontal alignment: " + config.horizontal_alignment
            );
        }

        int percent = clamp(horizontal_position, 0, 100);

        return min_x + (int) Math.round((max_x - min_x) * (percent / 100.0));
    }

    /**
     * Moves the cursor past the given bar plus one pixel, the same step calculateStackHeight
     * counted; upward stacking subtracts so the next bar sits above.
     */
    public void advanceToNextBar(PreparedBossBar bar) {
        int verticalStep = barHeight(bar) + BAR_SPACING;

        if (isDirectionDown()) {
            current_bar_y += verticalStep;
        } else {
            current_bar_y -= verticalStep;
        }
    }

    private int barHeight(PreparedBossBar bar) {
        // Generic bars reserve 5 extra pixels for their name, as BossBarLayout.calculateCoords
        // does.
        int extra_height = bar.entry().generic() ? GENERIC_BAR_EXTRA_HEIGHT_FOR_NAME : 0;
        return bar.textures().overlay_height() + extra_height;
    }

    public boolean isDirectionDown() {
        return config.vertical_direction == GeneralConfig.VerticalDirection.Down;
    }

    public GeneralConfig getConfig() {
        return config;
    }

    public int getAnchorX() {
        return anchorX;
    }

    public int getCurrentBarY() {
        return current_bar_y;
    }

    private int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(value, max));
    }
}
