/*
 * A key string tagged with one of three Type values; id returns it.
 */
package com.belrobex.enhanced_boss_bars.util;

public record BossBarKey(
    String value,
    Type type
) {

    public String id() {
        return value;
    }

    public enum Type {
        translation,
        contains,
        color
    }
}
