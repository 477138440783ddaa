// Stand-in for Minecraft's item stack (intermediary class_1799): an item known by its name.
package net.minecraft;

public class class_1799 {
    public static final class_1799 EMPTY = new class_1799("");
    private final String name;

    public class_1799(String name) {
        this.name = name;
    }

    public boolean method_7960() {
        return name.isEmpty();
    }

    public class_2585 method_7964() {
        return new class_2585(name);
    }
}
