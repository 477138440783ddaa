/*
 * Holds the hotbar and status bar positions and paddings plus an HP/EXP swap flag as public static
 * fields, persists them in diui.json5 in the loader's config directory, and builds a Cloth Config
 * screen to edit them. init must run first: it sets configFile, then either reads the file into
 * the statics or writes them out. Loading goes Jankson (json5) to plain JSON to Gson into a
 * ConfigOptions. Saving copies the statics into a ConfigOptions that Jankson writes with its
 * @Comment texts. The screen's entries write edits straight into the statics and its saving
 * runnable is saveConfig.
 */
package pl.tellerel;

import blue.endless.jankson.Comment;
import blue.endless.jankson.Jankson;
import blue.endless.jankson.JsonObject;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.Supplier;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.gui.entries.BooleanListEntry;
import me.shedaniel.clothconfig2.gui.entries.EnumListEntry;
import me.shedaniel.clothconfig2.gui.entries.IntegerSliderEntry;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1074;
import net.minecraft.class_437;

public class Config {

    public enum HotbarPosition {
        BOTTOM_LEFT,
        BOTTOM_MIDDLE,
        BOTTOM_RIGHT,
        TOP_LEFT,
        TOP_MIDDLE,
        TOP_RIGHT;

        @Override
        public String toString() {
            // Returns a localized label rather than the constant name: BOTTOM_MIDDLE builds the
            // key config.diui.enum.position.bottom_middle.
            return class_1074.method_4662(ConfigPrefix +
                    "enum.position." + this.name().toLowerCase());
        }
    }

    /**
     * Shares the enum.position keys with HotbarPosition, so matching constants get the same label.
     */
    public enum StatusBarsPosition {
        BOTTOM_LEFT,
        BOTTOM_RIGHT,
        TOP_LEFT,
        TOP_RIGHT;

        @Override
        public String toString() {
            return class_1074.method_4662(ConfigPrefix +
                    "enum.position." + this.name().toLowerCase());
        }
    }

    static class ConfigOptions {
        // these comments will be written into the json file

        @Comment("Hotbar Position, available options:\n" +
                "- BOTTOM_LEFT\n" +
                "- BOTTOM_MIDDLE\n" +
                "- BOTTOM_RIGHT\n" +
                "- TOP_LEFT\n" +
                "- TOP_MIDDLE\n" +
                "- TOP_RIGHT")
        HotbarPosition hotbarPosition = HotbarPosition.BOTTOM_LEFT;

        @Comment("Status Bars Position, available options:\n" +
                "- BOTTOM_LEFT\n" +
                "- BOTTOM_RIGHT\n" +
                "- TOP_LEFT\n" +
                "- TOP_RIGHT")
        StatusBarsPosition statusBarsPosition = StatusBarsPosition.BOTTOM_RIGHT;

        @Comment("Hotbar Padding on X-axis")
        private int hotbarPaddingX = 3;

        @Comment("Hotbar Padding on Y-axis")
        private int hotbarPaddingY = 3;

        @Comment("Status Bars Padding on X-axis")
        private int statusBarsPaddingX = 3;

        @Comment("Status Bars Padding on Y-axis")
        private int statusBarsPaddingY = 3;

        @Comment("Swap HP with EXP")
        boolean swapHpWithExp = false;
    }

    /**
     * Never modified; its field values seed the statics below and back every reset button in the
     * screen.
     */
    private static final ConfigOptions DEFAULTS = new ConfigOptions();
    private static final Gson GSON = new GsonBuilder().create();
    private static final Jankson JANKSON = Jankson.builder().build();

    // Config variables as public static
    // config itself it's loaded and saved using same static variables
    public static HotbarPosition hotbarPosition = DEFAULTS.hotbarPosition;
    public static StatusBarsPosition statusBarsPosition = DEFAULTS.statusBarsPosition;
    public static int hotbarPaddingX = DEFAULTS.hotbarPaddingX;
    public static int hotbarPaddingY = DEFAULTS.hotbarPaddingY;
    public static int statusBarsPaddingX = DEFAULTS.statusBarsPaddingX;
    public static int statusBarsPaddingY = DEFAULTS.statusBarsPaddingY;
    public static boolean swapHpWithExp = DEFAULTS.swapHpWithExp;

    // Config File
    private static File configFile;
    /**
     * Starts true, and saveConfig sets it true again after every save.
     */
    public static boolean reloadConfig = true;

    // name prefix for config localization keys
    private static String ConfigPrefix = "config.diui.";

    /**
     * Must run before loadConfig, saveConfig or the screen's save, since all of them use
     * configFile.
     */
    static void init() {
        configFile = new File(FabricLoader.getInstance().getConfigDirectory(), "diui.json5");
        // A missing file is written from the current statics, which at startup are the defaults,
        // so a fresh install gets a commented file.
        if (configFile.exists())
            loadConfig();
        else {
            saveConfig();
        }
    }

    private static void loadConfig() {
        // Kept if anything below throws, so a failed read resets every setting to its default, for
        // example hotbarPaddingX back to 3.
        ConfigOptions config = new ConfigOptions();
        try {
            // Jankson reads the json5 file, Gson maps the plain json onto the options
            JsonObject configJson = JANKSON.load(configFile);
            // No comments and no newlines: strips the json5 comments and formatting so Gson
            // receives plain JSON.
            String regularized = configJson.toJson(false, false, 0);
            config = GSON.fromJson(regularized, ConfigOptions.class);

        } catch (Exception e) {
            e.printStackTrace();
            DiUI.LOG.error("Unable to load config. Using default values.");
        }

        // The statics change only here, after parsing has finished, so a failed read never leaves
        // some settings from the file and others from before.
        hotbarPosition = config.hotbarPosition;
        statusBarsPosition = config.statusBarsPosition;
        hotbarPaddingX = config.hotbarPaddingX;
        hotbarPaddingY = config.hotbarPaddingY;
        statusBarsPaddingX = config.statusBarsPaddingX;
        statusBarsPaddingY = config.statusBarsPaddingY;
        swapHpWithExp = config.swapHpWithExp;
    }

