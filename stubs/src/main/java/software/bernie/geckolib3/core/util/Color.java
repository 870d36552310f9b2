// Plain stand-in of GeckoLib's software.bernie.geckolib3.core.util.Color (host class, not GeckoLib's code).
package software.bernie.geckolib3.core.util;

// An ARGB colour.
public class Color {
    public static final Color WHITE = new Color(0xFFFFFFFF);

    private final int color;

    public Color(int color) {
        this.color = color;
    }

    public static Color ofRGBA(float r, float g, float b, float a) {
        return new Color(((int) (a * 255.0F + 0.5F) & 0xFF) << 24 | ((int) (r * 255.0F + 0.5F) & 0xFF) << 16
                | ((int) (g * 255.0F + 0.5F) & 0xFF) << 8 | ((int) (b * 255.0F + 0.5F) & 0xFF));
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
