// Plain stand-in of Minecraft's net.minecraft.client.model.HumanoidModel (host class, not the game's code).
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;

// Head, hat, body, arms and legs; the arm poses (set before rendering) decide how setupAnim places the arms.
public class HumanoidModel<T extends LivingEntity> extends EntityModel<T> implements ArmedModel {
    public final ModelPart f_102808_; // head
    public final ModelPart f_102809_; // hat
    public final ModelPart f_102810_; // body
    public final ModelPart f_102811_; // rightArm
    public final ModelPart f_102812_; // leftArm
    public final ModelPart f_102813_; // rightLeg
    public final ModelPart f_102814_; // leftLeg
    public ArmPose f_102815_ = ArmPose.EMPTY; // leftArmPose
    public ArmPose f_102816_ = ArmPose.EMPTY; // rightArmPose

    public HumanoidModel(ModelPart root) {
        this(root, RenderType::m_110446_);
    }

    public HumanoidModel(ModelPart root, Function<ResourceLocation, RenderType> renderType) {
        super(renderType);
        this.f_102808_ = root.m_171324_("head");
        this.f_102809_ = root.m_171324_("hat");
        this.f_102810_ = root.m_171324_("body");
        this.f_102811_ = root.m_171324_("right_arm");
        this.f_102812_ = root.m_171324_("left_arm");
        this.f_102813_ = root.m_171324_("right_leg");
        this.f_102814_ = root.m_171324_("left_leg");
    }

    // The humanoid parts (pixels): head 8x8x8, body 8x12x4, arms and legs armWidth x 12 x 4 / 4x12x4.
    public static ModelPart createRoot(float armWidth) {
        ModelPart head = part(new ModelPart.Cube(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F), 0.0F, 0.0F, 0.0F);
        ModelPart hat = part(new ModelPart.Cube(-4.5F, -8.5F, -4.5F, 9.0F, 9.0F, 9.0F), 0.0F, 0.0F, 0.0F);
        ModelPart body = part(new ModelPart.Cube(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F), 0.0F, 0.0F, 0.0F);
        ModelPart rightArm = part(new ModelPart.Cube(1.0F - armWidth, -2.0F, -2.0F, armWidth, 12.0F, 4.0F), -5.0F, 2.0F, 0.0F);
        ModelPart leftArm = part(new ModelPart.Cube(-1.0F, -2.0F, -2.0F, armWidth, 12.0F, 4.0F), 5.0F, 2.0F, 0.0F);
        ModelPart rightLeg = part(new ModelPart.Cube(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F), -1.9F, 12.0F, 0.0F);
        ModelPart leftLeg = part(new ModelPart.Cube(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F), 1.9F, 12.0F, 0.0F);
        return new ModelPart(List.of(), Map.of("head", head, "hat", hat, "body", body, "right_arm", rightArm, "left_arm", leftArm,
                "right_leg", rightLeg, "left_leg", leftLeg));
    }

