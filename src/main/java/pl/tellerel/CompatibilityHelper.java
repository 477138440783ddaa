/*
 * Returns the leveluphp HP level of class_310.method_1551().field_1724 as a decimal string.
 */
package pl.tellerel;

import me.sargunvohra.mcmods.leveluphp.UtilKt;

import net.minecraft.class_310;

public class CompatibilityHelper {
    public static String getHpLevel() {
        return String.valueOf(UtilKt.getHpLevelHandler(class_310.method_1551().field_1724).getLevel());
    }
}
