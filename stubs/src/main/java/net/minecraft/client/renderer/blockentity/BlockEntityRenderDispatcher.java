// Plain stand-in of Minecraft's net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher (host class, not the game's code).
package net.minecraft.client.renderer.blockentity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

// Keeps a renderer per block entity type, built from the registered providers, and renders block entities.
public class BlockEntityRenderDispatcher {
    private Map<BlockEntityType<?>, BlockEntityRenderer<?>> renderers;
    private int builtVersion = -1;

    public BlockEntityRenderDispatcher() {
    }

    // (Re)builds the renderers from the registered providers (done on resource reload, and when providers were added).
    public synchronized void createRenderers() {
        this.builtVersion = BlockEntityRenderers.getVersion();
        this.renderers = BlockEntityRenderers.m_173598_(new BlockEntityRendererProvider.Context(this, Minecraft.m_91087_().m_91289_()));
    }

    public synchronized Map<BlockEntityType<?>, BlockEntityRenderer<?>> getRenderers() {
        if (renderers == null || builtVersion != BlockEntityRenderers.getVersion()) {
            createRenderers();
        }
        return renderers;
    }

    // getRenderer
    @Nullable
    @SuppressWarnings("unchecked")
    public <E extends BlockEntity> BlockEntityRenderer<E> m_112265_(E blockEntity) {
        return (BlockEntityRenderer<E>) getRenderers().get(blockEntity.m_58903_());
    }

    // render: full light, no overlay
    public <E extends BlockEntity> void m_112267_(E blockEntity, float partialTicks, PoseStack poseStack, MultiBufferSource buffer) {
        // No level, validity or view distance check is made, unlike Minecraft.
        BlockEntityRenderer<E> renderer = m_112265_(blockEntity);
        if (renderer == null) {
            return;
        }
        renderer.m_6922_(blockEntity, partialTicks, poseStack, buffer, 15728880, OverlayTexture.f_118083_);
    }
}
