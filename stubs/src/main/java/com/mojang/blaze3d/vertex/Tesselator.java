// Plain stand-in of Minecraft's com.mojang.blaze3d.vertex.Tesselator (host class, not the game's code).
package com.mojang.blaze3d.vertex;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;

// One shared builder; end() "draws" the batch: it is kept in drawnBatches (with the shader texture)
public class Tesselator {
    public record Batch(VertexFormat.Mode mode, VertexFormat format, ResourceLocation texture,
            List<BufferBuilder.Vertex> vertices) {
    }

    private static final Tesselator INSTANCE = new Tesselator();

    private final BufferBuilder builder = new BufferBuilder(2097152);
    public final List<Batch> drawnBatches = new ArrayList<>();

    // getInstance
    public static Tesselator m_85913_() {
        return INSTANCE;
    }

    // getBuilder
    public BufferBuilder m_85915_() {
        return builder;
    }

    // end: draws what was built
    public void m_85914_() {
        VertexFormat.Mode mode = builder.getMode();
        VertexFormat format = builder.getFormat();
        drawnBatches.add(new Batch(mode, format, RenderSystem.getShaderTexture(0), builder.finish()));
    }
}
