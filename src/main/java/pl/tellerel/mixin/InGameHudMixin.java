/*
 * Repositions and redraws InGameHud's hotbar, held-item tooltip, attack indicator, status bars,
 * experience, air, mount jump and mount health elements from positions and paddings kept in
 * Config. The HEAD injection into render copies Config into instance fields whenever
 * Config.reloadConfig is set, and every other handler reads only those cached fields. ModifyArg
 * and ModifyVariable handlers shift coordinates inside the vanilla hotbar, status effect and
 * tooltip methods. The status bar, experience bar, jump bar and mount health methods are cancelled
 * at HEAD and replaced by drawing from the mod's own texture. changeBaseWidth leaves the hotbar
 * shift in tooltipsMove, and heldItemTooltipsWidthOffset adds whatever value the last renderHotbar
 * call stored there.
 */
package pl.tellerel.mixin;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1294;
import net.minecraft.class_1306;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2585;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_3486;
import net.minecraft.class_746;

import org.lwjgl.opengl.GL11;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import pl.tellerel.CompatibilityHelper;
import pl.tellerel.Config;
import pl.tellerel.DiUI;

/**
 * Priority 999 is below Mixin's default of 1000, so this mixin is applied ahead of
 * default-priority mixins on the same target.
 */
@Mixin(value = class_329.class, priority = 999)
public class InGameHudMixin extends class_332 {

    /**
     * Regions of this texture used below: a 101x13 bar background at (0,0), its fill at (0,13), a
     * 19x19 border at (101,0), a 13-high tile at (101,19) and a 9x9 overlay at (120,0).
     */
    private static final class_2960 DIUI_UI = new class_2960(DiUI.MOD_ID, "textures/gui/interface.png");
    /**
     * The position fields stay null until the first reload. With null, no enum comparison matches,
     * so the ModifyArg and ModifyVariable handlers return their input unchanged and the
     * replacement bars are drawn at coordinate 0.
     */
    private Config.HotbarPosition hotbarPosition;
    private Config.StatusBarsPosition statusBarsPosition;
    /**
     * tooltipsMove is written by changeBaseWidth on each stored value. unicodeFontMove is 0 or 1
     * and is recomputed every frame, and text y positions add it.
     */
    private int hotbarPaddingX, hotbarPaddingY, statusBarsPaddingX, statusBarsPaddingY, tooltipsMove, unicodeFontMove;
    private boolean swapHpWithExp;

    /**
     * Shadowed members bind to the target's own fields and methods, so field_2011 and field_2029
     * always hold the target's current values. The placeholder method bodies below are not what
     * runs.
     */
    @Shadow @Final private class_310 field_2035;

    @Shadow private int field_2011;

    @Shadow private int field_2029;

    @Shadow public class_327 method_1756() {return null;}

    @Shadow private class_1309 method_1734() {
        return null;
    }

    @Shadow private class_1799 field_2031;

    @Shadow public void method_1754(int x) {}

    @Inject(at = @At("HEAD"), method = "render")
    private void getConfig(float tickDelta, CallbackInfo ci) {
        // The fields are copied only when the flag is set, and clearing it makes later frames skip
        // the copy until Config sets it again.
        if(Config.reloadConfig) {
            hotbarPosition = Config.hotbarPosition;
            statusBarsPosition = Config.statusBarsPosition;
            hotbarPaddingX = Config.hotbarPaddingX;
            hotbarPaddingY = Config.hotbarPaddingY;
            statusBarsPaddingX = Config.statusBarsPaddingX;
            statusBarsPaddingY = Config.statusBarsPaddingY;
            swapHpWithExp = Config.swapHpWithExp;
            Config.reloadConfig = false;
        }
        // When method_1573() is false, all status bar text is drawn one pixel lower.
        unicodeFontMove = class_310.method_1551().method_1573() ? 0 : 1;
    }

