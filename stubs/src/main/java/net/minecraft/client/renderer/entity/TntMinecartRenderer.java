// Plain stand-in of Minecraft's net.minecraft.client.renderer.entity.TntMinecartRenderer (host class, not the game's code).
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.level.block.state.BlockState;

public class TntMinecartRenderer {
    // renderWhiteSolidBlock: the block drawn with the white flash overlay when asked
    public static void m_116157_(BlockState state, PoseStack poseStack, MultiBufferSource buffer, int packedLight,
            boolean whiteOverlay) {
        int overlay = whiteOverlay ? OverlayTexture.m_118093_(OverlayTexture.m_118088_(1.0F), 10) : OverlayTexture.f_118083_;
        Minecraft.m_91087_().m_91289_().m_110912_(state, poseStack, buffer, packedLight, overlay);
    }
}
