/*
 * Renders ProxyMineTileEntity through GeckoLib with a ProxyMineModel. Before the base renderEarly
 * runs, it turns the pose stack to match the block's DirectionalBlock facing property. Every
 * branch applies the same -90 degree rotation about one axis vector; only the translation before
 * it depends on the facing.
 */
package com.evravan.nmcguns.client;

import com.evravan.nmcguns.tileentities.ProxyMineTileEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Vector3f;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.DirectionalBlock;
import net.minecraft.world.level.block.state.BlockState;

import software.bernie.geckolib3.renderers.geo.GeoBlockRenderer;

public class ProxyMineBlockRenderer extends GeoBlockRenderer<ProxyMineTileEntity> {

    public ProxyMineBlockRenderer(BlockEntityRendererProvider.Context rendererDispatcherIn) {
        super(rendererDispatcherIn, new ProxyMineModel());
    }

    @Override
    public void renderEarly(ProxyMineTileEntity animatable, PoseStack stack, float ticks, MultiBufferSource renderTypeBuffer, VertexConsumer vertexBuilder, int packedLightIn, int packedOverlayIn, float red, float green, float blue, float partialTicks) {
        BlockState blockState = animatable.m_58900_();
        Direction dir = blockState.m_61143_(DirectionalBlock.f_52588_);
        // UP only rotates. DOWN first shifts one unit along z and then rotates. Any horizontal
        // facing takes the else branch with the same transform, whichever horizontal direction it
        // is.
        if (dir == Direction.UP || dir == Direction.DOWN) {
            if (dir == Direction.UP) {
                stack.m_85845_(Vector3f.f_122223_.m_122240_(-90F));
            } else if (dir == Direction.DOWN) {
                stack.m_85837_(0, 0, 1);
                stack.m_85845_(Vector3f.f_122223_.m_122240_(-90F));
            }
        } else {
            //Forward and rotate backwards
            stack.m_85837_(0, 0.5, 0.5);
            stack.m_85845_(Vector3f.f_122223_.m_122240_(-90F));
        }
        // The transforms must be pushed before calling super so GeckoLib draws the model with them
        // applied.
        super.renderEarly(animatable, stack, ticks, renderTypeBuffer, vertexBuilder, packedLightIn, packedOverlayIn, red, green, blue, partialTicks);
    }
}
