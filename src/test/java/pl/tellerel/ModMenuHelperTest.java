/*
 * Checks the config screen DiUI offers to Mod Menu. ModMenu.openConfigScreen looks up the modmenu
 * entrypoint for DiUI.MOD_ID and shows the ClothConfigScreen it builds over a parent screen. Each
 * test starts the game at 427 by 240 in a fresh folder. It then renders the labels, edits and
 * saves entries, or resets them. Finally it checks the Config fields, the written diui.json5 or
 * the next HUD frame.
 */
package pl.tellerel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.github.prospector.modmenu.ModMenu;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import me.shedaniel.clothconfig2.gui.ClothConfigScreen;
import me.shedaniel.clothconfig2.gui.entries.EnumListEntry;
import me.shedaniel.clothconfig2.gui.entries.IntegerSliderEntry;

import net.minecraft.class_310;
import net.minecraft.class_437;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.opengl.GL11;

// Opens the config screen as Mod Menu does, through the modmenu entrypoint, over the started game.
class ModMenuHelperTest {
    @TempDir
    Path gameDir;
    class_310 client;
    final class_437 parent = new class_437();

    @BeforeEach
    void start() throws IOException {
        // Config fields are static and other tests may leave them changed; the label check and the
        // two-click step both expect the hotbar to start at BOTTOM_LEFT.
        Config.hotbarPosition = Config.HotbarPosition.BOTTOM_LEFT;
        client = Main.start(gameDir.toFile(), 427, 240);
    }

    ClothConfigScreen open() {
        return (ClothConfigScreen) ModMenu.openConfigScreen(DiUI.MOD_ID, parent);
    }

    @Test
    void screenListsTheSevenOptionsWithTheirLabels() {
        open();
        client.render(1.0F);
        // Only the hotbar label is fixed text, shown through the enum's toString; the other
        // expected values are read from the current static fields, so the check holds whatever
        // earlier tests left in them.
        for (String line : new String[]{"DiUI Config", "Main", "Hotbar Position: Bottom Left",
                "Status Bars Position: " + Config.statusBarsPosition, "Hotbar Padding X: " + Config.hotbarPaddingX,
                "Hotbar Padding Y: " + Config.hotbarPaddingY, "Status Bars Padding X: " + Config.statusBarsPaddingX,
                "Status Bars Padding Y: " + Config.statusBarsPaddingY, "Swap HP with EXP: " + Config.swapHpWithExp})
            assertTrue(GL11.DRAW_LOG.stream().anyMatch(drawn -> drawn.startsWith("text \"" + line + "\"")), line);
    }

    @Test
    void savedChangesReachTheFileAndTheNextHudFrame() throws IOException {
        client.render(1.0F);
        ClothConfigScreen screen = open();
        EnumListEntry<?> hotbarPosition = (EnumListEntry<?>) screen.getEntry("config.diui.value.hotbarPosition");
        // Each click moves to the next constant in declared order, so two clicks take BOTTOM_LEFT
        // to BOTTOM_RIGHT, which the file check below expects.
        hotbarPosition.click();
        hotbarPosition.click();
        ((IntegerSliderEntry) screen.getEntry("config.diui.value.hotbarPaddingX")).setValue(10);
        // The flag is still false before saving and true once the screen is saved and closed, and
        // the frame rendered afterwards shows the new place.
        assertFalse(Config.reloadConfig);
        screen.save();
        screen.onClose();
        // Closing hands the parent screen back, seen as client.field_1755.
        assertSame(parent, client.field_1755);
        assertTrue(Config.reloadConfig);
        String file = new String(Files.readAllBytes(gameDir.resolve("config/diui.json5")), StandardCharsets.UTF_8);
        assertTrue(file.contains("\"hotbarPosition\": \"BOTTOM_RIGHT\"") && file.contains("\"hotbarPaddingX\": 10"), file);
        // With BOTTOM_RIGHT and padding X 10 the hotbar starts at 427 - 10 - 182 = 235, and with
        // padding Y still 3 at 240 - 3 - 22 = 215.
        client.render(1.0F);
        assertTrue(GL11.DRAW_LOG.stream().anyMatch(drawn -> drawn.startsWith("blit 235,215 uv 0,0 size 182x22")),
                GL11.DRAW_LOG.toString());
    }

    @Test
    void resetPutsOptionsBackToTheModDefaults() {
        // Moved off the defaults so that reset and save visibly bring back BOTTOM_RIGHT, 3 and
        // false.
        Config.statusBarsPosition = Config.StatusBarsPosition.TOP_LEFT;
        Config.hotbarPaddingY = 20;
        Config.swapHpWithExp = true;
        ClothConfigScreen screen = open();
        for (String option : new String[]{"statusBarsPosition", "hotbarPaddingY", "swapHpWithExp"})
            screen.getEntry("config.diui.value." + option).resetToDefault();
        // Resetting changes only each entry's value; the fields change when save hands every value
        // to its consumer.
        screen.save();
        assertEquals(Config.StatusBarsPosition.BOTTOM_RIGHT, Config.statusBarsPosition);
        assertEquals(3, Config.hotbarPaddingY);
        assertFalse(Config.swapHpWithExp);
    }
}
