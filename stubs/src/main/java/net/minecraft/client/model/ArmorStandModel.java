// Plain stand-in of Minecraft's net.minecraft.client.model.ArmorStandModel (host class, not the game's code).
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.decoration.ArmorStand;

// The armour stand's humanoid model: thin arms, shown only when the stand shows its arms.
public class ArmorStandModel extends HumanoidModel<ArmorStand> {
    public ArmorStandModel(ModelPart root) {
        super(root);
    }

    public static ModelPart createRoot() {
        return HumanoidModel.createRoot(2.0F);
    }

    @Override
    public void m_6973_(ArmorStand entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
            float headPitch) {
        // Parts zeroed here; the game poses each from the stand's stored rotations.
        f_102808_.m_171327_(0.0F, 0.0F, 0.0F);
        f_102810_.m_171327_(0.0F, 0.0F, 0.0F);
        f_102811_.m_171327_(0.0F, 0.0F, 0.0F);
        f_102812_.m_171327_(0.0F, 0.0F, 0.0F);
        f_102813_.m_171327_(0.0F, 0.0F, 0.0F);
        f_102814_.m_171327_(0.0F, 0.0F, 0.0F);
        f_102812_.f_104207_ = entity.m_31671_();
        f_102811_.f_104207_ = entity.m_31671_();
        f_102809_.m_104315_(f_102808_);
    }
}
