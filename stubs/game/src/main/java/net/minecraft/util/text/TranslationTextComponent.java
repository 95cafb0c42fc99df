// Stand-in for Minecraft 1.16.5's TranslationTextComponent, not the game's class: a translation key
// shown in the loaded language.
package net.minecraft.util.text;

/**
 * Takes no format arguments, unlike the game's class.
 */
public class TranslationTextComponent implements ITextComponent {
    private final String key;

    public TranslationTextComponent(String key) {
        this.key = key;
    }

    public String func_150268_i() {
        return key;
    }

    @Override
    public String getString() {
        return LanguageMap.func_74808_a().func_230503_a_(key);
    }
}
