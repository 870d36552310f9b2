/*
 * Renders a FallingBombEntity as the block state it carries, drawing the block model once for each
 * render layer that state belongs to. It then passes the state to TntMinecartRenderer.m_116157_
 * with a flag that toggles as the fuse counts. The texture location is chosen by entity type.
 */
package com.evravan.nmcguns.client;

import com.evravan.nmcguns.blocks.bombs.FallingBombEntity;
import com.evravan.nmcguns.init.ModEntityTypes;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.TntMinecartRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.ForgeHooksClient;

public class FallingBombRenderer extends EntityRenderer<FallingBombEntity> {
    public FallingBombRenderer(EntityRendererProvider.Context renderManagerIn) {
        super(renderManagerIn);
        this.f_114477_ = 0.5F;
    }

    @Override
    public void m_7392_(FallingBombEntity entityIn, float entityYaw, float partialTicks, PoseStack matrixStackIn, MultiBufferSource bufferIn, int packedLightIn) {
        BlockState blockstate = entityIn.getBlockState();
        Level world = entityIn.getWorldObj();
        matrixStackIn.m_85836_();
        BlockPos blockpos = new BlockPos(entityIn.m_20185_(), entityIn.m_142469_().f_82292_, entityIn.m_20189_());
        // Block models span 0 to 1 from their corner, so shifting by -0.5 on x and z centres the
        // block on the entity.
        matrixStackIn.m_85837_(-0.5D, 0.0D, -0.5D);
        BlockRenderDispatcher blockrendererdispatcher = Minecraft.m_91087_().m_91289_();
       
        for(RenderType type : RenderType.m_110506_()){
            // Only layers the state can draw in are used, and setRenderType tells Forge which
            // layer is active before each model call.
            if(ItemBlockRenderTypes.canRenderInLayer(blockstate, type)){
               ForgeHooksClient.setRenderType(type);
               // The seed is blockstate.m_60726_(entityIn.getOrigin()) rather than anything from
               // blockpos, so it does not change as the entity moves, even though a new Random is
               // made on every call.
               blockrendererdispatcher.m_110937_().m_111047_(world, blockrendererdispatcher.m_110910_(blockstate), blockstate, blockpos, matrixStackIn, bufferIn.m_6299_(type), false, new Random(), blockstate.m_60726_(entityIn.getOrigin()), OverlayTexture.f_118083_);
            }
         }
        // Reset after the loop so the last layer is not left set for later rendering.
        ForgeHooksClient.setRenderType(null);
        // The flag is true while fuse/5 is even: fuse 0-4 gives true, 5-9 false and 10-14 true, so
        // it flips every 5 steps of the fuse.
        TntMinecartRenderer.m_116157_(blockstate, matrixStackIn, bufferIn, packedLightIn, entityIn.getFuse() / 5 % 2 == 0);
        // Popped before super, so the base renderer works in the caller's pose rather than the
        // shifted one.
        matrixStackIn.m_85849_();
        super.m_7392_(entityIn, entityYaw, partialTicks, matrixStackIn, bufferIn, packedLightIn);
    }
    
    ResourceLocation EXTRA_POTENT_TEXTURE = new ResourceLocation("nmcguns", "textures/block/extra_potent_tnt");
    ResourceLocation GRAVE_ROBBER_TEXTURE = new ResourceLocation("nmcguns", "textures/block/grave_robber_tnt");
    @Override
    public ResourceLocation m_5478_(FallingBombEntity entity) {
        // Entity types other than these two fall back to an invalidtexture_ location.
        if(entity.m_6095_() == ModEntityTypes.EXTRA_POTENT_TNT.get()){
            return EXTRA_POTENT_TEXTURE;
        }
        if(entity.m_6095_() == ModEntityTypes.GRAVE_ROBBER_TNT.get()){
            return GRAVE_ROBBER_TEXTURE;
        }
        
        return new ResourceLocation("nmcguns", "textures/block/invalidtexture_");
    }
}
