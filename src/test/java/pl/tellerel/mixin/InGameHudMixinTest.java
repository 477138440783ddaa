/*
 * Checks what the HUD draws once the mixin is in place. Each test starts the game at 427 by 240 in
 * a fresh folder and gives the player a Sword in the first hotbar slot. It then sets the hotbar
 * and status bar positions, renders a frame and looks for draw calls in GL11.DRAW_LOG by how they
 * start: coordinates, texture offsets, sizes and colours. Optional mods are made present by
 * dropping jars that hold only their id, then starting the game again. Config fields are static,
 * so each test sets what it relies on.
 */
package pl.tellerel.mixin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import me.sargunvohra.mcmods.leveluphp.UtilKt;

import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_746;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.opengl.GL11;

import pl.tellerel.Config;
import pl.tellerel.Config.HotbarPosition;
import pl.tellerel.Config.StatusBarsPosition;

// Renders HUD frames of the started game (427 x 240, paddings 3), with the mixin applied by the agent.
class InGameHudMixinTest {
    @TempDir
    Path gameDir;
    class_310 client;
    class_746 player;

    @BeforeEach
    void start() throws IOException {
        // One test turns the swap on, and the static field would otherwise carry it into the next
        // test.
        Config.swapHpWithExp = false;
        startWithMods();
    }

    // starts the game again with these mods dropped into its mods folder
    void startWithMods(String... mods) throws IOException {
        Files.createDirectories(gameDir.resolve("mods"));
        // Each jar holds only a fabric.mod.json with the mod's id, which is all the test gives for
        // the mod to count as present.
        for (String mod : mods) {
            try (OutputStream out = Files.newOutputStream(gameDir.resolve("mods/" + mod + ".jar"));
                 ZipOutputStream jar = new ZipOutputStream(out)) {
                jar.putNextEntry(new ZipEntry("fabric.mod.json"));
                jar.write(("{\"id\": \"" + mod + "\"}").getBytes(StandardCharsets.UTF_8));
            }
        }
        // Starting again gives a new client and player, so any player state a test set earlier has
        // to be set again after this call.
        client = Main.start(gameDir.toFile(), 427, 240);
        player = client.field_1724;
        // Slot 0 holds the Sword that the item and held-item-name checks look for.
        player.hotbar[0] = new class_1799("Sword");
    }

    // sets the positions as a saved config does and renders a frame
    void render(HotbarPosition hotbar, StatusBarsPosition statusBars) {
        Config.hotbarPosition = hotbar;
        Config.statusBarsPosition = statusBars;
        Config.reloadConfig = true;
        client.render(1.0F);
    }

    /**
     * Matching by prefix lets a check stop after the part it cares about, such as a blit's
     * coordinates and texture offset.
     */
    static boolean drawn(String start) {
        return GL11.DRAW_LOG.stream().anyMatch(line -> line.startsWith(start));
    }

    static void assertDrawn(String... starts) {
        for (String start : starts)
            assertTrue(drawn(start), start + " in " + GL11.DRAW_LOG);
    }

    @Test
    void hotbarMovesToTheConfiguredPlace() {
        // BOTTOM_LEFT with padding 3 puts the 182 by 22 hotbar at x 3 and y 240 - 3 - 22 = 215,
        // and the Sword 3 pixels inside it at 6,218.
        render(HotbarPosition.BOTTOM_LEFT, StatusBarsPosition.BOTTOM_RIGHT);
        assertDrawn("blit 3,215 uv 0,0 size 182x22", "item \"Sword\" 6,218", "blit 191,217 uv 0,94");
        player.offHand = new class_1799("Shield");
        // At TOP_RIGHT the hotbar begins at 427 - 3 - 182 = 242, and the 29-wide offhand slot sits
        // just to its left at 242 - 29 = 213.
        render(HotbarPosition.TOP_RIGHT, StatusBarsPosition.BOTTOM_RIGHT);
        assertDrawn("blit 242,4 uv 0,0 size 182x22", "item \"Sword\" 245,7", "blit 213,3 uv 24,22 size 29x24",
                "item \"Shield\" 216,7", "blit 190,6 uv 0,94");
        player.offHand = class_1799.EMPTY;
        render(HotbarPosition.BOTTOM_MIDDLE, StatusBarsPosition.BOTTOM_RIGHT);
        assertDrawn("blit 81,215 uv 0,0 size 182x22", "item \"Sword\" 84,218", "blit 269,217 uv 0,94");
    }

