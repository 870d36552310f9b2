// Plain stand-in of Minecraft's net.minecraft.client.renderer.texture.OverlayTexture (host class, not the game's code).
package net.minecraft.client.renderer.texture;

// Packed overlay coordinates: u (white flash) in the low 16 bits, v (red hurt tint) in the high 16 bits.
public class OverlayTexture {
    public static final int f_118083_ = m_118093_(0, 10); // NO_OVERLAY

    public static int m_118088_(float whiteOverlay) { // u
        return (int) (whiteOverlay * 15.0F);
    }

    public static int m_118096_(boolean hurt) { // v
        return hurt ? 3 : 10;
    }

    public static int m_118093_(int u, int v) { // pack
        return u | v << 16;
    }

}
