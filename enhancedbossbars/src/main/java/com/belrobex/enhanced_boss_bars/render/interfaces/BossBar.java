/*
 * Immutable snapshot of one boss bar as the render code sees it: its UUID, lookup key, color name,
 * fill fraction and display name, read through record-style accessors.
 */
package com.belrobex.enhanced_boss_bars.render.interfaces;

import com.belrobex.enhanced_boss_bars.util.BossBarKey;

import java.util.UUID;

public final class BossBar {
    private final UUID uuid;
    private final BossBarKey key;
    private final String color;
    private final float percent;
    private final String name;

    /**
     * Each argument is stored as given, without checks, so null values are kept.
     */
    public BossBar(UUID uuid, BossBarKey key, String color, float percent, String name) {
        this.uuid = uuid;
        this.key = key;
        this.color = color;
        this.percent = percent;
        this.name = name;
    }
    public UUID uuid() {
        return uuid;
    }
    public BossBarKey key() {
        return key;
    }
    public String color() {
        return color;
    }
    public float percent() {
        return percent;
    }
    public String name() {
        return name;
    }
}
