// Plain stand-in of Minecraft's com.mojang.math.Matrix3f (host class, not the game's code).
package com.mojang.math;

public final class Matrix3f {
    private final float[] m = new float[9]; // row-major

    public Matrix3f() {
    }

    public Matrix3f(Matrix3f o) {
        System.arraycopy(o.m, 0, m, 0, 9);
    }

    public Matrix3f(Quaternion q) {
        float i = q.i();
        float j = q.j();
        float k = q.k();
        float r = q.r();
        set(0, 0, 1 - 2 * (j * j + k * k));
        set(0, 1, 2 * (i * j - k * r));
        set(0, 2, 2 * (i * k + j * r));
        set(1, 0, 2 * (i * j + k * r));
        set(1, 1, 1 - 2 * (i * i + k * k));
        set(1, 2, 2 * (j * k - i * r));
        set(2, 0, 2 * (i * k - j * r));
        set(2, 1, 2 * (j * k + i * r));
        set(2, 2, 1 - 2 * (i * i + j * j));
    }

    public static Matrix3f createScaleMatrix(float x, float y, float z) {
        Matrix3f r = new Matrix3f();
        r.set(0, 0, x);
        r.set(1, 1, y);
        r.set(2, 2, z);
        return r;
    }

    public void setIdentity() {
        java.util.Arrays.fill(m, 0.0F);
        m[0] = m[4] = m[8] = 1.0F;
    }

    public float get(int row, int col) {
        return m[row * 3 + col];
    }

    public void set(int row, int col, float v) {
        m[row * 3 + col] = v;
    }

    // this = this * o
    public void mul(Matrix3f o) {
        float[] res = new float[9];
        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < 3; c++) {
                float s = 0;
                for (int n = 0; n < 3; n++) {
                    s += m[r * 3 + n] * o.m[n * 3 + c];
                }
                res[r * 3 + c] = s;
            }
        }
        System.arraycopy(res, 0, m, 0, 9);
    }

    public void mul(Quaternion q) {
        mul(new Matrix3f(q));
    }

    public Matrix3f copy() {
        return new Matrix3f(this);
    }

    @Override
    public String toString() {
        return java.util.Arrays.toString(m);
    }
}
