// Stand-in for Minecraft 1.16.5's BossInfo, not the game's class: one boss bar's name, colour and
// health.
package net.minecraft.world;

import java.util.Locale;
import java.util.UUID;

import net.minecraft.util.text.ITextComponent;

/**
 * Has no overlay, sky or fog flags, and its constructor takes no overlay, unlike the game's class.
 */
public abstract class BossInfo {
    private final UUID uuid;
    protected ITextComponent name;
    protected float percent;
    protected Color color;

    public BossInfo(UUID uuid, ITextComponent name, Color color) {
        this.uuid = uuid;
        this.name = name;
        this.color = color;
        this.percent = 1.0F;
    }

    public UUID func_186737_d() {
        return uuid;
    }

    public ITextComponent func_186744_e() {
        return name;
    }

    public float func_186738_f() {
        return percent;
    }

    public Color func_186736_g() {
        return color;
    }

    public enum Color {
        PINK, BLUE, RED, GREEN, YELLOW, PURPLE, WHITE;

        /**
         * The lower-case name, as "pink".
         */
        public String func_201480_b() {
            return name().toLowerCase(Locale.ROOT);
        }
    }
}
