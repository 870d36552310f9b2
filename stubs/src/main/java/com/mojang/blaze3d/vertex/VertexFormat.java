// Plain stand-in of Minecraft's com.mojang.blaze3d.vertex.VertexFormat (host class, not the game's code).
package com.mojang.blaze3d.vertex;

import java.util.List;

public class VertexFormat {
    private final String name;

    /**
     * The elements are ignored, unlike the game's format, which keeps them and a vertex size.
     */
    public VertexFormat(String name, List<String> elements) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "VertexFormat[" + name + "]";
    }

    public enum Mode {
        LINES, LINE_STRIP, DEBUG_LINES, DEBUG_LINE_STRIP, TRIANGLES, TRIANGLE_STRIP,
        TRIANGLE_FAN, QUADS;
    }
}
