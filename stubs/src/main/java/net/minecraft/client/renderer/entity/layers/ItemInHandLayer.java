// Plain stand-in of Minecraft's net.minecraft.client.renderer.entity.layers.ItemInHandLayer (host class, not the game's code).
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Vector3f;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.ArmedModel;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

// Draws the held items at the model's hands.
public class ItemInHandLayer<T extends LivingEntity, M extends EntityModel<T> & ArmedModel> extends RenderLayer<T, M> {
    public ItemInHandLayer(RenderLayerParent<T, M> renderer) {
        super(renderer);
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight, T entity, float limbSwing,
            float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        boolean rightHanded = entity.m_5737_() == HumanoidArm.RIGHT;
        ItemStack left = rightHanded ? entity.m_21206_() : entity.m_21205_();
        ItemStack right = rightHanded ? entity.m_21205_() : entity.m_21206_();
        if (!left.m_41619_() || !right.m_41619_()) {
            poseStack.m_85836_();
            if (m_117386_().f_102610_) {
                poseStack.m_85837_(0.0D, 0.75D, 0.0D);
                poseStack.m_85841_(0.5F, 0.5F, 0.5F);
            }
            m_117184_(entity, right, ItemTransforms.TransformType.THIRD_PERSON_RIGHT_HAND, HumanoidArm.RIGHT, poseStack, buffer, packedLight);
            m_117184_(entity, left, ItemTransforms.TransformType.THIRD_PERSON_LEFT_HAND, HumanoidArm.LEFT, poseStack, buffer, packedLight);
            poseStack.m_85849_();
        }
    }

    // renderArmWithItem
    protected void m_117184_(LivingEntity entity, ItemStack stack, ItemTransforms.TransformType type, HumanoidArm arm,
            PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        if (stack.m_41619_()) {
            return;
        }
        poseStack.m_85836_();
        m_117386_().m_6002_(arm, poseStack);
        poseStack.m_85845_(Vector3f.f_122223_.m_122240_(-90.0F));
        poseStack.m_85845_(Vector3f.f_122225_.m_122240_(180.0F));
        boolean left = arm == HumanoidArm.LEFT;
        poseStack.m_85837_((left ? -1 : 1) / 16.0F, 0.125D, -0.625D);
        Minecraft.m_91087_().m_91292_().m_109322_(entity, stack, type, left, poseStack, buffer, packedLight);
        poseStack.m_85849_();
    }
}
