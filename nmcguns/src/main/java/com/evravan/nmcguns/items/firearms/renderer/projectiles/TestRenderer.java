/*
 * Draws a test entity in the same item-based way as the rocket renderer. The pose is turned by the
 * entity's angles, then adjusted by an optional Consumer, and then the stored item is drawn with
 * the HEAD transform type. Unlike the rocket version, this class does not call the parent render
 * method afterwards and does not override m_5523_, so the parent's version of m_5523_ applies.
 */
package com.evravan.nmcguns.items.firearms.renderer.projectiles;

import com.evravan.nmcguns.items.firearms.entity.TestEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Vector3f;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class TestRenderer extends EntityRenderer<TestEntity> {
    private final ItemStack weapon;
    private final Consumer<PoseStack> modification;

    public TestRenderer(EntityRendererProvider.Context renderManagerIn) {
        // Defaults to Items.f_41852_ as the drawn item and to a pose consumer that does nothing.
        this(renderManagerIn, new ItemStack(Items.f_41852_), poseStack -> {});
    }

    public TestRenderer(EntityRendererProvider.Context renderManagerIn, ItemStack weapon, Consumer<PoseStack> modification) {
        super(renderManagerIn);
        this.weapon = weapon;
        this.modification = modification;
    }

    @Override
    public void m_7392_(TestEntity entityIn, float entityYaw, float partialTicks, PoseStack matrixStackIn, MultiBufferSource bufferIn, int packedLightIn) {
        Minecraft mc = Minecraft.m_91087_();

        matrixStackIn.m_85836_();
        matrixStackIn.m_85845_(Vector3f.f_122225_.m_122240_(Mth.m_14179_(partialTicks, entityIn.f_19859_, entityIn.m_146908_()) - 180.0F));
        matrixStackIn.m_85845_(Vector3f.f_122223_.m_122240_(Mth.m_14179_(partialTicks, entityIn.f_19860_, entityIn.m_146909_())));
        this.modification.accept(matrixStackIn);
        mc.m_91291_().m_174269_(this.weapon, ItemTransforms.TransformType.HEAD, packedLightIn, OverlayTexture.f_118083_, matrixStackIn, bufferIn, packedLightIn);
        // The parent m_7392_ is not called here, so nothing the base class would draw is added for
        // this entity.
        matrixStackIn.m_85849_();
    }

    @Override
    public ResourceLocation m_5478_(TestEntity entity) {
        // Returns null instead of the atlas location that the rocket renderer gives, so callers of
        // m_5478_ get no texture for this entity.
        return null;
    }
}
