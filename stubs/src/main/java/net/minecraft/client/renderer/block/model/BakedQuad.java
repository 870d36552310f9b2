// Plain stand-in of Minecraft's net.minecraft.client.renderer.block.model.BakedQuad (host class, not the game's code).
package net.minecraft.client.renderer.block.model;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;

// One quad: vertex data of 4 vertices (x, y, z as float bits first in each vertex), tint, face, sprite, shade.
public class BakedQuad {
    public static final int VERTEX_STRIDE = 8; // ints per vertex: x, y, z, color, u, v, light, normal

    protected final int[] f_111292_; // vertices
    protected final int f_111293_; // tintIndex
    protected final Direction f_111294_; // direction
    protected final TextureAtlasSprite f_111295_; // sprite
    private final boolean f_111296_; // shade

    public BakedQuad(int[] vertices, int tintIndex, Direction direction, TextureAtlasSprite sprite, boolean shade) {
        this.f_111292_ = vertices;
        this.f_111293_ = tintIndex;
        this.f_111294_ = direction;
        this.f_111295_ = sprite;
        this.f_111296_ = shade;
    }

    public int[] m_111303_() { // getVertices
        return f_111292_;
    }

    public int m_111305_() { // getTintIndex
        return f_111293_;
    }

    public Direction m_111306_() { // getDirection
        return f_111294_;
    }

    public TextureAtlasSprite m_173410_() { // getSprite
        return f_111295_;
    }

    public boolean m_111307_() { // isShade
        return f_111296_;
    }

    // position of vertex i (0..3)
    public float[] getPosition(int vertex) {
        int stride = f_111292_.length / 4;
        int base = vertex * stride;
        return new float[] {Float.intBitsToFloat(f_111292_[base]), Float.intBitsToFloat(f_111292_[base + 1]),
                Float.intBitsToFloat(f_111292_[base + 2])};
    }

    // A quad from four corner positions (x, y, z each), white, no uv.
    public static BakedQuad of(float[][] corners, Direction direction, TextureAtlasSprite sprite) {
        int[] data = new int[4 * VERTEX_STRIDE];
        for (int i = 0; i < 4; i++) {
            int base = i * VERTEX_STRIDE;
            data[base] = Float.floatToRawIntBits(corners[i][0]);
            data[base + 1] = Float.floatToRawIntBits(corners[i][1]);
            data[base + 2] = Float.floatToRawIntBits(corners[i][2]);
            data[base + 3] = -1;
        }
        return new BakedQuad(data, -1, direction, sprite, true);
    }
}
