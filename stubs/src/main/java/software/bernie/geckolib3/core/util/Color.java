// Plain stand-in of GeckoLib's software.bernie.geckolib3.core.util.Color (host class, not GeckoLib's code).
package software.bernie.geckolib3.core.util;

// An ARGB colour.
public class Color {
    public static final Color WHITE = new Color(0xFFFFFFFF);

    private final int color;

    public Color(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public int getAlpha() {
        return color >>> 24;
    }

    public int getRed() {
        return color >> 16 & 0xFF;
    }

    public int getGreen() {
        return color >> 8 & 0xFF;
    }

    public int getBlue() {
        return color & 0xFF;
    }
}
