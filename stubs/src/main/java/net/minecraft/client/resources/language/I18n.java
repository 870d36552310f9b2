// Plain stand-in of Minecraft's net.minecraft.client.resources.language.I18n (host class, not the game's code).
package net.minecraft.client.resources.language;

import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Map;

// Translations from a plain map (empty unless a run fills it): get returns the translation, or the key, formatted with args.
public class I18n {
    private static final Map<String, String> LANGUAGE = new HashMap<>();

    private I18n() {
    }

    public static void setLanguage(Map<String, String> translations) {
        synchronized (LANGUAGE) {
            LANGUAGE.clear();
            LANGUAGE.putAll(translations);
        }
    }

    // get
    public static String m_118938_(String key, Object... args) {
        String pattern;
        synchronized (LANGUAGE) {
            pattern = LANGUAGE.getOrDefault(key, key);
        }
        try {
            // With no args the pattern comes back unformatted; the game still formats it.
            return args.length == 0 ? pattern : String.format(pattern, args);
        } catch (IllegalFormatException e) {
            return "Format error: " + pattern;
        }
    }
}