    @ModifyArg(at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/hud/InGameHud;blit(IIIIII)V"), method = "renderHotbar", index = 1)
    private int addOffsetToHotbarHeight(int value) {
        // Rewrites the y argument of the hotbar background blit. A TOP position rebases it from
        // field_2029 to the top, so an argument of field_2029 - 22 becomes 1 + hotbarPaddingY. A
        // BOTTOM position lifts it by the padding.
        if(hotbarPosition == Config.HotbarPosition.TOP_LEFT || hotbarPosition == Config.HotbarPosition.TOP_RIGHT || hotbarPosition == Config.HotbarPosition.TOP_MIDDLE) {
            return value - field_2029 + 23 + hotbarPaddingY;
        } else if(hotbarPosition == Config.HotbarPosition.BOTTOM_LEFT || hotbarPosition == Config.HotbarPosition.BOTTOM_RIGHT || hotbarPosition == Config.HotbarPosition.BOTTOM_MIDDLE) {
            return value - hotbarPaddingY;
        }
        return value;
    }

    ////////////////////////////////////////////
    ///STATUS EFFECTS OVERLAY IMAGE AND FRAME///
    ////////////////////////////////////////////

    @ModifyArg(at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/hud/InGameHud;blit(IIIIILnet/minecraft/client/texture/Sprite;)V"), method = "method_18620(FIILnet/minecraft/client/texture/Sprite;)V", index = 0)
    private int moveStatusEffectsOverlayImage(int value) {
        // When the hotbar or the status bars use TOP_RIGHT, x is mirrored: an argument of
        // field_2011 - 25 - k becomes k + 6. With field_2011 = 400 and value 350 that gives 31, so
        // icons counted from the right are counted from the left instead.
        if (hotbarPosition == Config.HotbarPosition.TOP_RIGHT || statusBarsPosition == Config.StatusBarsPosition.TOP_RIGHT) {
            return -(value - field_2011 + 25) + 6;
        }
        return value;
    }

    @ModifyArg(at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/hud/InGameHud;blit(IIIIII)V"), method = "renderStatusEffectOverlay", index = 0)
    private int moveStatusEffectsOverlaysFrame(int value) {
        // Applies the same mirror as the image handler above but without the +6, so each frame
        // sits 6 pixels left of its image. For example, 350 with field_2011 = 400 becomes 25.
        if (hotbarPosition == Config.HotbarPosition.TOP_RIGHT || statusBarsPosition == Config.StatusBarsPosition.TOP_RIGHT) {
            return -(value - field_2011 + 25);
        }
        return value;
    }

    ///////////////////////////////////
    ///HOTBAR ITEMS AND ATTACK INDEX///
    ///////////////////////////////////

    @ModifyArg(at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/hud/InGameHud;renderHotbarItem(IIFLnet/minecraft/entity/player/PlayerEntity;Lnet/minecraft/item/ItemStack;)V"), method = "renderHotbar", index = 1)
    private int addOffsetToHotbarItemsHeight(int value) {
        // For TOP positions the item y ignores the vanilla value entirely and becomes a fixed
        // hotbarPaddingY + 4. BOTTOM positions lift the items by the same padding as the
        // background blit.
        if(hotbarPosition == Config.HotbarPosition.TOP_LEFT || hotbarPosition == Config.HotbarPosition.TOP_RIGHT || hotbarPosition == Config.HotbarPosition.TOP_MIDDLE) {
            return hotbarPaddingY + 4;
        } else if(hotbarPosition == Config.HotbarPosition.BOTTOM_LEFT || hotbarPosition == Config.HotbarPosition.BOTTOM_RIGHT || hotbarPosition == Config.HotbarPosition.BOTTOM_MIDDLE) {
            return value - hotbarPaddingY;
        }
        return value;
    }

    /**
     * Intercepts every store to local slot 5 of renderHotbar. It estimates the width of the hotbar
     * plus the side status bars in hotbarWithScaledWidth, and for MIDDLE positions it shifts the
     * hotbar only when field_2011 is narrower than that estimate.
     */
    @ModifyVariable(at = @At("STORE"), method = "renderHotbar", index = 5)
    private int changeBaseWidth(int value) {
        // field_2035.field_1724 is dereferenced with no null check, so this handler assumes it is
        // set whenever renderHotbar runs.
        class_1657 player = field_2035.field_1724;
        int hotbarWithScaledWidth = 502;
        // Starting from 502, the field_6182 case adds 14. It subtracts 24 when the bars are on the
        // right, or subtracts 56 when method_6079() is empty and the bars are on the left.
        if (player.method_6068().method_5928() == class_1306.field_6182) {
            hotbarWithScaledWidth += 14;
            if (statusBarsPosition == Config.StatusBarsPosition.TOP_RIGHT || statusBarsPosition == Config.StatusBarsPosition.BOTTOM_RIGHT) {
                hotbarWithScaledWidth -= 24;
            }
            if (player.method_6079().method_7960() && ((statusBarsPosition == Config.StatusBarsPosition.TOP_LEFT) || (statusBarsPosition == Config.StatusBarsPosition.BOTTOM_LEFT))) {
                hotbarWithScaledWidth -= 56;
            }
        }
        // In the field_6183 case, an empty method_6079() with the bars on the right subtracts 58.
        // The two cases never both apply to one player.
        if (player.method_6068().method_5928() == class_1306.field_6183 && player.method_6079().method_7960()
                && ((statusBarsPosition == Config.StatusBarsPosition.TOP_RIGHT) || (statusBarsPosition == Config.StatusBarsPosition.BOTTOM_RIGHT))) {
            hotbarWithScaledWidth -= 58;
        }
        // A two-digit method_7586() value adds 12 for the extra digit. With appleskin loaded, a
        // truncated method_7589() above 0 adds 44, and one of 10 or more adds 12 more.
        if (player.method_7344().method_7586() >= 10) {
            hotbarWithScaledWidth += 12;
        }
        if (FabricLoader.getInstance().isModLoaded("appleskin")) {
            if ((int) player.method_7344().method_7589() > 0) {
                hotbarWithScaledWidth += 44;
            }
            if ((int) player.method_7344().method_7589() >= 10) {
                hotbarWithScaledWidth += 12;
            }
        }
        // Integer division truncates toward zero. Example: field_6183, method_6079 not empty,
        // method_7586 = 20 and no appleskin give 514. With field_2011 = 480 the shift is (480 -
        // 514) / 2 = -17.
        int moveHotbarWithScaledWidth = (field_2011 - hotbarWithScaledWidth) / 2;
        int returnValue = value;
        // LEFT and RIGHT ignore the vanilla value and pin the hotbar at 91 + paddingX from the
        // left edge or from field_2011.
        if (hotbarPosition == Config.HotbarPosition.BOTTOM_LEFT || hotbarPosition == Config.HotbarPosition.TOP_LEFT) {
            returnValue = 91 + hotbarPaddingX;
        } else if (hotbarPosition == Config.HotbarPosition.BOTTOM_RIGHT || hotbarPosition == Config.HotbarPosition.TOP_RIGHT) {
            returnValue = field_2011 - 91 - hotbarPaddingX;
        } else if (hotbarPosition == Config.HotbarPosition.BOTTOM_MIDDLE) {
            // Continuing the example: with BOTTOM_RIGHT bars, 480 < 510 yields value - paddingX -
            // 17. With BOTTOM_LEFT bars, 480 < 514 yields value + paddingX + 17 - 7, a net move of
            // paddingX + 10 to the right.
            if ((statusBarsPosition == Config.StatusBarsPosition.BOTTOM_RIGHT) && (field_2011 < hotbarWithScaledWidth -4)) {
                returnValue = value - hotbarPaddingX + moveHotbarWithScaledWidth;
            }
            if ((statusBarsPosition == Config.StatusBarsPosition.BOTTOM_LEFT) && (field_2011 < hotbarWithScaledWidth)) {
                returnValue = value + hotbarPaddingX - moveHotbarWithScaledWidth - 7;
            }
        } else if (hotbarPosition == Config.HotbarPosition.TOP_MIDDLE) {
            if ((statusBarsPosition == Config.StatusBarsPosition.TOP_RIGHT) && (field_2011 < hotbarWithScaledWidth -4)) {
                returnValue = value - hotbarPaddingX + moveHotbarWithScaledWidth;
            }
            if ((statusBarsPosition == Config.StatusBarsPosition.TOP_LEFT) && (field_2011 < hotbarWithScaledWidth)) {
                returnValue = value + hotbarPaddingX - moveHotbarWithScaledWidth - 7;
            }
        }
        // The shift applied here is stored so that the held-item tooltip can follow a MIDDLE
        // hotbar. For LEFT and RIGHT it is still stored but never read.
        tooltipsMove = returnValue - value;
        return returnValue;
    }

    /**
     * Rewrites local slot 11 of renderHotbar. A value equal to field_2029 - 19 is passed through
     * untouched. Otherwise it moves by 210 when method_6079() is empty and by 240 when it is not,
     * to the right for LEFT positions and to the left for RIGHT.
     */
    @ModifyVariable(at = @At("STORE"), method = "renderHotbar", index = 11)
    private int moveHotbarAttackIndicator(int value) {
        if (value == field_2029 - 19) {
            return value;
        } else if (field_2035.field_1724.method_6079().method_7960()
                && (hotbarPosition == Config.HotbarPosition.BOTTOM_LEFT || hotbarPosition == Config.HotbarPosition.TOP_LEFT)) {
            return value + 210;
        } else if (hotbarPosition == Config.HotbarPosition.BOTTOM_LEFT || hotbarPosition == Config.HotbarPosition.TOP_LEFT) {
            return value + 240;
        } else if (field_2035.field_1724.method_6079().method_7960()
                && (hotbarPosition == Config.HotbarPosition.BOTTOM_RIGHT || hotbarPosition == Config.HotbarPosition.TOP_RIGHT)) {
            return value - 210;
        } else if (hotbarPosition == Config.HotbarPosition.BOTTOM_RIGHT || hotbarPosition == Config.HotbarPosition.TOP_RIGHT) {
            return value - 240;
        }
        return value;
    }

    /**
     * No index is given, so Mixin selects the local by its type, which requires exactly one
     * class_1306 local in renderHotbar. LEFT positions force field_6183 and RIGHT positions force
     * field_6182, whatever was stored.
     */
    @ModifyVariable(at = @At("STORE"), method = "renderHotbar")
    private class_1306 changeAttackIndicatorPosition(class_1306 absoluteHand) {
        if (hotbarPosition == Config.HotbarPosition.BOTTOM_LEFT || hotbarPosition == Config.HotbarPosition.TOP_LEFT) {
            return class_1306.field_6183;
        } else if (hotbarPosition == Config.HotbarPosition.BOTTOM_RIGHT || hotbarPosition == Config.HotbarPosition.TOP_RIGHT) {
            return class_1306.field_6182;
        }
        return absoluteHand;
    }

    //////////////////////////////
    ///ITEMS TEXT AND GAMEMODE///
    //////////////////////////////

    @ModifyVariable(at = @At("STORE"), method = "renderHeldItemTooltip", index = 3)
    private int heldItemTooltipsWidthOffset(int value) {
        // LEFT places the tooltip 2 + paddingX from the left edge. RIGHT measures the formatted
        // text of field_2031's method_7964() and places its right edge paddingX + 1 in from
        // field_2011. MIDDLE adds tooltipsMove.
        if (hotbarPosition == Config.HotbarPosition.BOTTOM_LEFT || hotbarPosition == Config.HotbarPosition.TOP_LEFT) {
            return 2+hotbarPaddingX;
        } else if (hotbarPosition == Config.HotbarPosition.BOTTOM_RIGHT || hotbarPosition == Config.HotbarPosition.TOP_RIGHT) {
            return field_2011 - method_1756()
                    .method_1727(new class_2585("").method_10852(field_2031.method_7964())
                            .method_10863()) - 1 - hotbarPaddingX;
        } else if (hotbarPosition == Config.HotbarPosition.BOTTOM_MIDDLE || hotbarPosition == Config.HotbarPosition.TOP_MIDDLE){
            return value + tooltipsMove;
        }
        return value;
    }

    @ModifyVariable(at = @At("STORE"), method = "renderHeldItemTooltip", index = 4)
    private int heldItemTooltipsHeightOffset(int value) {
        // The 14-pixel lift is applied first but only survives in the BOTTOM branch. Example:
        // value 200, method_2908() false and padding 3 give 200 - 14 + 26 - 3 = 209. Any TOP
        // position returns a fixed 26 + padding.
        if (!field_2035.field_1761.method_2908()) {
            value -= 14;
        }
        if (hotbarPosition == Config.HotbarPosition.TOP_LEFT || hotbarPosition == Config.HotbarPosition.TOP_RIGHT || hotbarPosition == Config.HotbarPosition.TOP_MIDDLE) {
            return 26 + hotbarPaddingY;
        } else if (hotbarPosition == Config.HotbarPosition.BOTTOM_LEFT || hotbarPosition == Config.HotbarPosition.BOTTOM_RIGHT || hotbarPosition == Config.HotbarPosition.BOTTOM_MIDDLE) {
            return value + 26 - hotbarPaddingY;
        }
        return value;
    }

    @Inject(at = @At(value = "INVOKE", target = "Lnet/minecraft/client/network/ClientPlayerEntity;hasJumpingMount()Z"), method = "render")
    private void renderExperienceBarWhenMounting(float tickDelta, CallbackInfo ci) {
        // Runs just before render calls hasJumpingMount. It calls method_1754 with the usual
        // hotbar-left x only when both method_3131() and method_2913() are true.
        if (field_2035.field_1724.method_3131() && field_2035.field_1761.method_2913()) {
            method_1754(field_2011 / 2 - 91);
        }
    }

    /**
     * Replaces vanilla renderStatusBars entirely: it draws the health bar, the hunger and armor
     * numbers, the appleskin saturation and the air bar, then cancels the original at the end.
     */
    @Inject(at = @At("HEAD"), method = "renderStatusBars", cancellable = true)
    private void renderStatusBars(CallbackInfo ci) {
        class_1657 playerEntity = field_2035.field_1724;

//-------------------------------------------------------------------------------------------------
///HEALTH BAR///HEALTH BAR///HEALTH BAR///HEALTH BAR///HEALTH BAR///HEALTH BAR///HEALTH BAR///HEALTH BAR///
//-------------------------------------------------------------------------------------------------

        int healthY = 0;
        int healthX = 0;
        // method_6067() is added to both the numerator and the denominator. Example: 7.5 + 4 over
        // 20 + 4 gives the text "12/24" and a fill of (int)(11.5 / 24 * 101) = 48 pixels.
        float health = playerEntity.method_6032() + playerEntity.method_6067();
        float maxHealth = playerEntity.method_6063() + playerEntity.method_6067();
        String healthString = (int) Math.ceil(health) + "/" + (int) Math.ceil(maxHealth);
        // The two axes are set independently. Bottom rows use field_2029 - 13 or, when swapped,
        // field_2029 - 29. Top rows use 2 or, when swapped, 18. renderExperienceBar takes the
        // other row, so swapHpWithExp exchanges the two bars.
        if (statusBarsPosition == Config.StatusBarsPosition.BOTTOM_LEFT || statusBarsPosition == Config.StatusBarsPosition.TOP_LEFT) {
            healthX = 2+statusBarsPaddingX;
        }
        if (statusBarsPosition == Config.StatusBarsPosition.BOTTOM_LEFT || statusBarsPosition == Config.StatusBarsPosition.BOTTOM_RIGHT) {
            if(swapHpWithExp) healthY = field_2029 - 29 - statusBarsPaddingY;
            else healthY = field_2029 - 13 - statusBarsPaddingY;
        }
        if (statusBarsPosition == Config.StatusBarsPosition.BOTTOM_RIGHT || statusBarsPosition == Config.StatusBarsPosition.TOP_RIGHT) {
            healthX = field_2011 - 101 - statusBarsPaddingX;
        }
        if (statusBarsPosition == Config.StatusBarsPosition.TOP_LEFT || statusBarsPosition == Config.StatusBarsPosition.TOP_RIGHT) {
            if(swapHpWithExp) healthY = 18+statusBarsPaddingY;
            else healthY = 2+statusBarsPaddingY;
        }
        // Binding DIUI_UI must happen before the blits, since blit samples whatever texture was
        // bound last.
        field_2035.method_1531().method_4618(DIUI_UI);
        // Only the first matching branch sets the tint, so the order of the three method_6059
        // checks and the method_152() check sets the precedence when several apply.
        if (playerEntity.method_6059(class_1294.field_5920)) {
            GL11.glColor3f(0.2509804F, 0.2509804F, 0.2509804F);
        } else if (playerEntity.method_6059(class_1294.field_5899)) {
            GL11.glColor3f(0.24313726F, 0.5882353F, 0.2509804F);
        } else if (playerEntity.method_6059(class_1294.field_5898)) {
            GL11.glColor3f(1.0F, 0.85882354F, 0.3019608F);
        } else if (playerEntity.field_6002.method_8401().method_152()) {
            GL11.glColor3f(0.5019608F, 0.0F, 0.0F);
        } else {
            GL11.glColor3f(0.8F, 0.0F, 0.0F);
        }
        blit(healthX, healthY, 0, 0, 101, 13);
        // The background goes first, then the fill at the same spot, with its width scaled from
        // 101 by health / maxHealth.
        blit(healthX, healthY, 0, 13, (int)(health / maxHealth *101), 13);
        // Resetting the color to white keeps the tint from carrying into the text and into later
        // blits.
        GL11.glColor3f(1.0F, 1.0F, 1.0F);
        // The text is centered over a 102-wide span: a string 30 pixels wide starts at healthX +
        // 36.
        method_1756().method_1720(healthString, healthX + (102- method_1756().method_1727(healthString))/2,
                healthY+2+unicodeFontMove, 0xFFFFFF);
        method_1756().method_1720("HP", healthX-2, healthY-2, 0xFFFFFF);

//-------------------------------------------------------------------------------------------------
///HUNGER AND ARMOR///HUNGER AND ARMOR///HUNGER AND ARMOR///HUNGER AND ARMOR///HUNGER AND ARMOR///
//-------------------------------------------------------------------------------------------------

        int hungerY = 0;
        int armorY = 0;
        int hungerAndArmorX = 0;
        int armorStringPos = 0;
        int hungerStringPos = 0;
        // The digit widths let the right-side layout shift single-digit values by one number's
        // width, so the text's right edge stays where a two-digit value would end.
        int armorStringLength = method_1756().method_1727(new class_2585("")
                .method_10864(String.valueOf(playerEntity.method_6096())).method_10863());
        int hungerStringLength = method_1756().method_1727(new class_2585("")
                .method_10864(String.valueOf(playerEntity.method_7344().method_7586())).method_10863());
        // Left layout starts at 109 + paddingX, just past the 101-wide bars. Right layout starts
        // at field_2011 - 131 - paddingX. The armor row sits 16 pixels away from the hunger row,
        // toward the screen's middle.
        if (statusBarsPosition == Config.StatusBarsPosition.BOTTOM_LEFT || statusBarsPosition == Config.StatusBarsPosition.TOP_LEFT) {
            hungerAndArmorX = 109+statusBarsPaddingX;
        }
        if (statusBarsPosition == Config.StatusBarsPosition.BOTTOM_LEFT || statusBarsPosition == Config.StatusBarsPosition.BOTTOM_RIGHT) {
            hungerY = field_2029 - 11 - statusBarsPaddingY;
            armorY = hungerY - 16;
        }
        if (statusBarsPosition == Config.StatusBarsPosition.BOTTOM_RIGHT || statusBarsPosition == Config.StatusBarsPosition.TOP_RIGHT) {
            hungerAndArmorX = field_2011 - 131 - statusBarsPaddingX;
            armorStringPos = playerEntity.method_6096() >= 10 ? 0 : armorStringLength;
            hungerStringPos = playerEntity.method_7344().method_7586() >= 10 ? 0 : hungerStringLength;
        }
        if (statusBarsPosition == Config.StatusBarsPosition.TOP_LEFT || statusBarsPosition == Config.StatusBarsPosition.TOP_RIGHT) {
            hungerY = 4+statusBarsPaddingY;
            armorY = hungerY + 16;
        }
        field_2035.method_1531().method_4618(class_332.GUI_ICONS_LOCATION);
        // With hungerremover loaded, the hunger icon and number are skipped and the armor moves up
        // into the hunger row.
        if (!FabricLoader.getInstance().isModLoaded("hungerremover")) {
            blit(hungerAndArmorX+hungerStringPos, hungerY, 16, 36, 9, 9);
        }
        // Armor is drawn only when method_6096() is nonzero, so a value of 0 leaves its row empty.
        if(playerEntity.method_6096() != 0 ) {
            blit(hungerAndArmorX+armorStringPos, !FabricLoader.getInstance().isModLoaded("hungerremover") ? armorY : hungerY,
                    34, 9, 9, 9);
            method_1756().method_1720(String.valueOf(playerEntity.method_6096()),
                    hungerAndArmorX+11+armorStringPos,!FabricLoader.getInstance().isModLoaded("hungerremover") ?
                            armorY+ unicodeFontMove : hungerY+ unicodeFontMove, 0xB8B9C4);
        }
        if (!FabricLoader.getInstance().isModLoaded("hungerremover")) {
            method_1756().method_1720(String.valueOf(playerEntity.method_7344().method_7586()),
                    hungerAndArmorX+11+hungerStringPos, hungerY+ unicodeFontMove, 0x9D6D43);
        }

///APPLESKIN///APPLESKIN///APPLESKIN///APPLESKIN///APPLESKIN///APPLESKIN///APPLESKIN///APPLESKIN///APPLESKIN///

        if(FabricLoader.getInstance().isModLoaded("appleskin") && !FabricLoader.getInstance().isModLoaded("hungerremover")) {
            // Left layout puts the saturation 28 pixels right, plus 6 when method_7586() is a
            // single digit. Right layout puts it 28 pixels left of the hunger icon for two digits
            // and 22 for one. Example: left, method_7586 = 8 gives hungerAndArmorX + 34.
            int saturationStringPos1 = statusBarsPosition == Config.StatusBarsPosition.TOP_LEFT || statusBarsPosition == Config.StatusBarsPosition.BOTTOM_LEFT ? 28 :
                    playerEntity.method_7344().method_7589() >= 10 ? -28 : -22;
            int saturationStringPos2 = statusBarsPosition == Config.StatusBarsPosition.TOP_LEFT || statusBarsPosition == Config.StatusBarsPosition.BOTTOM_LEFT ?
                    playerEntity.method_7344().method_7586() >= 10 ? 0 : 6 : 0;
            // The value is truncated first, so a method_7589() of 0.8 counts as 0 and hides the
            // saturation entirely.
            if((int) playerEntity.method_7344().method_7589() != 0) {
                // The icons texture is bound for the base 9x9 icon and DIUI_UI for the overlay at
                // (120,0) drawn on top of it. Each bind must precede its blit.
                field_2035.method_1531().method_4618(class_332.GUI_ICONS_LOCATION);
                blit(hungerAndArmorX+hungerStringPos+saturationStringPos1+saturationStringPos2, hungerY, 16, 36, 9, 9);
                field_2035.method_1531().method_4618(DIUI_UI);
                blit(hungerAndArmorX+hungerStringPos+saturationStringPos1+saturationStringPos2, hungerY, 120, 0, 9, 9);
                method_1756().method_1720(String.valueOf((int)playerEntity.method_7344().method_7589()),
                        hungerAndArmorX+11+hungerStringPos+saturationStringPos1+saturationStringPos2,
                        hungerY+ unicodeFontMove, 0xDDC241);
            }
        }

//-------------------------------------------------------------------------------------------------------
///AIR BAR///AIR BAR///AIR BAR///AIR BAR///AIR BAR///AIR BAR///AIR BAR///AIR BAR///AIR BAR///AIR BAR///
//-------------------------------------------------------------------------------------------------------

        field_2035.method_16011().method_15396("air");
        int airY = 0;
        int airX = 0;
        if (statusBarsPosition == Config.StatusBarsPosition.BOTTOM_LEFT || statusBarsPosition == Config.StatusBarsPosition.TOP_LEFT) {
            airX = 3+statusBarsPaddingX;
        }
        // Bottom rows use field_2029 - 58 - padding as the bar's lower end. Top rows use 157 +
        // padding, so the 101-long bar reaches up to 56 + padding.
        if (statusBarsPosition == Config.StatusBarsPosition.BOTTOM_LEFT || statusBarsPosition == Config.StatusBarsPosition.BOTTOM_RIGHT) {
            airY = field_2029 - 58 - statusBarsPaddingY;
        }
        if (statusBarsPosition == Config.StatusBarsPosition.BOTTOM_RIGHT || statusBarsPosition == Config.StatusBarsPosition.TOP_RIGHT) {
            airX = field_2011 - 16 - statusBarsPaddingX;
        }
        if (statusBarsPosition == Config.StatusBarsPosition.TOP_LEFT || statusBarsPosition == Config.StatusBarsPosition.TOP_RIGHT) {
            airY = 157+statusBarsPaddingY;
        }
        field_2035.method_1531().method_4618(DIUI_UI);
        // Rotating by -90 degrees maps a point (x, y) to (y, -x). The blit at (-airY, airX)
        // therefore lands at screen (airX, airY), and the 101-wide bar grows upward from airY.
        if ((playerEntity.method_5777(class_3486.field_15517) || playerEntity.method_5669() < playerEntity.method_5748()) && !field_2035.field_1724.method_3131()) {
            GL11.glPushMatrix();
            GL11.glRotated(-90, 0, 0, 1);
            GL11.glColor3f(0.0F, 0.5411765F, 0.9019608F);
            blit(-airY, airX, 0, 0, 101, 13);
            // The fill is the ratio method_5669() / method_5748() scaled to 101. For example, 150
            // / 300 gives 50 pixels.
            blit(-airY, airX, 0, 13, (int)((float)playerEntity.method_5669() / (float)playerEntity.method_5748()*101), 13);
            GL11.glColor3f(1.0F, 1.0F, 1.0F);
            GL11.glPopMatrix();
            method_1756().method_1720("AIR", airX-1, airY-5, 0xFFFFFF);
        }
        field_2035.method_16011().method_15407();
        // Cancelling at the end skips vanilla renderStatusBars, so only the bars drawn above
        // appear.
        ci.cancel();
    }

    ///////////////////////////////
    ///EXPERIENCE GAINED AND HP///
    ///////////////////////////////

    @Inject(at = @At("HEAD"), method = "renderExperienceBar", cancellable = true)
    private void renderExperienceBar(int x, CallbackInfo ci) {
        // Replaces vanilla renderExperienceBar: it draws the progress bar with its text, then the
        // level box with the two method_3117 texture regions, and also the leveluphp value when
        // that mod is loaded. The x argument is not used.
        class_746 playerEntity = field_2035.field_1724;
        field_2035.method_16011().method_15396("expBar");
        int expY = 0;
        int expX = 0;
        if (statusBarsPosition == Config.StatusBarsPosition.BOTTOM_LEFT || statusBarsPosition == Config.StatusBarsPosition.TOP_LEFT) {
            expX = 2+statusBarsPaddingX;
        }
        if (statusBarsPosition == Config.StatusBarsPosition.BOTTOM_LEFT || statusBarsPosition == Config.StatusBarsPosition.BOTTOM_RIGHT) {
            if(swapHpWithExp) expY = field_2029 - 13 - statusBarsPaddingY;
            else expY = field_2029 - 29 - statusBarsPaddingY;
        }
        if (statusBarsPosition == Config.StatusBarsPosition.BOTTOM_RIGHT || statusBarsPosition == Config.StatusBarsPosition.TOP_RIGHT) {
            expX = field_2011 - 101 - statusBarsPaddingX;
        }
        if (statusBarsPosition == Config.StatusBarsPosition.TOP_LEFT || statusBarsPosition == Config.StatusBarsPosition.TOP_RIGHT) {
            if(swapHpWithExp) expY = 2+statusBarsPaddingY;
            else expY = 18+statusBarsPaddingY;
        }
        // The text shows the truncated product over method_7349(). For example, field_7510 = 0.5
        // and 37 give "18/37" and a 50-pixel fill.
        String expString = (int)(playerEntity.field_7510 * playerEntity.method_7349()) + "/" + playerEntity.method_7349();
        field_2035.method_1531().method_4618(DIUI_UI);
        GL11.glPushMatrix();
        GL11.glColor3f(0.0F, 0.6F, 0.23529412F);
        blit(expX, expY, 0, 0, 101, 13);
        // The fill is skipped when method_7349() is 0 or negative.
        if(playerEntity.method_7349() > 0) {
            blit(expX, expY, 0, 13, (int) (playerEntity.field_7510 * 101), 13);
        }
        GL11.glColor3f(1.0F, 1.0F, 1.0F);
        GL11.glPopMatrix();
        // Text longer than 13 characters, such as "1234567/12345678", is not drawn, while the bar
        // still is.
        if(expString.length() <= 13) {
            method_1756().method_1720(expString, expX+(102-method_1756().method_1727(expString))/2,
                    expY+2+unicodeFontMove, 0xFFFFFF);
        }
        method_1756().method_1720("EXP", expX-2, expY-2, 0xFFFFFF);
        field_2035.method_16011().method_15407();

//-------------------------------------------------------------------------------------------------
///EXPERIENCE LEVEL AND PLAYER HEAD///EXPERIENCE LEVEL AND PLAYER HEAD///EXPERIENCE LEVEL AND PLAYER HEAD///
//-------------------------------------------------------------------------------------------------

        field_2035.method_16011().method_15396("expLevel");
        int expLevelY = 0;
        int expLevelX = 0;
        if (statusBarsPosition == Config.StatusBarsPosition.BOTTOM_LEFT || statusBarsPosition == Config.StatusBarsPosition.TOP_LEFT) {
            expLevelX = 2+statusBarsPaddingX;
        }
        if (statusBarsPosition == Config.StatusBarsPosition.BOTTOM_LEFT || statusBarsPosition == Config.StatusBarsPosition.BOTTOM_RIGHT) {
            expLevelY = field_2029 - 51 - statusBarsPaddingY;
        }
        if (statusBarsPosition == Config.StatusBarsPosition.BOTTOM_RIGHT || statusBarsPosition == Config.StatusBarsPosition.TOP_RIGHT) {
            expLevelX = field_2011 - 17 - statusBarsPaddingX;
        }
        if (statusBarsPosition == Config.StatusBarsPosition.TOP_LEFT || statusBarsPosition == Config.StatusBarsPosition.TOP_RIGHT) {
            expLevelY = 36+statusBarsPaddingY;
        }
        // With leveluphp loaded, the level box moves 9 pixels right to leave room for the HP
        // value.
        if(FabricLoader.getInstance().isModLoaded("leveluphp")) expLevelX += 9;
        String expLevelString = String.valueOf(field_2035.field_1724.field_7520);
        String hpLevelString = null;
        int hpLevelStringWidth = 9;
        if(FabricLoader.getInstance().isModLoaded("leveluphp")) {
            hpLevelString = CompatibilityHelper.getHpLevel();
            // The box width is 3 plus the text width. Text wider than 36 is capped at 20 or 30,
            // depending on method_1573(), and is drawn as "ERROR" instead.
            hpLevelStringWidth = 3+ ((method_1756().method_1727(hpLevelString) <= 36) ? method_1756().method_1727(hpLevelString) :
                    class_310.method_1551().method_1573() ? 20 : 30);
        }
        int expLevelStringWidth = 3+ ((method_1756().method_1727(expLevelString) <= 36) ? method_1756().method_1727(expLevelString) :
                class_310.method_1551().method_1573() ? 20 : 30);
        int expLevelOffset = 0;
        // Example: an hpLevelStringWidth of 15 gives an offset of 6 on the left and -24 on the
        // right. Without leveluphp the offset is 0.
        if ((statusBarsPosition == Config.StatusBarsPosition.BOTTOM_LEFT || statusBarsPosition == Config.StatusBarsPosition.TOP_LEFT) &&
                FabricLoader.getInstance().isModLoaded("leveluphp")) expLevelOffset = hpLevelStringWidth -9;
        else if ((statusBarsPosition == Config.StatusBarsPosition.BOTTOM_RIGHT || statusBarsPosition == Config.StatusBarsPosition.TOP_RIGHT) &&
                FabricLoader.getInstance().isModLoaded("leveluphp")) expLevelOffset = -(hpLevelStringWidth +9);
        // Two 15x15 regions of a texture scaled to 120x120 are drawn, the second, at (75,15), over
        // the first, at (15,15), at the same spot.
        field_2035.method_1531().method_4618(playerEntity.method_3117());
        blit(expLevelX+expLevelOffset, expLevelY, 0, 15.0F, 15.0F,
                15, 15, 120, 120);
        blit(expLevelX+expLevelOffset, expLevelY, 0, 75.0F, 15.0F,
                15, 15, 120, 120);
        field_2035.method_1531().method_4618(DIUI_UI);

//-------------------------------------------------------------------------------------------------
///EXPERIENCE LEVEL TEXT BORDER AND TEXT///
//-------------------------------------------------------------------------------------------------

        blit(expLevelX-2+expLevelOffset, expLevelY-2, 101, 0, 19, 19);
        if (statusBarsPosition == Config.StatusBarsPosition.BOTTOM_LEFT || statusBarsPosition == Config.StatusBarsPosition.TOP_LEFT) {
            GL11.glPushMatrix();
            // Rotating by 180 degrees maps (x, y) to (-x, -y), which draws the texture mirrored.
            // With width W the box covers screen x from expLevelX-2+expLevelOffset+19 to that plus
            // W, and y from expLevelY+1 to expLevelY+14.
            GL11.glRotated(180, 0, 0, 1);
            blit(-(expLevelX-2+expLevelStringWidth+expLevelOffset)-19, -(expLevelY+1)-13,
                    101, 19, expLevelStringWidth, 13);
            GL11.glPopMatrix();
            if(FabricLoader.getInstance().isModLoaded("leveluphp"))
                blit(expLevelX-11,expLevelY+1,101,19,hpLevelStringWidth,13);
            method_1756().method_1720(method_1756().method_1727(expLevelString)<=36 ?
                            expLevelString : "ERROR", expLevelX+18+expLevelOffset, expLevelY+3+ unicodeFontMove, 0x009933);
            if(FabricLoader.getInstance().isModLoaded("leveluphp"))
                method_1756().method_1720(method_1756().method_1727(hpLevelString)<=36 ?
                                hpLevelString : "ERROR", expLevelX-8, expLevelY+3+ unicodeFontMove, 0xFF0000);
        }
        if (statusBarsPosition == Config.StatusBarsPosition.BOTTOM_RIGHT || statusBarsPosition == Config.StatusBarsPosition.TOP_RIGHT) {
            // On the right the level tile extends leftward from the border, spanning
            // expLevelStringWidth pixels, and the level text starts 3 pixels inside it.
            blit(expLevelX-2-expLevelStringWidth+expLevelOffset, expLevelY+1, 101, 19, expLevelStringWidth, 13);
            if(FabricLoader.getInstance().isModLoaded("leveluphp")) {
                GL11.glPushMatrix();
                GL11.glRotated(180, 0, 0, 1);
                // Under the 180-degree rotation this tile spans screen x from expLevelX + offset +
                // 17 to that plus hpLevelStringWidth, and y from expLevelY + 1 to expLevelY + 14.
                // The HP text at x + 18 falls inside it.
                blit(-(expLevelX + 2 + 5 + expLevelOffset + hpLevelStringWidth - 9) - 19, -(expLevelY + 1) - 13,
                        101, 19, hpLevelStringWidth, 13);
                GL11.glPopMatrix();
            }
            method_1756().method_1720(method_1756().method_1727(expLevelString)<=36 ?
                            expLevelString : "ERROR", expLevelX+1-expLevelStringWidth+expLevelOffset, expLevelY+3+ unicodeFontMove, 0x009933);
            if(FabricLoader.getInstance().isModLoaded("leveluphp"))
                method_1756().method_1720(method_1756().method_1727(hpLevelString)<=36 ?
                        hpLevelString : "ERROR", expLevelX+expLevelOffset+16+2, expLevelY+3+ unicodeFontMove, 0xFF0000);
        }
        field_2035.method_16011().method_15407();
        // Cancelling skips vanilla renderExperienceBar, so only the drawing above appears.
        ci.cancel();
    }

//////////////////////
///MOUNT JUMP BAR///
//////////////////////

    @Inject(at = @At("HEAD"), method = "renderMountJumpBar", cancellable = true)
    private void renderMountJumpBar(int x, CallbackInfo ci) {
        class_746 playerEntity = field_2035.field_1724;
        field_2035.method_16011().method_15396("jumpBar");
        field_2035.method_1531().method_4618(DIUI_UI);
        int jumpY = 0;
        int jumpX = 0;
        // When method_2908() is false, the bar shifts 56 pixels toward the screen edge: down for
        // bottom layouts and up for top ones.
        int stateOffset = field_2035.field_1761.method_2908() ? 0 : 56;
        if (statusBarsPosition == Config.StatusBarsPosition.BOTTOM_LEFT || statusBarsPosition == Config.StatusBarsPosition.TOP_LEFT) {
            jumpX = 3+statusBarsPaddingX;
        }
        if (statusBarsPosition == Config.StatusBarsPosition.BOTTOM_LEFT || statusBarsPosition == Config.StatusBarsPosition.BOTTOM_RIGHT) {
            // Bottom layouts put the bar's lower end at field_2029 - 70 - padding, 12 pixels above
            // the air bar. Top layouts use 169 + padding.
            jumpY = field_2029 - 70 - statusBarsPaddingY + stateOffset;
        }
        if (statusBarsPosition == Config.StatusBarsPosition.BOTTOM_RIGHT || statusBarsPosition == Config.StatusBarsPosition.TOP_RIGHT) {
            jumpX = field_2011 - 16 - statusBarsPaddingX;
        }
        if (statusBarsPosition == Config.StatusBarsPosition.TOP_LEFT || statusBarsPosition == Config.StatusBarsPosition.TOP_RIGHT) {
            jumpY = 169+statusBarsPaddingY-stateOffset;
        }
        GL11.glPushMatrix();
        GL11.glRotated(-90, 0, 0, 1);
        GL11.glColor3f(0.0F, 0.7019608F, 0.0F);
        blit(-jumpY, jumpX, 0, 0, 101, 13);
        // The fill scales method_3151() to 101, so 0.4 gives a 40-pixel fill. The -90 rotation
        // makes it grow upward, as with the air bar.
        blit(-jumpY, jumpX, 0, 13, (int) ((playerEntity.method_3151()) * 101), 13);
        GL11.glColor3f(1.0F, 1.0F, 1.0F);
        GL11.glPopMatrix();
        method_1756().method_1720("HOP", jumpX-2, jumpY-5, 0xFFFFFF);
        field_2035.method_16011().method_15407();
        ci.cancel();
    }

//-------------------------------------------------------------------------------------------------
///MOUNT HP///MOUNT HP///MOUNT HP///MOUNT HP///MOUNT HP///MOUNT HP///MOUNT HP///MOUNT HP///MOUNT HP///
//-------------------------------------------------------------------------------------------------

    @Inject(at = @At("HEAD"), method = "renderMountHealth", cancellable = true)
    private void drawMountHealth(CallbackInfo ci) {
        class_1309 livingEntity = method_1734();
        // When method_1734() returns null, nothing is drawn and ci is not cancelled, so vanilla
        // renderMountHealth still runs.
        if (livingEntity != null) {
            field_2035.method_16011().method_15396("mountHealth");
            int mountHealthY = 0;
            int mountHealthX = 0;
            String mountString = String.valueOf((int)Math.ceil(livingEntity.method_6032()));
            // As with the jump bar, a false method_2908() moves the element 56 pixels toward the
            // edge.
            int stateOffset = field_2035.field_1761.method_2908() ? 0 : 56;
            if (statusBarsPosition == Config.StatusBarsPosition.BOTTOM_LEFT || statusBarsPosition == Config.StatusBarsPosition.TOP_LEFT) {
                // The left x reduces to statusBarsPaddingX. The right x reserves 6 pixels per
                // digit: "24" gives field_2011 - 23 - padding.
                mountHealthX = 2+statusBarsPaddingX-2;
            }
            if (statusBarsPosition == Config.StatusBarsPosition.BOTTOM_LEFT || statusBarsPosition == Config.StatusBarsPosition.BOTTOM_RIGHT) {
                mountHealthY = field_2029 - 65 - statusBarsPaddingY + stateOffset;
            }
            if (statusBarsPosition == Config.StatusBarsPosition.BOTTOM_RIGHT || statusBarsPosition == Config.StatusBarsPosition.TOP_RIGHT) {
                mountHealthX = field_2011 - 11 - statusBarsPaddingX - (mountString.length() * 6);
            }
            if (statusBarsPosition == Config.StatusBarsPosition.TOP_LEFT || statusBarsPosition == Config.StatusBarsPosition.TOP_RIGHT) {
                mountHealthY = 56+statusBarsPaddingY - stateOffset;
            }
            field_2035.method_1531().method_4618(class_332.GUI_ICONS_LOCATION);
            // A 4x7 region from (101,10) is laid over the 9x9 icon, inset 4 right and 1 down, and
            // the number follows 11 pixels right of the icon.
            blit(mountHealthX, mountHealthY, 52, 9, 9, 9);
            blit(mountHealthX+4, mountHealthY+1, 101, 10, 4, 7);
            method_1756().method_1720(mountString, mountHealthX+11, mountHealthY+1, 0xFFFFFF);
            field_2035.method_16011().method_15407();
            ci.cancel();
        }
    }
}
