// Stand-in for the Fabric loader: finds the mods (each fabric.mod.json on the class path, and each
// jar in the game folder's mods folder that holds one), answers which are loaded, and hands out the
// config folder, the entrypoints of a key and the mixin configs, which MixinAgent applies.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    private final List<JsonObject> mods = new ArrayList<>();
    private File gameDir = new File("run");

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    // finds the mods again, with the given game folder
    public void load(File gameDir) throws IOException {
        this.gameDir = gameDir;
        mods.clear();
        for (URL url : Collections.list(FabricLoader.class.getClassLoader().getResources("fabric.mod.json"))) {
            try (InputStream in = url.openStream()) {
                mods.add(parse(in));
            }
        }
        File[] jars = new File(gameDir, "mods").listFiles((dir, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            try (ZipFile zip = new ZipFile(jar)) {
                ZipEntry entry = zip.getEntry("fabric.mod.json");
                if (entry != null)
                    mods.add(parse(zip.getInputStream(entry)));
            }
        }
    }

    private static JsonObject parse(InputStream in) {
        return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    public File getConfigDirectory() {
        File dir = new File(gameDir, "config");
        dir.mkdirs();
        return dir;
    }

    public boolean isModLoaded(String id) {
        return getModIds().contains(id);
    }

    public List<String> getModIds() {
        List<String> ids = new ArrayList<>();
        for (JsonObject mod : mods)
            ids.add(mod.get("id").getAsString());
        return ids;
    }

    public List<String> getMixinConfigs() {
        return values("mixins");
    }

    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> entrypoints = new ArrayList<>();
        for (String name : values("entrypoints", key)) {
            try {
                entrypoints.add(type.cast(Class.forName(name).getDeclaredConstructor().newInstance()));
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Cannot create entrypoint " + name, e);
            }
        }
        return entrypoints;
    }

    // the strings of the array found by following the keys in every mod's fabric.mod.json
    private List<String> values(String... keys) {
        List<String> values = new ArrayList<>();
        for (JsonObject mod : mods) {
            JsonElement element = mod;
            for (String key : keys)
                element = element != null && element.isJsonObject() ? element.getAsJsonObject().get(key) : null;
            if (element != null)
                element.getAsJsonArray().forEach(value -> values.add(value.getAsString()));
        }
        return values;
    }
}
