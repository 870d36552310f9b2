// Plain stand-in of Minecraft's net.minecraft.client.renderer.RenderBuffers (host class, not the game's code).
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.BufferBuilder;

import java.util.LinkedHashMap;

public class RenderBuffers {
    /**
     * No fixed buffers, unlike Minecraft's: every type shares one builder.
     */
    private final MultiBufferSource.BufferSource bufferSource = MultiBufferSource.m_109900_(new LinkedHashMap<>(), new BufferBuilder(256));

    public MultiBufferSource.BufferSource m_110104_() { // bufferSource
        return bufferSource;
    }
}
