// Plain stand-in of Minecraft's net.minecraft.client.renderer.ItemBlockRenderTypes (host class, not the game's code).
package net.minecraft.client.renderer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

// Which block layer each block draws in (solid unless set).
public class ItemBlockRenderTypes {
    private static final Map<Block, RenderType> TYPE_BY_BLOCK = new ConcurrentHashMap<>();

    public static RenderType m_109282_(BlockState state) { // getChunkRenderType
        return TYPE_BY_BLOCK.getOrDefault(state.m_60734_(), RenderType.m_110451_());
    }

    // Forge
    public static boolean canRenderInLayer(BlockState state, RenderType type) {
        return m_109282_(state) == type;
    }
}
