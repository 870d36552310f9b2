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

    public void sub(Vector3f o) {
        x -= o.x;
        y -= o.y;
        z -= o.z;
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

    public void setX(float v) {
        x = v;
    }

    public void setY(float v) {
        y = v;
    }

    public void setZ(float v) {
        z = v;
    }

    public float dot(Vector3f o) {
        return x * o.x + y * o.y + z * o.z;
    }

    public boolean normalize() {
        float len2 = x * x + y * y + z * z;
        if (len2 < 1.0E-10F) {
            return false;
        }
        float inv = (float) (1.0 / Math.sqrt(len2));
        x *= inv;
        y *= inv;
        z *= inv;
        return true;
    }

    public void transform(Matrix3f m) {
        float nx = m.get(0, 0) * x + m.get(0, 1) * y + m.get(0, 2) * z;
        float ny = m.get(1, 0) * x + m.get(1, 1) * y + m.get(1, 2) * z;
        float nz = m.get(2, 0) * x + m.get(2, 1) * y + m.get(2, 2) * z;
        x = nx;
        y = ny;
        z = nz;
    }

    public void transform(Quaternion q) {
        transform(new Matrix3f(q));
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
