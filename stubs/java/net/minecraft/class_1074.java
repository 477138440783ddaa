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

import net.fabricmc.loader.api.FabricLoader;

public class class_1074 {
    public static String method_4662(String key, Object... args) {
        for (String namespace : FabricLoader.getInstance().getModIds()) {
            try (InputStream in = class_1074.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json")) {
                if (in == null)
                    continue;
                JsonObject language = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                if (language.has(key))
                    return String.format(language.get(key).getAsString(), args);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return key;
    }
}
