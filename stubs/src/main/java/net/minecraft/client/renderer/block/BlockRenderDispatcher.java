// Plain stand-in of Minecraft's net.minecraft.client.renderer.block.BlockRenderDispatcher (host class, not the game's code).
package net.minecraft.client.renderer.block;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.level.block.state.BlockState;

public class BlockRenderDispatcher {
    private final ModelBlockRenderer modelRenderer = new ModelBlockRenderer();

    public ModelBlockRenderer m_110937_() { // getModelRenderer
        return modelRenderer;
    }

    public BakedModel m_110910_(BlockState state) { // getBlockModel
        return Minecraft.m_91087_().m_91304_().getBlockModel(state);
    }

    // renderSingleBlock
    public void m_110912_(BlockState state, PoseStack poseStack, MultiBufferSource buffer, int packedLight, int packedOverlay) {
        // Every state is drawn as its model; Minecraft skips invisible shapes and sends
        // entity-animated ones to the item renderer.
        BakedModel model = m_110910_(state);
        modelRenderer.renderModel(poseStack, buffer.m_6299_(ItemBlockRenderTypes.m_109282_(state)), state, model, packedLight,
                packedOverlay, new Random(), 42L);
    }
}
