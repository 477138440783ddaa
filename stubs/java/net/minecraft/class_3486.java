// Stand-in for Minecraft's fluid tags (intermediary class_3486): the water tag.
package net.minecraft;

public class class_3486 {
    public static final class_3486 field_15517 = new class_3486();
}
