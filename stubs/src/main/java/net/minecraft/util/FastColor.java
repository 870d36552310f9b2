// Plain stand-in of Minecraft's net.minecraft.util.FastColor (host class, not the game's code).
package net.minecraft.util;

public class FastColor {
    public static class ARGB32 {
        // alpha
        public static int m_13655_(int argb) {
            return argb >>> 24;
        }

        // red
        public static int m_13665_(int argb) {
            return argb >> 16 & 255;
        }

        // green
        public static int m_13667_(int argb) {
            return argb >> 8 & 255;
        }

        // blue
        public static int m_13669_(int argb) {
            return argb & 255;
        }
    }
}