    @Test
    void heldItemNameFollowsTheHotbar() {
        render(HotbarPosition.BOTTOM_LEFT, StatusBarsPosition.BOTTOM_RIGHT);
        // The name follows the hotbar: above it when the hotbar is at the bottom, below it at
        // TOP_RIGHT.
        assertDrawn("text \"Sword\" 5,204");
        render(HotbarPosition.TOP_RIGHT, StatusBarsPosition.BOTTOM_RIGHT);
        assertDrawn("text \"Sword\" 393,29");
        render(HotbarPosition.BOTTOM_MIDDLE, StatusBarsPosition.BOTTOM_RIGHT);
        assertDrawn("text \"Sword\" 157,204");
        // Creative mode leaves the name where survival puts it.
        client.field_1761.creative = true;
        render(HotbarPosition.BOTTOM_LEFT, StatusBarsPosition.BOTTOM_RIGHT);
        assertDrawn("text \"Sword\" 5,204");
    }

    @Test
    void statusEffectIconsAreMirroredForTopRight() {
        player.effects.add(class_1294.field_5899);
        render(HotbarPosition.BOTTOM_LEFT, StatusBarsPosition.BOTTOM_RIGHT);
        // With the hotbar at the bottom the effect background sits at 427 - 25 = 402 with the
        // sprite 3 pixels inside; with the hotbar at TOP_RIGHT both move to the left edge.
        assertDrawn("blit 402,1 uv 141,166", "sprite mob_effect/poison 405,4");
        render(HotbarPosition.TOP_RIGHT, StatusBarsPosition.BOTTOM_RIGHT);
        assertDrawn("blit 0,1 uv 141,166", "sprite mob_effect/poison 3,4");
    }

    @Test
    void healthBarCountsAbsorptionAndTakesTheEffectColour() {
        player.health = 15;
        player.absorption = 4;
        render(HotbarPosition.BOTTOM_LEFT, StatusBarsPosition.BOTTOM_RIGHT);
        // Absorption is added to health, 15 + 4 = 19, shown over 24, and the filled part is 101 ×
        // 19 / 24 ≈ 79.96, cut to 79 of 101 pixels, in red.
        assertDrawn("text \"19/24\" 359,227", "text \"HP\" 321,222",
                "blit 323,224 uv 0,13 size 79x13 diui:textures/gui/interface.png rgb 0.80,0.00,0.00");
        player.effects.add(class_1294.field_5899);
        render(HotbarPosition.BOTTOM_LEFT, StatusBarsPosition.TOP_LEFT);
        // With poison the bar turns green; once the second effect is added as well its grey wins,
        // and hardcore with no effects gives a darker red.
        assertDrawn("blit 5,5 uv 0,13 size 79x13 diui:textures/gui/interface.png rgb 0.24,0.59,0.25");
        player.effects.add(class_1294.field_5920);
        render(HotbarPosition.BOTTOM_LEFT, StatusBarsPosition.TOP_LEFT);
        assertDrawn("blit 5,5 uv 0,13 size 79x13 diui:textures/gui/interface.png rgb 0.25,0.25,0.25");
        player.effects.clear();
        player.field_6002.properties.hardcore = true;
        render(HotbarPosition.BOTTOM_LEFT, StatusBarsPosition.TOP_LEFT);
        assertDrawn("blit 5,5 uv 0,13 size 79x13 diui:textures/gui/interface.png rgb 0.50,0.00,0.00");
    }

    @Test
    void hungerArmourAndSaturationWithTheModsPresent() throws IOException {
        player.armor = 5;
        player.hunger.food = 8;
        render(HotbarPosition.BOTTOM_LEFT, StatusBarsPosition.BOTTOM_RIGHT);
        // Without appleskin the hunger row shows food 8, armour sits one row higher at y 210, and
        // no saturation icon is drawn.
        assertDrawn("blit 299,226 uv 16,36", "text \"8\" 310,227 #9d6d43", "blit 299,210 uv 34,9", "text \"5\" 310,211 #b8b9c4");
        assertFalse(drawn("blit 277,226 uv 120,0"));
        startWithMods("appleskin");
        // The restart brought a new player, so armour and food are set again.
        player.armor = 5;
        player.hunger.food = 8;
        render(HotbarPosition.BOTTOM_LEFT, StatusBarsPosition.BOTTOM_RIGHT);
        // With appleskin a saturation icon and value appear left of the hunger icon, at x 277.
        assertDrawn("blit 277,226 uv 120,0 size 9x9 diui:", "text \"5\" 288,227 #ddc241");
        startWithMods("appleskin", "hungerremover");
        player.armor = 5;
        render(HotbarPosition.BOTTOM_LEFT, StatusBarsPosition.BOTTOM_RIGHT);
        // With hungerremover as well the hunger and saturation draws are gone and armour moves
        // down into the hunger row at 299,226.
        assertDrawn("blit 299,226 uv 34,9", "text \"5\" 310,227 #b8b9c4");
        assertFalse(drawn("blit 293,226 uv 16,36") || drawn("text \"20\"") || drawn("blit 271,226 uv 120,0"));
    }

