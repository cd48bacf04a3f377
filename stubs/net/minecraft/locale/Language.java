// Stand-in for Minecraft: the English translations, the game's and those of the loaded mods' en_us lang files.
package net.minecraft.locale;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class Language {
    private static final Map<String, String> TRANSLATIONS = new HashMap<>();

    private Language() {
    }

    public static void load(String namespace) {
        // A namespace with no en_us file adds nothing and raises no error, whereas the game reads
        // translations through its resource packs.
        try (InputStream in = Language.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json")) {
            if (in != null) {
                TRANSLATIONS.putAll(new Gson().<Map<String, String>>fromJson(
                        new InputStreamReader(in, StandardCharsets.UTF_8), new TypeToken<Map<String, String>>() { }.getType()));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void add(String key, String value) {
        TRANSLATIONS.put(key, value);
    }

    public static String get(String key) {
        return TRANSLATIONS.getOrDefault(key, key);
    }
}
