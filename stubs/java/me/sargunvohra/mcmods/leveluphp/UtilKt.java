// Stand-in for the leveluphp mod's helpers: each player's HP level handler, which keeps its level.
package me.sargunvohra.mcmods.leveluphp;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.class_1657;

public class UtilKt {
    private static final Map<class_1657, HpLevelHandler> HANDLERS = new WeakHashMap<>();

    public static HpLevelHandler getHpLevelHandler(class_1657 player) {
        return HANDLERS.computeIfAbsent(player, p -> new HpLevelHandler());
    }

    public static class HpLevelHandler {
        public int level;

        public int getLevel() {
            return level;
        }
    }
}
