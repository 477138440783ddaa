// Stand-in for Minecraft's in-game HUD (intermediary class_329), not the game's: a plain version of
// each part that the mod's mixin targets, laid out so that the mixin's injection points and local
// variable indices find what they name. It draws into the renderer's draw log.
package net.minecraft;

import org.lwjgl.opengl.GL11;

/**
 * Unlike the game's HUD, it draws no hunger, armour or air bars and no level number on the
 * experience bar, and puts all hearts in one row instead of rows of ten.
 */
public class class_329 extends class_332 {
    private static final class_2960 WIDGETS = new class_2960("textures/gui/widgets.png");
    private static final class_2960 INVENTORY = new class_2960("textures/gui/container/inventory.png");
    private final class_310 field_2035;
    private int field_2011;
    private int field_2029;
    private class_1799 field_2031 = class_1799.EMPTY;

    public class_329(class_310 client) {
        field_2035 = client;
    }

    // render
    public void method_1753(float tickDelta) {
        field_2011 = field_2035.width;
        field_2029 = field_2035.height;
        class_746 player = field_2035.field_1724;
        field_2031 = player.hotbar[player.selectedSlot];
        int x = field_2011 / 2 - 91;
        if (player.method_3131()) {
            method_1752(x);
        } else if (field_2035.field_1761.method_2913()) {
            method_1754(x);
        }
        if (field_2035.field_1761.method_2908()) {
            method_1760();
        }
        method_1749();
        method_1759(tickDelta);
        method_1765();
        method_1758();
    }

    // renderHotbar: local 5 is the hotbar's centre x, local 11 the items' y and then the attack
    // indicator's x
    public void method_1759(float tickDelta) {
        class_1657 player = field_2035.field_1724;
        class_1799 offHand = player.method_6079();
        class_1306 offHandSide = player.method_6068().method_5928();
        int centre = field_2011 / 2;
        int top = field_2029 - 22;
        int left = centre - 91;
        int right = centre + 91;
        int selected = player.selectedSlot;
        field_2035.method_1531().method_4618(WIDGETS);
        blit(left, top, 0, 0, 182, 22);
        blit(left - 1 + selected * 20, top - 1, 0, 22, 24, 22);
        if (!offHand.method_7960()) {
            blit(offHandSide == class_1306.field_6182 ? left - 29 : right, top - 1, 24, 22, 29, 24);
        }
        for (int slot = 0; slot < 9; slot++) {
            int y = field_2029 - 19;
            method_1762(left + 3 + slot * 20, y, tickDelta, player, player.hotbar[slot]);
        }
        if (!offHand.method_7960()) {
            method_1762(offHandSide == class_1306.field_6182 ? left - 26 : right + 10, field_2029 - 19, tickDelta,
                    player, offHand);
        }
        int indicatorY = field_2029 - 20;
        int indicatorX = offHandSide == class_1306.field_6183 ? left - 22 : right + 6;
        field_2035.method_1531().method_4618(class_332.GUI_ICONS_LOCATION);
        // Always drawn here; the game draws it only with the hotbar attack-indicator option and
        // while the attack is recharging.
        blit(indicatorX, indicatorY, 0, 94, 18, 18);
    }

    // renderHotbarItem
    private void method_1762(int x, int y, float tickDelta, class_1657 player, class_1799 stack) {
        // Items are only logged by name, and tickDelta and player are ignored, so there is no
        // pickup bounce or count overlay as in the game.
        if (!stack.method_7960())
            GL11.DRAW_LOG.add(String.format("item \"%s\" %d,%d", stack.method_7964().method_10863(), x, y));
    }

    // renderExperienceBar
    public void method_1754(int x) {
        field_2035.method_1531().method_4618(class_332.GUI_ICONS_LOCATION);
        blit(x, field_2029 - 29, 0, 64, 182, 5);
        blit(x, field_2029 - 29, 0, 69, (int) (field_2035.field_1724.field_7510 * 183), 5);
    }

    // renderMountJumpBar
    public void method_1752(int x) {
        field_2035.method_1531().method_4618(class_332.GUI_ICONS_LOCATION);
        blit(x, field_2029 - 29, 0, 84, 182, 5);
        blit(x, field_2029 - 29, 0, 89, (int) (field_2035.field_1724.method_3151() * 183), 5);
    }

    // renderStatusBars: a heart per 2 health
    public void method_1760() {
        field_2035.method_1531().method_4618(class_332.GUI_ICONS_LOCATION);
        for (int heart = 0; heart < Math.ceil(field_2035.field_1724.method_6032() / 2); heart++)
            blit(field_2011 / 2 - 91 + heart * 8, field_2029 - 39, 52, 0, 9, 9);
    }

    // renderMountHealth: a heart per 2 health of the mount
    public void method_1749() {
        class_1309 mount = method_1734();
        if (mount == null)
            return;
        field_2035.method_1531().method_4618(class_332.GUI_ICONS_LOCATION);
        for (int heart = 0; heart < Math.ceil(mount.method_6032() / 2); heart++)
            blit(field_2011 / 2 + 82 - heart * 8, field_2029 - 39, 88, 9, 9, 9);
    }

    // getRiddenEntity
    private class_1309 method_1734() {
        return field_2035.field_1724.vehicle;
    }

    // renderStatusEffectOverlay: a frame and an icon per effect, right to left along the top
    public void method_1765() {
        int x = field_2011;
        for (class_1294 effect : field_2035.field_1724.effects) {
            x -= 25;
            field_2035.method_1531().method_4618(INVENTORY);
            blit(x, 1, 141, 166, 24, 24);
            method_18620(1.0F, x, 1, new Sprite("mob_effect/" + effect.name));
        }
    }

    private void method_18620(float alpha, int x, int y, Sprite sprite) {
        // The alpha argument is ignored in this stub.
        blit(x + 3, y + 3, 0, 18, 18, sprite);
    }

    // renderHeldItemTooltip: local 3 is the name's x, local 4 its y
    public void method_1758() {
        // Shown at full white every frame here, with no fade timer as in the game.
        if (field_2031.method_7960())
            return;
        String name = field_2031.method_7964().method_10863();
        int width = method_1756().method_1727(name);
        int x = (field_2011 - width) / 2;
        int y = field_2029 - 59;
        if (!field_2035.field_1761.method_2908())
            y += 14;
        method_1756().method_1720(name, x, y, 0xFFFFFF);
    }

    // getFontRenderer
    public class_327 method_1756() {
        return field_2035.field_1772;
    }
}
