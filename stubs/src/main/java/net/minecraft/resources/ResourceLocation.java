// Plain stand-in of Minecraft's net.minecraft.resources.ResourceLocation (host class, not the game's code).
package net.minecraft.resources;

/** A namespaced id "namespace:path" (namespace "minecraft" when omitted). */
public class ResourceLocation implements Comparable<ResourceLocation> {
    protected final String namespace;
    protected final String path;

    protected ResourceLocation(String[] parts) {
        this.namespace = parts[0] == null || parts[0].isEmpty() ? "minecraft" : parts[0];
        this.path = parts[1];
        if (!isValidNamespace(namespace)) {
            // Minecraft throws ResourceLocationException here, which extends RuntimeException
            // rather than IllegalArgumentException, so code catching one of these types will not
            // catch the other.
            throw new IllegalArgumentException("Non [a-z0-9_.-] character in namespace of location: " + namespace + ":" + path);
        }
        if (!isValidPath(path)) {
            throw new IllegalArgumentException("Non [a-z0-9/._-] character in path of location: " + namespace + ":" + path);
        }
    }

    public ResourceLocation(String id) {
        this(decompose(id, ':'));
    }

    public ResourceLocation(String namespace, String path) {
        this(new String[] {namespace, path});
    }

    /** Internal: splits "ns:path" (no separator: minecraft namespace). */
    protected static String[] decompose(String id, char sep) {
        String[] parts = {"minecraft", id};
        int i = id.indexOf(sep);
        if (i >= 0) {
            parts[1] = id.substring(i + 1);
            if (i >= 1) {
                parts[0] = id.substring(0, i);
            }
        }
        return parts;
    }

    private static boolean isValidPath(String p) {
        for (int i = 0; i < p.length(); i++) {
            char c = p.charAt(i);
            if (!(c == '_' || c == '-' || c >= 'a' && c <= 'z' || c >= '0' && c <= '9' || c == '/' || c == '.')) {
                return false;
            }
        }
        return true;
    }

    private static boolean isValidNamespace(String n) {
        for (int i = 0; i < n.length(); i++) {
            char c = n.charAt(i);
            if (!(c == '_' || c == '-' || c >= 'a' && c <= 'z' || c >= '0' && c <= '9' || c == '.')) {
                return false;
            }
        }
        return true;
    }

    public String m_135815_() { // getPath
        return path;
    }

    public String m_135827_() { // getNamespace
        return namespace;
    }

    /** Internal: the namespace. */
    public String getNamespace() {
        return namespace;
    }

    /** Internal: the path. */
    public String getPath() {
        return path;
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof ResourceLocation r && namespace.equals(r.namespace) && path.equals(r.path);
    }

    @Override
    public int hashCode() {
        return 31 * namespace.hashCode() + path.hashCode();
    }

    @Override
    public int compareTo(ResourceLocation o) {
        int i = path.compareTo(o.path);
        return i != 0 ? i : namespace.compareTo(o.namespace);
    }
}
