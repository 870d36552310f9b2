// Plain stand-in of Minecraft's com.mojang.math.Vector3f (host class, not the game's code).
package com.mojang.math;

public class Vector3f {
    public static final Vector3f f_122223_ = new Vector3f(1.0F, 0.0F, 0.0F); // XP
    public static final Vector3f f_122225_ = new Vector3f(0.0F, 1.0F, 0.0F); // YP
    public static final Vector3f f_122227_ = new Vector3f(0.0F, 0.0F, 1.0F); // ZP

    private float x;
    private float y;
    private float z;

    public Vector3f() {
    }

    public Vector3f(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    // x()
    public float m_122239_() {
        return x;
    }

    // y()
    public float m_122260_() {
        return y;
    }

    // z()
    public float m_122269_() {
        return z;
    }

    // mul(float)
    public void m_122261_(float f) {
        x *= f;
        y *= f;
        z *= f;
    }

    // mul(x, y, z)
    public void m_122263_(float mx, float my, float mz) {
        x *= mx;
        y *= my;
        z *= mz;
    }

    // clamp(min, max)
    public void m_122242_(float min, float max) {
        x = Math.max(min, Math.min(max, x));
        y = Math.max(min, Math.min(max, y));
        z = Math.max(min, Math.min(max, z));
    }

    // set(x, y, z)
    public void m_122245_(float nx, float ny, float nz) {
        x = nx;
        y = ny;
        z = nz;
    }

    // add(x, y, z)
    public void m_122272_(float ax, float ay, float az) {
        x += ax;
        y += ay;
        z += az;
    }

    // add(Vector3f)
    public void m_122253_(Vector3f o) {
        x += o.x;
        y += o.y;
        z += o.z;
    }

    // copy()
    public Vector3f m_122281_() {
        return new Vector3f(x, y, z);
    }

    // rotationDegrees(angle): rotation about this axis
    public Quaternion m_122240_(float degrees) {
        return new Quaternion(this, degrees, true);
    }

    // Forge: set from an array of 3
    public void set(float[] values) {
        x = values[0];
        y = values[1];
        z = values[2];
    }

    public void setY(float v) {
        y = v;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Vector3f v)) {
            return false;
        }
        return Float.compare(v.x, x) == 0 && Float.compare(v.y, y) == 0 && Float.compare(v.z, z) == 0;
    }

    @Override
    public int hashCode() {
        return 31 * (31 * Float.hashCode(x) + Float.hashCode(y)) + Float.hashCode(z);
    }

    @Override
    public String toString() {
        return "[" + x + ", " + y + ", " + z + "]";
    }
}
