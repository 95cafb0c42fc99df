// Stand-in for Minecraft 1.16.5's language table, not the game's class: the en_us.json files of the
// loaded resource packs, read again on every resource reload.
package net.minecraft.util.text;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.IResourceManager;
import net.minecraft.resources.IResourceManagerReloadListener;
import net.minecraft.util.ResourceLocation;

/**
 * Always reads en_us, whatever language is chosen, and listens for reloads itself; in the game a
 * separate language manager loads the chosen language over en_us.
 */
public class LanguageMap implements IResourceManagerReloadListener {
    private static final LanguageMap INSTANCE = new LanguageMap();

    private final Map<String, String> translations = new HashMap<>();

    public static LanguageMap func_74808_a() {
        return INSTANCE;
    }

    /**
     * The key itself when no loaded pack translates it.
     */
    public String func_230503_a_(String key) {
        return translations.getOrDefault(key, key);
    }

    @Override
    public void func_195410_a(IResourceManager resourceManager) {
        translations.clear();
        for (ResourceLocation file : resourceManager.func_199003_a("lang", name -> name.equals("en_us.json"))) {
            try (Reader reader = new InputStreamReader(resourceManager.func_199002_a(file).func_199027_b(), StandardCharsets.UTF_8)) {
                Map<String, String> entries = new Gson().fromJson(reader, new TypeToken<Map<String, String>>() {}.getType());
                if (entries != null) translations.putAll(entries);
            } catch (Exception e) {
                System.out.println("[game] Couldn't read language file " + file + ": " + e);
            }
        }
    }
}