    protected static ModelPart part(ModelPart.Cube cube, float x, float y, float z) {
        ModelPart part = new ModelPart(List.of(cube), Map.of());
        part.m_104227_(x, y, z);
        return part;
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // No crouch, riding, swimming or attack swing here, unlike the game's setupAnim.
        f_102808_.f_104204_ = netHeadYaw * ((float) Math.PI / 180.0F);
        f_102808_.f_104203_ = headPitch * ((float) Math.PI / 180.0F);
        f_102808_.f_104205_ = 0.0F;
        f_102810_.f_104204_ = 0.0F;
        f_102811_.f_104203_ = (float) Math.cos(limbSwing * 0.6662F + Math.PI) * 2.0F * limbSwingAmount * 0.5F;
        f_102812_.f_104203_ = (float) Math.cos(limbSwing * 0.6662F) * 2.0F * limbSwingAmount * 0.5F;
        f_102811_.f_104204_ = 0.0F;
        f_102812_.f_104204_ = 0.0F;
        f_102811_.f_104205_ = 0.0F;
        f_102812_.f_104205_ = 0.0F;
        f_102813_.f_104203_ = (float) Math.cos(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
        f_102814_.f_104203_ = (float) Math.cos(limbSwing * 0.6662F + Math.PI) * 1.4F * limbSwingAmount;
        // Ordered by main arm only; the game also weighs the hand in use and two-handed poses. A
        // bow pose rewrites both arms, so the later call wins.
        if (entity.m_5737_() == HumanoidArm.RIGHT) {
            poseRightArm();
            poseLeftArm();
        } else {
            poseLeftArm();
            poseRightArm();
        }
        f_102809_.m_104315_(f_102808_);
    }

    private void poseRightArm() {
        switch (f_102816_) {
            case EMPTY -> f_102811_.f_104204_ = 0.0F;
            case BLOCK -> {
                f_102811_.f_104203_ = f_102811_.f_104203_ * 0.5F - 0.9424779F;
                f_102811_.f_104204_ = -(float) Math.PI / 6.0F;
            }
            case ITEM -> {
                f_102811_.f_104203_ = f_102811_.f_104203_ * 0.5F - (float) Math.PI / 10.0F;
                f_102811_.f_104204_ = 0.0F;
            }
            case THROW_SPEAR -> {
                f_102811_.f_104203_ = f_102811_.f_104203_ * 0.5F - (float) Math.PI;
                f_102811_.f_104204_ = 0.0F;
            }
            // Crossbow poses reuse the bow pose here; the game animates crossbow charge and hold
            // on their own.
            case BOW_AND_ARROW, CROSSBOW_HOLD, CROSSBOW_CHARGE -> {
                // both arms raised along the head, aiming
                f_102811_.f_104204_ = -0.1F + f_102808_.f_104204_;
                f_102812_.f_104204_ = 0.1F + f_102808_.f_104204_ + 0.4F;
                f_102811_.f_104203_ = -(float) Math.PI / 2.0F + f_102808_.f_104203_;
                f_102812_.f_104203_ = -(float) Math.PI / 2.0F + f_102808_.f_104203_;
            }
            case SPYGLASS -> {
                // Unclamped here; the game clamps this to -2.4..3.3 and lowers it when crouching.
                f_102811_.f_104203_ = f_102808_.f_104203_ - 1.9198622F;
                f_102811_.f_104204_ = f_102808_.f_104204_ - 0.2617994F;
            }
        }
    }

    private void poseLeftArm() {
        switch (f_102815_) {
            case EMPTY -> f_102812_.f_104204_ = 0.0F;
            case BLOCK -> {
                f_102812_.f_104203_ = f_102812_.f_104203_ * 0.5F - 0.9424779F;
                f_102812_.f_104204_ = (float) Math.PI / 6.0F;
            }
            case ITEM -> {
                f_102812_.f_104203_ = f_102812_.f_104203_ * 0.5F - (float) Math.PI / 10.0F;
                f_102812_.f_104204_ = 0.0F;
            }
            case THROW_SPEAR -> {
                f_102812_.f_104203_ = f_102812_.f_104203_ * 0.5F - (float) Math.PI;
                f_102812_.f_104204_ = 0.0F;
            }
            case BOW_AND_ARROW, CROSSBOW_HOLD, CROSSBOW_CHARGE -> {
                f_102811_.f_104204_ = -0.1F + f_102808_.f_104204_ - 0.4F;
                f_102812_.f_104204_ = 0.1F + f_102808_.f_104204_;
                f_102811_.f_104203_ = -(float) Math.PI / 2.0F + f_102808_.f_104203_;
                f_102812_.f_104203_ = -(float) Math.PI / 2.0F + f_102808_.f_104203_;
            }
            case SPYGLASS -> {
                f_102812_.f_104203_ = f_102808_.f_104203_ - 1.9198622F;
                f_102812_.f_104204_ = f_102808_.f_104204_ + 0.2617994F;
            }
        }
    }

    protected ModelPart m_102851_(HumanoidArm arm) { // getArm
        return arm == HumanoidArm.LEFT ? f_102812_ : f_102811_;
    }

    @Override
    public void m_6002_(HumanoidArm arm, PoseStack poseStack) {
        m_102851_(arm).m_104299_(poseStack);
    }

    protected Iterable<ModelPart> m_5607_() { // headParts
        return List.of(f_102808_);
    }

    protected Iterable<ModelPart> m_5608_() { // bodyParts
        return List.of(f_102810_, f_102811_, f_102812_, f_102813_, f_102814_, f_102809_);
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer consumer, int packedLight, int packedOverlay, float r, float g,
            float b, float a) {
        // Young is ignored here; the game shrinks the head and body parts for young models.
        for (ModelPart part : m_5607_()) {
            part.m_104306_(poseStack, consumer, packedLight, packedOverlay, r, g, b, a);
        }
        for (ModelPart part : m_5608_()) {
            part.m_104306_(poseStack, consumer, packedLight, packedOverlay, r, g, b, a);
        }
    }

    public enum ArmPose {
        EMPTY(false),
        ITEM(false),
        BLOCK(false),
        BOW_AND_ARROW(true),
        THROW_SPEAR(false),
        CROSSBOW_CHARGE(true),
        CROSSBOW_HOLD(true),
        SPYGLASS(false);

        private final boolean twoHanded;

        ArmPose(boolean twoHanded) {
            this.twoHanded = twoHanded;
        }

        public boolean m_102897_() { // isTwoHanded
            return twoHanded;
        }
    }
}
