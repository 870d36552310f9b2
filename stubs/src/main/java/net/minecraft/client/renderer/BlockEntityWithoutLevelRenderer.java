// Plain stand-in of Minecraft's net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer (host class, not the game's code).
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.world.item.ItemStack;

// Draws items whose model is a custom renderer. The plain one draws nothing.
public class BlockEntityWithoutLevelRenderer {
    public BlockEntityWithoutLevelRenderer() {
    }

    // renderByItem
    public void m_108829_(ItemStack stack, ItemTransforms.TransformType transformType, PoseStack poseStack,
            MultiBufferSource buffer, int packedLight, int packedOverlay) {
    }
}
