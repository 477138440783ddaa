// Stand-in for Minecraft's literal text (intermediary class_2585): text that siblings and strings
// are appended to.
package net.minecraft;

public class class_2585 {
    private final StringBuilder text;

    public class_2585(String text) {
        this.text = new StringBuilder(text);
    }

    public class_2585 method_10852(class_2585 sibling) {
        text.append(sibling.method_10863());
        return this;
    }

    public class_2585 method_10864(String string) {
        text.append(string);
        return this;
    }

    public String method_10863() {
        return text.toString();
    }
}
