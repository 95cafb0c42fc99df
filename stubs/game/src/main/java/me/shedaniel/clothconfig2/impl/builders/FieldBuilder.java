// Stand-in for Cloth Config's entry builders, not Cloth Config's classes: one builder for every kind
// of row.
package me.shedaniel.clothconfig2.impl.builders;

import java.util.function.Consumer;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;

public class FieldBuilder<T, E extends AbstractConfigListEntry<T>> {
    private final E entry;

    public FieldBuilder(E entry) {
        this.entry = entry;
    }

    public FieldBuilder<T, E> setDefaultValue(T value) {
        entry.setDefaultValue(value);
        return this;
    }

    public FieldBuilder<T, E> setSaveConsumer(Consumer<T> consumer) {
        entry.setSaveConsumer(consumer);
        return this;
    }

    public E build() {
        return entry;
    }
}
