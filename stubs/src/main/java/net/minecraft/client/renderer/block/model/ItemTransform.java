// Plain stand-in of Minecraft's net.minecraft.client.renderer.block.model.ItemTransform (host class, not the game's code).
package net.minecraft.client.renderer.block.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Quaternion;
import com.mojang.math.Vector3f;

// A display transform: rotation (degrees), translation, scale.
public class ItemTransform {
    public static final ItemTransform f_111754_ = new ItemTransform(new Vector3f(), new Vector3f(), new Vector3f(1.0F, 1.0F, 1.0F)); // NO_TRANSFORM

    public final Vector3f f_111755_; // rotation
    public final Vector3f f_111756_; // translation
    public final Vector3f f_111757_; // scale

    public ItemTransform(Vector3f rotation, Vector3f translation, Vector3f scale) {
        this.f_111755_ = rotation.m_122281_();
        this.f_111756_ = translation.m_122281_();
        this.f_111757_ = scale.m_122281_();
    }

    // apply
    public void m_111763_(boolean leftHand, PoseStack poseStack) {
        if (this == f_111754_) {
            return;
        }
        float rx = f_111755_.m_122239_();
        float ry = leftHand ? -f_111755_.m_122260_() : f_111755_.m_122260_();
        float rz = leftHand ? -f_111755_.m_122269_() : f_111755_.m_122269_();
        poseStack.m_85837_((leftHand ? -1 : 1) * f_111756_.m_122239_(), f_111756_.m_122260_(), f_111756_.m_122269_());
        poseStack.m_85845_(new Quaternion(rx, ry, rz, true));
        poseStack.m_85841_(f_111757_.m_122239_(), f_111757_.m_122260_(), f_111757_.m_122269_());
    }
}
