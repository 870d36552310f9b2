/*
 * Client-side renderer that draws a rocket entity as an item model rather than as a textured mesh.
 * The short constructor supplies a fixed item and a pose consumer that does nothing, while the
 * long one lets a caller choose both. Each frame, m_7392_ turns the pose by two rotations built
 * from the entity's angles, lets the stored Consumer adjust it further, draws the item with the
 * HEAD transform type, and then calls the parent method. m_5523_ answers true without looking at
 * the frustum.
 */
package com.evravan.nmcguns.items.firearms.renderer.projectiles;

import com.evravan.nmcguns.items.firearms.entity.RocketEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Vector3f;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class RocketRenderer extends EntityRenderer<RocketEntity> {
    private final ItemStack weapon;
    private final Consumer<PoseStack> modification;

    public RocketRenderer(EntityRendererProvider.Context renderManagerIn) {
        // The empty lambda leaves the pose unchanged, so only the entity's angles orient the drawn
        // item.
        this(renderManagerIn, new ItemStack(Items.f_42688_), poseStack -> {});
    }

    public RocketRenderer(EntityRendererProvider.Context renderManagerIn, ItemStack weapon, Consumer<PoseStack> modification) {
        super(renderManagerIn);
        this.weapon = weapon;
        this.modification = modification;
    }

    @Override
    public boolean m_5523_(RocketEntity entityIn, Frustum camera, double camX, double camY, double camZ) {
        // Returning true for every entity and camera means the frustum check never excludes a
        // rocket from this renderer.
        return true;
    }

    @Override
    public void m_7392_(RocketEntity entityIn, float entityYaw, float partialTicks, PoseStack matrixStackIn, MultiBufferSource bufferIn, int packedLightIn) {
        Minecraft mc = Minecraft.m_91087_();

        matrixStackIn.m_85836_();
        // The 180-degree offset is taken off the blended angle before it is turned into a
        // rotation.
        matrixStackIn.m_85845_(Vector3f.f_122225_.m_122240_(Mth.m_14179_(partialTicks, entityIn.f_19859_, entityIn.m_146908_()) - 180.0F));
        matrixStackIn.m_85845_(Vector3f.f_122223_.m_122240_(Mth.m_14179_(partialTicks, entityIn.f_19860_, entityIn.m_146909_())));
        // This runs after both entity rotations, so any adjustment a caller supplies acts in the
        // already rotated frame.
        this.modification.accept(matrixStackIn);
        mc.m_91291_().m_174269_(weapon, ItemTransforms.TransformType.HEAD, packedLightIn, OverlayTexture.f_118083_, matrixStackIn, bufferIn, packedLightIn);
        matrixStackIn.m_85849_();

        super.m_7392_(entityIn, entityYaw, partialTicks, matrixStackIn, bufferIn, packedLightIn);
    }

    @Override
    public ResourceLocation m_5478_(RocketEntity entity) {
        return TextureAtlas.f_118259_;
    }
}
