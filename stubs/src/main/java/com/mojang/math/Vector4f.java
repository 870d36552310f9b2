// Plain stand-in of Minecraft's com.mojang.math.Vector4f (host class, not the game's code).
package com.mojang.math;

public class Vector4f {
    private float x;
    private float y;
    private float z;
    private float w;

    public Vector4f(float x, float y, float z, float w) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.w = w;
    }

    // x()
    public float m_123601_() {
        return x;
    }

    // y()
    public float m_123615_() {
        return y;
    }

    // z()
    public float m_123616_() {
        return z;
    }

    // w()
    public float m_123617_() {
        return w;
    }

    public void set(float nx, float ny, float nz, float nw) {
        x = nx;
        y = ny;
        z = nz;
        w = nw;
    }

    // transform(Matrix4f): this = m * this
    public void transform(Matrix4f m) {
        float nx = m.get(0, 0) * x + m.get(0, 1) * y + m.get(0, 2) * z + m.get(0, 3) * w;
        float ny = m.get(1, 0) * x + m.get(1, 1) * y + m.get(1, 2) * z + m.get(1, 3) * w;
        float nz = m.get(2, 0) * x + m.get(2, 1) * y + m.get(2, 2) * z + m.get(2, 3) * w;
        float nw = m.get(3, 0) * x + m.get(3, 1) * y + m.get(3, 2) * z + m.get(3, 3) * w;
        set(nx, ny, nz, nw);
    }

    @Override
    public String toString() {
        return "[" + x + ", " + y + ", " + z + ", " + w + "]";
    }
}
