// Plain stand-in of Minecraft's com.mojang.math.Matrix4f (host class, not the game's code).
package com.mojang.math;

public final class Matrix4f {
    private final float[] m = new float[16]; // row-major

    public Matrix4f() {
    }

    public Matrix4f(Matrix4f o) {
        System.arraycopy(o.m, 0, m, 0, 16);
    }

    public Matrix4f(Quaternion q) {
        Matrix3f r = new Matrix3f(q);
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++) {
                set(row, col, r.get(row, col));
            }
        }
        set(3, 3, 1.0F);
    }

    public static Matrix4f createScaleMatrix(float x, float y, float z) {
        Matrix4f r = new Matrix4f();
        r.set(0, 0, x);
        r.set(1, 1, y);
        r.set(2, 2, z);
        r.set(3, 3, 1.0F);
        return r;
    }

    public static Matrix4f createTranslateMatrix(float x, float y, float z) {
        Matrix4f r = new Matrix4f();
        r.setIdentity();
        r.set(0, 3, x);
        r.set(1, 3, y);
        r.set(2, 3, z);
        return r;
    }

    public void setIdentity() {
        java.util.Arrays.fill(m, 0.0F);
        m[0] = m[5] = m[10] = m[15] = 1.0F;
    }

    public boolean isIdentity() {
        for (int r = 0; r < 4; r++) {
            for (int c = 0; c < 4; c++) {
                if (get(r, c) != (r == c ? 1.0F : 0.0F)) {
                    return false;
                }
            }
        }
        return true;
    }

    public float get(int row, int col) {
        return m[row * 4 + col];
    }

    public void set(int row, int col, float v) {
        m[row * 4 + col] = v;
    }

    // this = this * o
    public void multiply(Matrix4f o) {
        float[] res = new float[16];
        for (int r = 0; r < 4; r++) {
            for (int c = 0; c < 4; c++) {
                float s = 0;
                for (int n = 0; n < 4; n++) {
                    s += m[r * 4 + n] * o.m[n * 4 + c];
                }
                res[r * 4 + c] = s;
            }
        }
        System.arraycopy(res, 0, m, 0, 16);
    }

    public void multiply(Quaternion q) {
        multiply(new Matrix4f(q));
    }

    public Matrix4f copy() {
        return new Matrix4f(this);
    }

    // transforms a point (w = 1)
    public Vector3f transformPosition(float x, float y, float z) {
        Vector4f v = new Vector4f(x, y, z, 1.0F);
        v.transform(this);
        return new Vector3f(v.m_123601_(), v.m_123615_(), v.m_123616_());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Matrix4f other && java.util.Arrays.equals(m, other.m);
    }

    @Override
    public int hashCode() {
        return java.util.Arrays.hashCode(m);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("Matrix4f:\n");
        for (int r = 0; r < 4; r++) {
            sb.append(get(r, 0)).append(' ').append(get(r, 1)).append(' ').append(get(r, 2)).append(' ')
                    .append(get(r, 3)).append('\n');
        }
        return sb.toString();
    }
}
