// Plain stand-in of Minecraft's com.mojang.blaze3d.vertex.BufferBuilder (host class, not the game's code).
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

// Keeps the vertices added since begin(); no GPU buffer.
public class BufferBuilder implements VertexConsumer {
    public static final class Vertex {
        public double x;
        public double y;
        public double z;
        public int r = 255;
        public int g = 255;
        public int b = 255;
        public int a = 255;
        public float u;
        public float v;
        public int light;

        @Override
        public String toString() {
            return "Vertex[" + x + ", " + y + ", " + z + " rgba " + r + "," + g + "," + b + "," + a + " uv " + u + ","
                    + v + "]";
        }
    }

    private final List<Vertex> vertices = new ArrayList<>();
    private Vertex current = new Vertex();
    private VertexFormat.Mode mode;
    private VertexFormat format;
    private boolean building;

    public BufferBuilder(int capacity) {
    }

    // begin(mode, format)
    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) {
        // The game's begin throws when it is already building; this one restarts silently and
        // drops any unfinished vertices.
        this.mode = mode;
        this.format = format;
        this.building = true;
        this.vertices.clear();
        this.current = new Vertex();
    }

    public boolean isBuilding() {
        return building;
    }

    public VertexFormat.Mode getMode() {
        return mode;
    }

    public VertexFormat getFormat() {
        return format;
    }

    // ends the batch: returns the vertices built and clears the builder
    public List<Vertex> finish() {
        List<Vertex> done = new ArrayList<>(vertices);
        vertices.clear();
        current = new Vertex();
        building = false;
        return done;
    }

    @Override
    public VertexConsumer m_5483_(double x, double y, double z) {
        current.x = x;
        current.y = y;
        current.z = z;
        return this;
    }

    @Override
    public VertexConsumer m_6122_(int r, int g, int b, int a) {
        current.r = r;
        current.g = g;
        current.b = b;
        current.a = a;
        return this;
    }

    @Override
    public VertexConsumer m_7421_(float u, float v) {
        current.u = u;
        current.v = v;
        return this;
    }

    @Override
    public VertexConsumer overlayCoords(int u, int v) {
        // The overlay is ignored here, where the game writes it into the buffer when the format
        // has that element.
        return this;
    }

    @Override
    public VertexConsumer uv2(int u, int v) {
        current.light = u | v << 16;
        return this;
    }

    @Override
    public VertexConsumer normal(float x, float y, float z) {
        return this;
    }

    @Override
    public void m_5752_() {
        // There is no check that every format element was set, unlike the game, which throws on an
        // unfilled vertex.
        vertices.add(current);
        current = new Vertex();
    }
}
