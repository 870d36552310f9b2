// Plain stand-in of Minecraft's net.minecraft.client.renderer.LevelRenderer (host class, not the game's code).
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.Vec3;

// Draws the level's entities and block entities for a frame, through their renderers, relative to the camera
// (no terrain, sky or lighting here).
public class LevelRenderer {
    public static final int FULL_BRIGHT = 15728880;

    private final Frustum frustum = new Frustum();

    // renderLevel
    public void renderLevel(ClientLevel level, Camera camera, float partialTicks, PoseStack poseStack,
            MultiBufferSource.BufferSource buffers) {
        Minecraft mc = Minecraft.m_91087_();
        Vec3 cam = camera.m_90583_();
        double camX = cam.f_82479_;
        double camY = cam.f_82480_;
        double camZ = cam.f_82481_;
        frustum.m_113002_(camX, camY, camZ);
        EntityRenderDispatcher entities = mc.m_91290_();
        for (Entity entity : level.getAllEntities()) {
            if (entity.m_146910_() || (entity == camera.getEntity() && !camera.isDetached())) {
                continue;
            }
            if (!entities.m_114397_(entity, frustum, camX, camY, camZ)) {
                continue;
            }
            double x = entity.f_19854_ + (entity.m_20185_() - entity.f_19854_) * partialTicks;
            double y = entity.f_19855_ + (entity.m_20186_() - entity.f_19855_) * partialTicks;
            double z = entity.f_19856_ + (entity.m_20189_() - entity.f_19856_) * partialTicks;
            float yaw = entity.f_19859_ + (entity.m_146908_() - entity.f_19859_) * partialTicks;
            // Every entity gets full brightness here; Minecraft passes the light level at the
            // entity's position.
            entities.m_114384_(entity, x - camX, y - camY, z - camZ, yaw, partialTicks, poseStack, buffers, FULL_BRIGHT);
        }
        BlockEntityRenderDispatcher blockEntities = mc.m_167982_();
        // Every block entity is drawn; Minecraft only draws those in visible chunk sections that
        // pass its culling checks.
        for (BlockEntity blockEntity : level.getAllBlockEntities()) {
            BlockPos pos = blockEntity.m_58899_();
            poseStack.m_85836_();
            poseStack.m_85837_(pos.m_123341_() - camX, pos.m_123342_() - camY, pos.m_123343_() - camZ);
            blockEntities.m_112267_(blockEntity, partialTicks, poseStack, buffers);
            poseStack.m_85849_();
        }
        buffers.m_109911_();
    }
}
