// Plain stand-in of Minecraft's com.mojang.blaze3d.vertex.VertexConsumer (host class, not the game's code).
package com.mojang.blaze3d.vertex;

import com.mojang.math.Matrix4f;
import com.mojang.math.Vector4f;

public interface VertexConsumer {
    // vertex(x, y, z)
    VertexConsumer m_5483_(double x, double y, double z);

    // color(r, g, b, a) 0..255
    VertexConsumer m_6122_(int r, int g, int b, int a);

    // uv(u, v)
    VertexConsumer m_7421_(float u, float v);

    VertexConsumer overlayCoords(int u, int v);

    // light
    VertexConsumer uv2(int u, int v);

    VertexConsumer normal(float x, float y, float z);

    // endVertex
    void m_5752_();

    // color(r, g, b, a) 0..1
    default VertexConsumer m_85950_(float r, float g, float b, float a) {
        return m_6122_((int) (r * 255.0F), (int) (g * 255.0F), (int) (b * 255.0F), (int) (a * 255.0F));
    }

    // vertex(matrix, x, y, z)
    default VertexConsumer m_85982_(Matrix4f matrix, float x, float y, float z) {
        Vector4f v = new Vector4f(x, y, z, 1.0F);
        v.transform(matrix);
        return m_5483_(v.m_123601_(), v.m_123615_(), v.m_123616_());
    }

    default VertexConsumer overlayCoords(int packed) {
        return overlayCoords(packed & 0xFFFF, packed >> 16 & 0xFFFF);
    }

    default VertexConsumer uv2(int packed) {
        return uv2(packed & 0xFFFF, packed >> 16 & 0xFFFF);
    }

    default void vertex(float x, float y, float z, float r, float g, float b, float a, float u, float v, int overlay,
            int light, float nx, float ny, float nz) {
        m_5483_(x, y, z);
        m_85950_(r, g, b, a);
        m_7421_(u, v);
        overlayCoords(overlay);
        uv2(light);
        normal(nx, ny, nz);
        m_5752_();
    }
}
