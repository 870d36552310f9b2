// Plain stand-in of Minecraft's net.minecraft.client.renderer.entity.EntityRenderer (host class, not the game's code).
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
    protected float f_114477_; // shadowRadius

    protected EntityRenderer(EntityRendererProvider.Context context) {
    }

    // shouldRender: in the frustum
    public boolean m_5523_(T entity, Frustum frustum, double camX, double camY, double camZ) {
        // Only the frustum is checked; Minecraft also checks the entity's render distance.
        return frustum == null || frustum.m_113029_(entity.m_142469_());
    }

    // render: the base draws nothing of its own (name tags are not drawn here)
    public void m_7392_(T entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer,
            int packedLight) {
    }

    public abstract ResourceLocation m_5478_(T entity); // getTextureLocation
}
