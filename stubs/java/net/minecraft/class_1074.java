// Stand-in for Minecraft's translation (intermediary class_1074): looks a key up in the en_us.json
// of each loaded mod's namespace, and like the game answers the key itself when it is missing.
package net.minecraft;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;

public class class_1074 {
    // each namespace's language file, read once; empty where the mod has none
    private static final Map<String, JsonObject> LANGUAGES = new HashMap<>();

    public static String method_4662(String key, Object... args) {
        for (String namespace : FabricLoader.getInstance().getModIds()) {
            JsonObject language = LANGUAGES.computeIfAbsent(namespace, class_1074::read);
            if (language.has(key))
                return String.format(language.get(key).getAsString(), args);
        }
        return key;
    }

    private static JsonObject read(String namespace) {
        try (InputStream in = class_1074.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json")) {
            return in == null ? new JsonObject()
                    : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
