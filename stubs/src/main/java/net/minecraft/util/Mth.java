// Plain stand-in of Minecraft's net.minecraft.util.Mth (host class, not the game's code).
package net.minecraft.util;

public final class Mth {
    private Mth() {
    }

    // sin
    public static float m_14031_(float a) {
        return (float) Math.sin(a);
    }

    // cos
    public static float m_14089_(float a) {
        return (float) Math.cos(a);
    }

    // sqrt
    public static float m_14116_(float a) {
        return (float) Math.sqrt(a);
    }

    // atan2
    public static double m_14136_(double y, double x) {
        return Math.atan2(y, x);
    }

    // lerp(float)
    public static float m_14179_(float t, float a, float b) {
        return a + t * (b - a);
    }

    // lerp(double)
    public static double m_14139_(double t, double a, double b) {
        return a + t * (b - a);
    }

    // floor
    public static int m_14107_(double v) {
        return (int) Math.floor(v);
    }

    // clamp(int)
    public static int m_14045_(int v, int min, int max) {
        return v < min ? min : Math.min(v, max);
    }

    // clamp(float)
    public static float m_14036_(float v, float min, float max) {
        return v < min ? min : Math.min(v, max);
    }

    // clamp(double)
    public static double m_14008_(double v, double min, double max) {
        return v < min ? min : Math.min(v, max);
    }

    // abs
    public static float m_14154_(float v) {
        return Math.abs(v);
    }

    // wrapDegrees(float)
    public static float m_14177_(float v) {
        float f = v % 360.0F;
        if (f >= 180.0F) f -= 360.0F;
        if (f < -180.0F) f += 360.0F;
        return f;
    }

    // square
    public static float m_144952_(float v) {
        return v * v;
    }
}
