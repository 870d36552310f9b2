// Plain stand-in of Minecraft's com.mojang.math.Quaternion (host class, not the game's code).
package com.mojang.math;

public final class Quaternion {
    public static final Quaternion ONE = new Quaternion(0.0F, 0.0F, 0.0F, 1.0F);

    private float i;
    private float j;
    private float k;
    private float r;

    public Quaternion(float i, float j, float k, float r) {
        this.i = i;
        this.j = j;
        this.k = k;
        this.r = r;
    }

    // rotation of angle about axis (axis assumed unit length)
    public Quaternion(Vector3f axis, float angle, boolean degrees) {
        if (degrees) {
            angle = (float) Math.toRadians(angle);
        }
        float s = (float) Math.sin(angle / 2.0F);
        this.i = axis.m_122239_() * s;
        this.j = axis.m_122260_() * s;
        this.k = axis.m_122269_() * s;
        this.r = (float) Math.cos(angle / 2.0F);
    }

    // rotations about X, then Y, then Z (applied as X * Y * Z)
    public Quaternion(float xAngle, float yAngle, float zAngle, boolean degrees) {
        Quaternion q = new Quaternion(Vector3f.f_122223_, xAngle, degrees);
        q.mul(new Quaternion(Vector3f.f_122225_, yAngle, degrees));
        q.mul(new Quaternion(Vector3f.f_122227_, zAngle, degrees));
        this.i = q.i;
        this.j = q.j;
        this.k = q.k;
        this.r = q.r;
    }

    public Quaternion(Quaternion o) {
        this(o.i, o.j, o.k, o.r);
    }

    public float i() {
        return i;
    }

    public float j() {
        return j;
    }

    public float k() {
        return k;
    }

    public float r() {
        return r;
    }

    // this = this * o (Hamilton product)
    public void mul(Quaternion o) {
        float ni = r * o.i + i * o.r + j * o.k - k * o.j;
        float nj = r * o.j - i * o.k + j * o.r + k * o.i;
        float nk = r * o.k + i * o.j - j * o.i + k * o.r;
        float nr = r * o.r - i * o.i - j * o.j - k * o.k;
        i = ni;
        j = nj;
        k = nk;
        r = nr;
    }

    public Quaternion copy() {
        return new Quaternion(this);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Quaternion q)) {
            return false;
        }
        return Float.compare(q.i, i) == 0 && Float.compare(q.j, j) == 0 && Float.compare(q.k, k) == 0
                && Float.compare(q.r, r) == 0;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(i, j, k, r);
    }

    @Override
    public String toString() {
        return "Quaternion[" + r + " + " + i + "i + " + j + "j + " + k + "k]";
    }
}
