package com.evravan.nmcguns.client;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Matrix4f;

import java.util.function.BiConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderStateShard;
import net.minecraft.client.renderer.RenderType;

public class RenderHelper {

    /**
     * Read once when the class loads, so this class must only be loaded on the client.
     */
    private static final Minecraft mc = Minecraft.m_91087_();

    /**
     * Render state named "default": the setup lambda runs before drawing, and the method reference
     * runs afterwards to reset it.
     */
    public static final RenderStateShard.TransparencyStateShard DEFAULT_TRANSPARENCY = new RenderStateShard.TransparencyStateShard("default", () -> {
        RenderSystem.m_69478_();
        RenderSystem.m_69453_();
    }, RenderSystem::m_69461_);

    /**
     * Draws at once: sets the shader, lets renderConsumer fill a buffer of the given type, then
     * flushes through m_109911_. It shares the Tesselator's builder, so it must not be called
     * while that builder is in use.
     */
    public static void withRenderType(RenderType renderType, PoseStack matrixStack, BiConsumer<Matrix4f, VertexConsumer> renderConsumer) {
        Matrix4f matrix = matrixStack.m_85850_().m_85861_();
        RenderSystem.m_157427_(GameRenderer::m_172817_);
        // White shader colour, so vertex colours are used unchanged.
        RenderSystem.m_157429_(1.0F, 1.0F, 1.0F, 1.0F);

        BufferBuilder builder = Tesselator.m_85913_().m_85915_();
        MultiBufferSource.BufferSource buffer = MultiBufferSource.m_109898_(builder);
        VertexConsumer vertexConsumer = buffer.m_6299_(renderType);
        renderConsumer.accept(matrix, vertexConsumer);
        buffer.m_109911_();
    }

    /**
     * Fills a rectangular area with a vertical gradient.
     *
     * @param matrix  The transformation matrix of the vertices.
     * @param builder The vertex builder of the destination buffer. The color format must be <code>RGBA</code>
     *                (component order <code>0xAARRGGBB</code>) and VBO format must be <code>POSITION_COLOR</code>.
     * @param x1      The x-coordinate of the start corner.
     * @param y1      The y-coordinate of the start corner.
     * @param x2      The x-coordinate of the end corner.
     * @param y2      The y-coordinate of the end corner.
     */
    public static void fillGradient(Matrix4f matrix, VertexConsumer builder, float x1, float y1, float x2, float y2,
                                    float z, int colorA, int colorB) {
        // Unpacks 0xAARRGGBB, for example 0x80FF0000 gives a=128, r=255, g=0, b=0. The & 0xFF
        // keeps alpha in 0..255 despite the sign-extending shift.
        int a1 = (colorA >> 24) & 0xFF;
        int r1 = (colorA >> 16) & 0xFF;
        int g1 = (colorA >> 8) & 0xFF;
        int b1 = colorA & 0xFF;

        // colorA colours the y1 edge and colorB the y2 edge; z is the same for all four vertices.
        int a2 = (colorB >> 24) & 0xFF;
        int r2 = (colorB >> 16) & 0xFF;
        int g2 = (colorB >> 8) & 0xFF;
        int b2 = colorB & 0xFF;

        // Top-right corner
        builder.m_85982_(matrix, x2, y1, z)
                .m_6122_(r1, g1, b1, a1)
                .m_5752_();
        // Top-left corner
        builder.m_85982_(matrix, x1, y1, z)
                .m_6122_(r1, g1, b1, a1)
                .m_5752_();
        // Bottom-left corner
        builder.m_85982_(matrix, x1, y2, z)
                .m_6122_(r2, g2, b2, a2)
                .m_5752_();
        // Bottom-right corner
        builder.m_85982_(matrix, x2, y2, z)
                .m_6122_(r2, g2, b2, a2)
                .m_5752_();
    }
}
