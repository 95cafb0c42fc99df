/*
 * Adapts the client's UUID-keyed map of boss bar entries to the mod's BossBars interface.
 * getBossBars copies up to limit entries, in the map's iteration order, into new BossBar values.
 * getKey decides how each bar will be matched: a translatable name yields its translation key with
 * the translation type, and any other name yields its plain text with the contains type. uuids
 * returns the map's key set view, not a copy.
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

import net.minecraft.client.gui.ClientBossInfo;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;

public final class ForgeBossBars implements BossBars {
    /**
     * Held by reference, so every call sees the map's current contents.
     */
    private final Map<UUID, ClientBossInfo> clientBossBars;

    public ForgeBossBars(final Map<UUID, ClientBossInfo> clientBossBars) {
        this.clientBossBars = clientBossBars;
    }

    @Override
    public Iterable<BossBar> getBossBars(int limit) {
        final List<BossBar> boss_bars = new ArrayList<>();

        int count = 0;
        for (final ClientBossInfo bar : this.clientBossBars.values()) {
            // A limit of zero or less gives an empty list; limit 2 with five bars keeps the first
            // two the map iterates.
            if (count >= limit)
                break;

            boss_bars.add(
                    new BossBar(
                            bar.func_186737_d(),
                            getKey(bar),
                            bar.func_186736_g().func_201480_b(),
                            bar.func_186738_f(),
                            bar.func_186744_e().getString()
                    )
            );
            count++;
        }

        return boss_bars;
    }

    @Override
    public Set<UUID> uuids() {
        return clientBossBars.keySet();
    }

    private BossBarKey getKey(final ClientBossInfo bar) {
        final ITextComponent name = bar.func_186744_e();

        if (name instanceof TranslationTextComponent) {
            final TranslationTextComponent translation = (TranslationTextComponent) name;

            return new BossBarKey(
                    translation.func_150268_i(),
                    BossBarKey.Type.translation
            );
        }

        // Fallback for every name that is not a TranslationTextComponent, using the rendered
        // string instead of a key.
        return new BossBarKey(
                name.getString(),
                BossBarKey.Type.contains
        );
    }
}