    private static void saveConfig() {
        // Jankson serializes this instance, so each static is copied into it first; a new setting
        // needs a line here and in loadConfig.
        ConfigOptions config = new ConfigOptions();
        config.hotbarPosition = hotbarPosition;
        config.statusBarsPosition = statusBarsPosition;
        config.hotbarPaddingX = hotbarPaddingX;
        config.hotbarPaddingY = hotbarPaddingY;
        config.statusBarsPaddingX = statusBarsPaddingX;
        config.statusBarsPaddingY = statusBarsPaddingY;
        config.swapHpWithExp = swapHpWithExp;

        // using Jankson to write a commented, formatted file
        try {
            JsonObject json = (JsonObject) JANKSON.toJson(config);
            // Comments and newlines on, so the @Comment texts and line breaks reach the file.
            String result = json.toJson(true, true, 0);
            if (!configFile.exists())
                configFile.createNewFile();
            // Append is false, which truncates, so a shorter result leaves no text from the old
            // file behind.
            try (FileOutputStream out = new FileOutputStream(configFile, false)) {
            /*
             * if it (here: configFile) exists it gets overwritten.
             */
                out.write(result.getBytes());
                out.flush();
            }
        } catch (Exception e) {
            DiUI.LOG.error("Unable to save config.");
            e.printStackTrace();
        }

        reloadConfig = true; // whenever config is saved it has to be reloaded
    }

    static class ClothConfig {
        /**
         * Parent for the next display call; being static, a later getConfigScreen call replaces it
         * for every supplier already handed out.
         */
        private static class_437 screenIn;

        // builds the cloth config screen with screenIn as parent
        private static class_437 display() {
            String resetButtonKey = "text.cloth-config.reset_value";
            // Saving runs saveConfig, which reads the statics, so the entries' consumers below
            // must have stored their values before it writes.
            ConfigBuilder builder = ConfigBuilder.create()
                    .setParentScreen(screenIn)
                    .setTitle(ConfigPrefix + "title")
                    .setSavingRunnable(Config::saveConfig);

            ConfigCategory main = builder.getOrCreateCategory(ConfigPrefix + "category.main");
            // Each entry takes the current static as its start value, a DEFAULTS supplier for
            // reset and a consumer that writes the static directly.
            main.addEntry(new EnumListEntry<HotbarPosition>(
                    ConfigPrefix + "value.hotbarPosition",
                    Config.HotbarPosition.class,
                    Config.hotbarPosition,
                    resetButtonKey,
                    () -> DEFAULTS.hotbarPosition,
                    b -> Config.hotbarPosition = b));
            main.addEntry(new EnumListEntry<StatusBarsPosition>(
                    ConfigPrefix + "value.statusBarsPosition",
                    Config.StatusBarsPosition.class,
                    Config.statusBarsPosition,
                    resetButtonKey,
                    () -> DEFAULTS.statusBarsPosition,
                    b -> Config.statusBarsPosition = b));

            // The bounds -255 to 255 apply only in this screen; loadConfig does not clamp values
            // read from the file.
            main.addEntry(new IntegerSliderEntry(
                    ConfigPrefix + "value.hotbarPaddingX",
                    -255, 255,
                    Config.hotbarPaddingX,
                    resetButtonKey,
                    () -> DEFAULTS.hotbarPaddingX,
                    b -> Config.hotbarPaddingX = b));
            main.addEntry(new IntegerSliderEntry(
                    ConfigPrefix + "value.hotbarPaddingY",
                    -255, 255,
                    Config.hotbarPaddingY,
                    resetButtonKey,
                    () -> DEFAULTS.hotbarPaddingY,
                    b -> Config.hotbarPaddingY = b));
            main.addEntry(new IntegerSliderEntry(
                    ConfigPrefix + "value.statusBarsPaddingX",
                    -255, 255,
                    Config.statusBarsPaddingX,
                    resetButtonKey,
                    () -> DEFAULTS.statusBarsPaddingX,
                    b -> Config.statusBarsPaddingX = b));
            main.addEntry(new IntegerSliderEntry(
                    ConfigPrefix + "value.statusBarsPaddingY",
                    -255, 255,
                    Config.statusBarsPaddingY,
                    resetButtonKey,
                    () -> DEFAULTS.statusBarsPaddingY,
                    b -> Config.statusBarsPaddingY = b));

            main.addEntry(new BooleanListEntry(
                    ConfigPrefix + "value.swapHpWithExp",
                    Config.swapHpWithExp,
                    resetButtonKey,
                    () -> DEFAULTS.swapHpWithExp,
                    b -> Config.swapHpWithExp = b));
            // Saves without a confirmation prompt.
            builder.setDoesConfirmSave(false);

            return builder.build();
        }

        // stores the parent screen and returns a supplier that builds the config screen
        static Supplier<class_437> getConfigScreen(class_437 screen) {
            // Must precede the supplier's get, because display reads screenIn when it runs, not
            // when the supplier is made.
            screenIn = screen;
            return ClothConfig::display;
        }
    }
}
