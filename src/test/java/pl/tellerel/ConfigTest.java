/*
 * Checks how starting the client mod handles diui.json5 in the game's config folder. A first start
 * writes every option with its default and a comment. A later start reads hand-edited JSON5 and
 * gives keys left out of the file their default. A file that cannot be parsed leaves all defaults
 * in place and logs a message. Each test points FabricLoader at its own fresh folder before
 * DiUI.onInitializeClient runs. The values live in Config's static fields, which every test in the
 * JVM shares, so tests move them off their defaults before a start to make a reset visible.
 */
package pl.tellerel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.Logger;
import org.apache.logging.log4j.core.appender.AbstractAppender;
import org.apache.logging.log4j.core.config.Property;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

// The first test runs before any other changes Config's statics in this JVM, as a first start does.
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ConfigTest {
    /**
     * JUnit makes a new empty folder for each test method, so no config file exists when a test
     * begins.
     */
    @TempDir
    Path gameDir;
    Path configFile;

    @BeforeEach
    void loadGameFolder() throws IOException {
        // The loader instance outlives a single test, so it is pointed at this test's folder
        // before the mod starts and asks it for the config directory.
        FabricLoader.getInstance().load(gameDir.toFile());
        configFile = gameDir.resolve("config/diui.json5");
    }

    @Test
    @Order(1)
    void firstStartWritesEveryDefaultWithItsComment() throws IOException {
        new DiUI().onInitializeClient();
        String written = new String(Files.readAllBytes(configFile), StandardCharsets.UTF_8);
        // Keys are written quoted with a space after the colon and enums by constant name; both
        // comment styles are checked, a block comment for the hotbar position and a line comment
        // for the last padding.
        for (String option : new String[]{"\"hotbarPosition\": \"BOTTOM_LEFT\"", "\"statusBarsPosition\": \"BOTTOM_RIGHT\"",
                "\"hotbarPaddingX\": 3", "\"hotbarPaddingY\": 3", "\"statusBarsPaddingX\": 3", "\"statusBarsPaddingY\": 3",
                "\"swapHpWithExp\": false", "/* Hotbar Position, available options:", "// Status Bars Padding on Y-axis"})
            assertTrue(written.contains(option), option);
    }

    @Test
    void laterStartReadsEditedValuesAndDefaultsMissingOnes() throws IOException {
        // This start writes the default file and its folder, which the edited content then
        // overwrites.
        new DiUI().onInitializeClient();
        // Moved off its default so the last assertion shows that a key absent from the file is
        // reset rather than left as it was in memory.
        Config.statusBarsPosition = Config.StatusBarsPosition.TOP_LEFT;
        // The unquoted key and the line comment need JSON5 parsing, and the negative padding -20
        // is expected back exactly as written.
        Files.write(configFile, ("{\n  // edited by hand\n  hotbarPosition: \"TOP_RIGHT\",\n  \"hotbarPaddingX\": -20,\n"
                + "  \"swapHpWithExp\": true\n}").getBytes(StandardCharsets.UTF_8));
        new DiUI().onInitializeClient();
        assertEquals(Config.HotbarPosition.TOP_RIGHT, Config.hotbarPosition);
        assertEquals(-20, Config.hotbarPaddingX);
        assertTrue(Config.swapHpWithExp);
        assertEquals(Config.StatusBarsPosition.BOTTOM_RIGHT, Config.statusBarsPosition);
    }

    @Test
    void unparsableFileLeavesDefaultsAndLogs() throws IOException {
        List<String> logged = new ArrayList<>();
        AbstractAppender appender = new AbstractAppender("test", null, null, true, Property.EMPTY_ARRAY) {
            @Override
            public void append(LogEvent event) {
                logged.add(event.getMessage().getFormattedMessage());
            }
        };
        // Started before it is attached, as log4j passes no events to an appender that is not
        // started; DiUI.LOG is cast to the core Logger because that class can add an appender.
        appender.start();
        ((Logger) DiUI.LOG).addAppender(appender);
        // Both fields are moved off their defaults so the assertions prove the failed load put
        // back BOTTOM_LEFT and 3.
        Config.hotbarPosition = Config.HotbarPosition.TOP_MIDDLE;
        Config.hotbarPaddingY = 40;
        // No start has run in this test yet, so the config folder has to be made before writing.
        Files.createDirectories(configFile.getParent());
        // The object stops right after a key, so parsing fails.
        Files.write(configFile, "{ hotbarPosition: ".getBytes(StandardCharsets.UTF_8));
        new DiUI().onInitializeClient();
        assertEquals(Config.HotbarPosition.BOTTOM_LEFT, Config.hotbarPosition);
        assertEquals(3, Config.hotbarPaddingY);
        assertTrue(logged.contains("Unable to load config. Using default values."), logged.toString());
    }
}
