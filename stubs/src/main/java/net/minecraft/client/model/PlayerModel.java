// Plain stand-in of Minecraft's net.minecraft.client.model.PlayerModel (host class, not the game's code).
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;
import java.util.Map;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.entity.LivingEntity;

// The humanoid model with sleeves over the arms (slim: 3-pixel arms).
public class PlayerModel<T extends LivingEntity> extends HumanoidModel<T> {
    public final ModelPart f_103374_; // leftSleeve
    public final ModelPart f_103375_; // rightSleeve

    public PlayerModel(ModelPart root, boolean slim) {
        super(root, RenderType::m_110473_);
        this.f_103374_ = root.m_171324_("left_sleeve");
        this.f_103375_ = root.m_171324_("right_sleeve");
    }

    public static ModelPart createRoot(boolean slim) {
        float armWidth = slim ? 3.0F : 4.0F;
        ModelPart humanoid = HumanoidModel.createRoot(armWidth);
        Map<String, ModelPart> parts = new java.util.LinkedHashMap<>(humanoid.getChildren());
        parts.put("left_sleeve", part(new ModelPart.Cube(-1.25F, -2.25F, -2.25F, armWidth + 0.5F, 12.5F, 4.5F), 5.0F, 2.0F, 0.0F));
        parts.put("right_sleeve", part(new ModelPart.Cube(0.75F - armWidth, -2.25F, -2.25F, armWidth + 0.5F, 12.5F, 4.5F), -5.0F, 2.0F, 0.0F));
        return new ModelPart(List.of(), parts);
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        super.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        f_103374_.m_104315_(f_102812_);
        f_103375_.m_104315_(f_102811_);
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer consumer, int packedLight, int packedOverlay, float r, float g,
            float b, float a) {
        super.m_7695_(poseStack, consumer, packedLight, packedOverlay, r, g, b, a);
        f_103374_.m_104306_(poseStack, consumer, packedLight, packedOverlay, r, g, b, a);
        f_103375_.m_104306_(poseStack, consumer, packedLight, packedOverlay, r, g, b, a);
    }
}
