// Plain stand-in of Minecraft's net.minecraft.client.renderer.ItemInHandRenderer (host class, not the game's code).
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.common.MinecraftForge;

// Draws items held by entities through the item renderer, and the first-person hands.
public class ItemInHandRenderer {
    public ItemInHandRenderer() {
    }

    // renderItem
    public void m_109322_(LivingEntity entity, ItemStack stack, ItemTransforms.TransformType type, boolean leftHand,
            PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        if (stack.m_41619_()) {
            return;
        }
        Minecraft.m_91087_().m_91291_().m_174242_(entity, stack, type, leftHand, poseStack, buffer, entity.f_19853_, packedLight,
                OverlayTexture.f_118083_, entity.m_142049_() + type.ordinal());
    }

    // renderHandsWithItems: per hand, Forge's RenderHandEvent (cancelable), else the held item (or the bare main arm)
    public void m_109314_(float partialTicks, PoseStack poseStack, MultiBufferSource.BufferSource buffer, LocalPlayer player,
            int packedLight) {
        float pitch = player.f_19860_ + (player.m_146909_() - player.f_19860_) * partialTicks;
        // Both hands are always drawn; Minecraft skips a hand while the other hand is using or
        // charging certain items.
        for (InteractionHand hand : InteractionHand.values()) {
            ItemStack stack = player.m_21120_(hand);
            poseStack.m_85836_();
            // Swing and equip progress are always 0 here; Minecraft passes each hand's current
            // animation values.
            boolean cancelled = MinecraftForge.EVENT_BUS.post(new RenderHandEvent(hand, poseStack, buffer, packedLight, partialTicks,
                    pitch, 0.0F, 0.0F, stack));
            if (!cancelled) {
                m_109371_(player, hand, stack, poseStack, buffer, packedLight);
            }
            poseStack.m_85849_();
        }
        buffer.m_109911_();
    }

    // renderArmWithItem (first person)
    private void m_109371_(AbstractClientPlayer player, InteractionHand hand, ItemStack stack, PoseStack poseStack,
            MultiBufferSource buffer, int packedLight) {
        HumanoidArm arm = hand == InteractionHand.MAIN_HAND ? player.m_5737_() : player.m_5737_().m_20828_();
        boolean right = arm == HumanoidArm.RIGHT;
        poseStack.m_85836_();
        if (stack.m_41619_()) {
            if (hand == InteractionHand.MAIN_HAND && !player.m_20145_()) {
                // Only the base offset is applied; Minecraft also moves and rotates the bare arm
                // by its equip and swing progress.
                poseStack.m_85837_((right ? 1.0F : -1.0F) * 0.64F, -0.6F, -0.72F);
                EntityRenderer<? super AbstractClientPlayer> renderer = Minecraft.m_91087_().m_91290_().m_114382_(player);
                if (renderer instanceof PlayerRenderer playerRenderer) {
                    if (right) {
                        playerRenderer.m_117770_(poseStack, buffer, packedLight, player);
                    } else {
                        playerRenderer.m_117813_(poseStack, buffer, packedLight, player);
                    }
                }
            }
        } else {
            // applyItemArmTransform (no equip/swing animation here)
            poseStack.m_85837_((right ? 1.0F : -1.0F) * 0.56F, -0.52F, -0.72F);
            m_109322_(player, stack, right ? ItemTransforms.TransformType.FIRST_PERSON_RIGHT_HAND
                    : ItemTransforms.TransformType.FIRST_PERSON_LEFT_HAND, !right, poseStack, buffer, packedLight);
        }
        poseStack.m_85849_();
    }
}
