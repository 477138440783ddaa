// Stand-in for Minecraft's identifier (intermediary class_2960): a namespace and a path.
package net.minecraft;

public class class_2960 {
    private final String namespace;
    private final String path;

    public class_2960(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    public class_2960(String path) {
        this("minecraft", path);
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
