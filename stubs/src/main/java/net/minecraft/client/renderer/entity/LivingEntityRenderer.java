// Plain stand-in of Minecraft's net.minecraft.client.renderer.entity.LivingEntityRenderer (host class, not the game's code).
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Vector3f;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.common.MinecraftForge;

// Draws a living entity: Forge's RenderLivingEvent.Pre (cancelable), the model posed by setupAnim, the layers, then .Post.
public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T>
        implements RenderLayerParent<T, M> {
    protected M f_115290_; // model
    protected final List<RenderLayer<T, M>> f_115291_ = new ArrayList<>(); // layers (read by reflection)

    public LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.f_115290_ = model;
        this.f_114477_ = shadowRadius;
    }

    public final boolean m_115326_(RenderLayer<T, M> layer) { // addLayer
        return f_115291_.add(layer);
    }

    @Override
    public M m_7200_() {
        return f_115290_;
    }

    public List<RenderLayer<T, M>> getLayers() {
        return f_115291_;
    }

    @Override
    public void m_7392_(T entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer,
            int packedLight) {
        if (MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Pre<T, M>(entity, this, partialTicks, poseStack, buffer, packedLight))) {
            return;
        }
        poseStack.m_85836_();
        float bodyRot = entity.f_19859_ + (entity.m_146908_() - entity.f_19859_) * partialTicks;
        float headPitch = entity.f_19860_ + (entity.m_146909_() - entity.f_19860_) * partialTicks;
        float ageInTicks = entity.f_19797_ + partialTicks;
        // The game's setupRotations also turns the model for dying, sleeping and spin attacks;
        // this stub only rotates by the body rotation.
        poseStack.m_85845_(Vector3f.f_122225_.m_122240_(180.0F - bodyRot));
        poseStack.m_85841_(-1.0F, -1.0F, 1.0F);
        m_7546_(entity, poseStack, partialTicks);
        poseStack.m_85837_(0.0D, -1.501F, 0.0D);
        // The game derives limb swing and its amount from the entity's walk animation; this stub
        // always passes 0 for both, so models stand still.
        float limbSwing = 0.0F;
        float limbSwingAmount = 0.0F;
        f_115290_.m_6839_(entity, limbSwing, limbSwingAmount, partialTicks);
        // The game passes the head yaw relative to the body here; this stub always passes 0.
        f_115290_.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, 0.0F, headPitch);
        Minecraft mc = Minecraft.m_91087_();
        boolean visible = !entity.m_20145_();
        boolean translucent = !visible && mc.f_91074_ != null && !entity.m_20177_(mc.f_91074_);
        boolean glowing = mc.m_91314_(entity);
        RenderType type = m_7225_(entity, visible, translucent, glowing);
        if (type != null) {
            // The game passes the white overlay progress here; this stub always passes 0.
            int overlay = m_115338_(entity, 0.0F);
            f_115290_.m_7695_(poseStack, buffer.m_6299_(type), packedLight, overlay, 1.0F, 1.0F, 1.0F, translucent ? 0.15F : 1.0F);
        }
        if (!entity.m_5833_()) {
            for (RenderLayer<T, M> layer : new ArrayList<>(f_115291_)) {
                layer.m_6494_(poseStack, buffer, packedLight, entity, limbSwing, limbSwingAmount, partialTicks, ageInTicks, 0.0F, headPitch);
            }
        }
        poseStack.m_85849_();
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
        MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Post<T, M>(entity, this, partialTicks, poseStack, buffer, packedLight));
    }

    // scale: size of the model (plain: none)
    protected void m_7546_(T entity, PoseStack poseStack, float partialTicks) {
    }

    // getRenderType: the model's type with the entity's texture, or none when not drawn
    @Nullable
    protected RenderType m_7225_(T entity, boolean visible, boolean translucent, boolean glowing) {
        if (translucent) {
            return RenderType.m_110467_(m_5478_(entity));
        } else if (visible) {
            return f_115290_.m_103119_(m_5478_(entity));
        } else {
            return glowing ? RenderType.m_110491_(m_5478_(entity)) : null;
        }
    }

    // getOverlayCoords: red while hurt or dying
    public static int m_115338_(LivingEntity entity, float whiteOverlay) {
        return OverlayTexture.m_118093_(OverlayTexture.m_118088_(whiteOverlay), OverlayTexture.m_118096_(entity.f_20916_ > 0 || entity.f_20919_ > 0));
    }
}
