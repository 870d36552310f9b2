// Plain stand-in of Minecraft's net.minecraft.util.Mth (host class, not the game's code).
package net.minecraft.util;

public final class Mth {
    private Mth() {
    }

    // sin
    public static float m_14031_(float a) {
        // Exact here; the game's is table-based.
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

}
