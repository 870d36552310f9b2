// Plain stand-in of Forge's net.minecraftforge.client.model.QuadTransformer (host class, not Forge's code).
package net.minecraftforge.client.model;

import com.mojang.math.Matrix4f;
import com.mojang.math.Transformation;
import com.mojang.math.Vector3f;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.block.model.BakedQuad;

// Applies a transformation to the positions of quads (new quads; the given ones are left alone).
public class QuadTransformer {
    private final Matrix4f matrix;

    public QuadTransformer(Transformation transformation) {
        this.matrix = transformation.getMatrix();
    }

    /**
     * Only positions are moved; normals keep their packed values, unlike Forge, which transforms
     * them too.
     */
    public BakedQuad processOne(BakedQuad input) {
        int[] data = input.m_111303_().clone();
        int stride = data.length / 4;
        for (int v = 0; v < 4; v++) {
            int base = v * stride;
            Vector3f p = matrix.transformPosition(Float.intBitsToFloat(data[base]), Float.intBitsToFloat(data[base + 1]),
                    Float.intBitsToFloat(data[base + 2]));
            data[base] = Float.floatToRawIntBits(p.m_122239_());
            data[base + 1] = Float.floatToRawIntBits(p.m_122260_());
            data[base + 2] = Float.floatToRawIntBits(p.m_122269_());
        }
        return new BakedQuad(data, input.m_111305_(), input.m_111306_(), input.m_173410_(), input.m_111307_());
    }

    public List<BakedQuad> processMany(List<BakedQuad> inputs) {
        List<BakedQuad> out = new ArrayList<>(inputs.size());
        for (BakedQuad quad : inputs) {
            out.add(processOne(quad));
        }
        return out;
    }
}
