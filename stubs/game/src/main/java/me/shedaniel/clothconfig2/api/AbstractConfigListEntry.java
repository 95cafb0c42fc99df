// Stand-in for Cloth Config's AbstractConfigListEntry, not Cloth Config's class: one row of a config
// screen. It keeps the value shown, which the player changes, and hands it to the save consumer
// when the screen saves.
package me.shedaniel.clothconfig2.api;

import java.util.function.Consumer;

import net.minecraft.util.text.ITextComponent;

public abstract class AbstractConfigListEntry<T> {
    private final ITextComponent fieldName;
    private T value;
    private T defaultValue;
    private Consumer<T> saveConsumer;

    protected AbstractConfigListEntry(ITextComponent fieldName, T value) {
        this.fieldName = fieldName;
        this.value = value;
    }

    public ITextComponent getFieldName() {
        return fieldName;
    }

    public T getValue() {
        return value;
    }

    /**
     * What a click, a drag or a pick on the row does.
     */
    public void setValue(T value) {
        this.value = value;
    }

    /**
     * The default is only stored here; in Cloth Config it backs the row's reset button, which this
     * stub does not have.
     */
    public void setDefaultValue(T defaultValue) {
        this.defaultValue = defaultValue;
    }

    public void setSaveConsumer(Consumer<T> saveConsumer) {
        this.saveConsumer = saveConsumer;
    }

    public void save() {
        if (saveConsumer != null) saveConsumer.accept(value);
    }
}