    @Test
    void airBarOnlyUnderWaterOrShortOfAir() {
        render(HotbarPosition.BOTTOM_LEFT, StatusBarsPosition.BOTTOM_RIGHT);
        // Neither in water nor short of air, so no air bar is drawn.
        assertFalse(drawn("text \"AIR\""));
        player.inWater = true;
        render(HotbarPosition.BOTTOM_LEFT, StatusBarsPosition.BOTTOM_RIGHT);
        // The air bar is drawn turned by -90 degrees, so its blit coordinates are in the turned
        // frame; full air fills all 101 pixels.
        assertDrawn("blit -179,408 uv 0,13 size 101x13 diui:textures/gui/interface.png rgb 0.00,0.54,0.90 rot -90",
                "text \"AIR\" 407,174");
        player.inWater = false;
        // Out of water but with air at 150 the bar still shows, now 50 pixels long.
        player.air = 150;
        render(HotbarPosition.BOTTOM_LEFT, StatusBarsPosition.BOTTOM_RIGHT);
        assertDrawn("blit -179,408 uv 0,13 size 50x13");
    }

    @Test
    void experienceBarAndLevelWithLevelUpHpAndSwappedRows() throws IOException {
        player.field_7510 = 0.5F;
        player.nextLevelExperience = 37;
        player.field_7520 = 5;
        // With field_7510 at 0.5 and nextLevelExperience 37 the text reads 18/37 and the bar is
        // 101 × 0.5 = 50.5, cut to 50; field_7520 of 5 is drawn in green.
        render(HotbarPosition.BOTTOM_LEFT, StatusBarsPosition.BOTTOM_RIGHT);
        assertDrawn("blit 323,208 uv 0,13 size 50x13", "text \"18/37\" 359,211", "text \"5\" 399,190 #009933",
                "blit 323,224 uv 0,0 size 101x13");
        // Without leveluphp no second number is drawn at 416,190.
        assertFalse(drawn("text \"0\" 416,190"));
        Config.swapHpWithExp = true;
        // Swapping exchanges the rows: experience moves to y 224 and the red health bar up to 208.
        render(HotbarPosition.BOTTOM_LEFT, StatusBarsPosition.BOTTOM_RIGHT);
        assertDrawn("blit 323,224 uv 0,13 size 50x13", "blit 323,208 uv 0,0 size 101x13 diui:textures/gui/interface.png rgb 0.80");
        startWithMods("leveluphp");
        UtilKt.getHpLevelHandler(client.field_1724).level = 3;
        render(HotbarPosition.BOTTOM_LEFT, StatusBarsPosition.BOTTOM_RIGHT);
        // The restart gave a new player, so the experience level reads 0, now shifted left to 390
        // beside the HP level 3 drawn in red at 416.
        assertDrawn("text \"0\" 390,190 #009933", "text \"3\" 416,190 #ff0000");
    }

    @Test
    void mountJumpBarAndMountHealth() {
        render(HotbarPosition.BOTTOM_LEFT, StatusBarsPosition.BOTTOM_RIGHT);
        // Without a vehicle neither the jump bar nor the mount health is drawn.
        assertFalse(drawn("text \"HOP\"") || drawn("blit 401,172 uv 52,9"));
        player.vehicle = new class_1309();
        player.vehicle.health = 30;
        player.vehicle.canJump = true;
        player.mountJumpStrength = 0.5F;
        render(HotbarPosition.BOTTOM_LEFT, StatusBarsPosition.BOTTOM_RIGHT);
        // The jump bar, turned like the air bar, fills 50 pixels for 0.5 and is labelled HOP, and
        // the vehicle's health 30 sits beside an icon from icons.png.
        assertDrawn("blit -167,408 uv 0,13 size 50x13 diui:textures/gui/interface.png rgb 0.00,0.70,0.00 rot -90",
                "text \"HOP\" 406,162", "blit 401,172 uv 52,9 size 9x9 minecraft:textures/gui/icons.png", "text \"30\" 412,173",
                "text \"EXP\" 321,206");
        // The experience label is still drawn while riding, exactly once.
        assertEquals(1, GL11.DRAW_LOG.stream().filter(line -> line.startsWith("text \"EXP\"")).count());
    }
}
