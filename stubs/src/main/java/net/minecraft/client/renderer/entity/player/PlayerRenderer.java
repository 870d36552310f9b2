// Plain stand-in of Minecraft's net.minecraft.client.renderer.entity.player.PlayerRenderer (host class, not the game's code).
package net.minecraft.client.renderer.entity.player;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.common.MinecraftForge;

// Draws players: arm poses from the held items, then Forge's RenderPlayerEvent.Pre (cancelable), the model, .Post.
public class PlayerRenderer extends LivingEntityRenderer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
    public static final ResourceLocation SKIN = new ResourceLocation("textures/entity/steve.png");
    public static final ResourceLocation SLIM_SKIN = new ResourceLocation("textures/entity/alex.png");

    private final boolean slim;

    public PlayerRenderer(EntityRendererProvider.Context context, boolean slim) {
        super(context, new PlayerModel<>(PlayerModel.createRoot(slim), slim), 0.5F);
        this.slim = slim;
        // Only armour and held-item layers are added here; Minecraft's renderer also adds others
        // such as cape, elytra, arrows and custom head.
        m_115326_(new HumanoidArmorLayer<>(this));
        m_115326_(new ItemInHandLayer<>(this));
    }

    @Override
    public void m_7392_(AbstractClientPlayer player, float entityYaw, float partialTicks, PoseStack poseStack,
            MultiBufferSource buffer, int packedLight) {
        m_117818_(player);
        if (MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Pre(player, this, partialTicks, poseStack, buffer, packedLight))) {
            return;
        }
        super.m_7392_(player, entityYaw, partialTicks, poseStack, buffer, packedLight);
        MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Post(player, this, partialTicks, poseStack, buffer, packedLight));
    }

    // setModelProperties: arm poses from what is held
    private void m_117818_(AbstractClientPlayer player) {
        PlayerModel<AbstractClientPlayer> model = m_7200_();
        HumanoidModel.ArmPose mainPose = armPose(player, InteractionHand.MAIN_HAND);
        HumanoidModel.ArmPose offPose = armPose(player, InteractionHand.OFF_HAND);
        if (mainPose.m_102897_()) {
            offPose = player.m_21206_().m_41619_() ? HumanoidModel.ArmPose.EMPTY : HumanoidModel.ArmPose.ITEM;
        }
        if (player.m_5737_() == HumanoidArm.RIGHT) {
            model.f_102816_ = mainPose;
            model.f_102815_ = offPose;
        } else {
            model.f_102816_ = offPose;
            model.f_102815_ = mainPose;
        }
    }

    /**
     * Gives only EMPTY or ITEM in this stub; Minecraft also picks poses such as bow, crossbow or
     * block from the item's use.
     */
    private static HumanoidModel.ArmPose armPose(AbstractClientPlayer player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        return stack.m_41619_() ? HumanoidModel.ArmPose.EMPTY : HumanoidModel.ArmPose.ITEM;
    }

    @Override
    public ResourceLocation m_5478_(AbstractClientPlayer player) {
        // One of the two default skins, chosen by slim alone; Minecraft returns the player's own
        // skin.
        return slim ? SLIM_SKIN : SKIN;
    }

    // renderRightHand (first person)
    public void m_117770_(PoseStack poseStack, MultiBufferSource buffer, int packedLight, AbstractClientPlayer player) {
        renderHand(poseStack, buffer, packedLight, player, m_7200_().f_102811_, m_7200_().f_103375_);
    }

    // renderLeftHand (first person)
    public void m_117813_(PoseStack poseStack, MultiBufferSource buffer, int packedLight, AbstractClientPlayer player) {
        renderHand(poseStack, buffer, packedLight, player, m_7200_().f_102812_, m_7200_().f_103374_);
    }

    private void renderHand(PoseStack poseStack, MultiBufferSource buffer, int packedLight, AbstractClientPlayer player,
            ModelPart arm, ModelPart sleeve) {
        PlayerModel<AbstractClientPlayer> model = m_7200_();
        // Unlike Minecraft, this stub does not reset attack time, crouching and swim amount before
        // posing the arm.
        m_117818_(player);
        model.m_6973_(player, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F);
        arm.f_104203_ = 0.0F;
        arm.m_104301_(poseStack, buffer.m_6299_(RenderType.m_110446_(m_5478_(player))), packedLight, OverlayTexture.f_118083_);
        sleeve.f_104203_ = 0.0F;
        sleeve.m_104301_(poseStack, buffer.m_6299_(RenderType.m_110473_(m_5478_(player))), packedLight, OverlayTexture.f_118083_);
    }
}
