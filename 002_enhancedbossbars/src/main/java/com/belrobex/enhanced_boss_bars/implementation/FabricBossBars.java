/*
 * Adapts a map of the client's boss bars, keyed by UUID, to the BossBars interface. On request it
 * copies each bar's values into a new BossBar object and derives a lookup key from the bar's name.
 * The map is stored by reference, so results follow its contents at call time.
 */
package com.belrobex.enhanced_boss_bars.implementation;

import com.belrobex.enhanced_boss_bars.render.interfaces.BossBar;
import com.belrobex.enhanced_boss_bars.render.interfaces.BossBars;
import com.belrobex.enhanced_boss_bars.util.BossBarKey;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_2561;
import net.minecraft.class_2588;
import net.minecraft.class_345;

public class FabricBossBars implements BossBars {
    private final Map<UUID, class_345> client_boss_bars;

    public FabricBossBars(Map<UUID, class_345> clientBossBars) {
        this.client_boss_bars = clientBossBars;
    }

    @Override
    public Iterable<BossBar> getBossBars(int limit) {
        List<BossBar> result = new ArrayList<>();
        int count = 0;

        for (class_345 bar : client_boss_bars.values()) {
            // The counter is checked before incrementing, so at most limit bars are returned, in
            // the map's iteration order; for example, a limit of 3 with 5 bars yields the first 3,
            // and a limit of 0 yields none.
            if (count++ >= limit) break;
            result.add(new BossBar(
                    bar.method_5407(),
                    getKey(bar),
                    bar.method_5420().method_5421(),
                    bar.method_5412(),
                    bar.method_5414().getString()
            ));
        }

        return result;
    }

    @Override
    public Set<UUID> uuids() {
        // Returns the map's live key view rather than a copy.
        return client_boss_bars.keySet();
    }

    private BossBarKey getKey(class_345 bar) {
        class_2561 name = bar.method_5414();

        // Names of this type are keyed by their translation key with the translation type; any
        // other name falls back to its plain string with the contains type.
        if (name instanceof class_2588) {
            class_2588 translation = (class_2588) name;
            return new BossBarKey(translation.method_11022(), BossBarKey.Type.translation);
        } else {
            return new BossBarKey(name.getString(), BossBarKey.Type.contains);
        }
    }
}
