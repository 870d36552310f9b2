/*
 * Renders armor stands that hold a FirearmItem in a gun-holding pose, and changes the player's
 * field of view while a firearm is held. Before a matching stand is rendered, onLivingRenderPre
 * swaps the renderer's stock held-item layer for ModifiedHeldItemLayer, saves the stand's m_31671_
 * result in SHOW_ARMS and clears a client flag bit. onLivingRenderPost then draws the two arms
 * itself, raised and turned to the stand's yaw, and sets that bit again. The pre and post handlers
 * share SHOW_ARMS, so they must run as a pair for each stand. modifyFov adds to or subtracts from
 * the new FOV based on the firing, aiming and minigun state stored on the held stack.
 */
package com.evravan.nmcguns.items.firearms.event;

import com.evravan.nmcguns.NMCGuns;
import com.evravan.nmcguns.items.firearms.attachment.AttachmentsScreen;
import com.evravan.nmcguns.items.firearms.gun.FirearmItem;
import com.evravan.nmcguns.items.firearms.gun.Minigun;
import com.evravan.nmcguns.items.firearms.misc.ScopeItem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Vector3f;

import java.lang.reflect.Field;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.model.ArmorStandModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.FOVModifierEvent;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.util.ObfuscationReflectionHelper;
import net.minecraftforge.items.CapabilityItemHandler;

@Mod.EventBusSubscriber(Dist.CLIENT)
public class MiscRenderings {
    /**
     * Written by the pre handler and read by the post handler of the same stand. A false value
     * means the post handler neither draws the arms nor sets the flag bit again.
     */
    private static boolean SHOW_ARMS;

    /**
     * Render layer list of LivingEntityRenderer
     */
    private static final Field LAYERS_FIELD = ObfuscationReflectionHelper.findField(LivingEntityRenderer.class, "f_115291_");

    @SubscribeEvent
    public static void onLivingRenderPre(final RenderLivingEvent.Pre<ArmorStand, ArmorStandModel> event) {
        // The post handler repeats this test, so a stand skipped here is skipped there too and its
        // flags stay as they were.
        if (event.getEntity() instanceof ArmorStand && event.getEntity().m_21205_().m_41720_() instanceof FirearmItem) {
            final ArmorStand entity = (ArmorStand) event.getEntity();

            try {
                LAYERS_FIELD.setAccessible(true);
                final List<RenderLayer<ArmorStand, ArmorStandModel>> layerRenderers = (List) LAYERS_FIELD.get(event.getRenderer());
                // The exact-class test only passes while index 2 still holds the stock
                // ItemInHandLayer, so the swap happens once per renderer. The new layer stays in
                // that renderer's list for its later renders.
                if (layerRenderers != null && layerRenderers.get(2).getClass() == ItemInHandLayer.class) {
                    layerRenderers.set(2, new ModifiedHeldItemLayer(event.getRenderer()));
                }
            } catch (final Exception e) {
                // Any failure here, including a list with fewer than three layers, is logged and
                // swallowed. The arm handling below still runs.
                NMCGuns.LOGGER.fatal("Error accessing field!");
            }
            SHOW_ARMS = entity.m_31671_();
            // setBit treats 4 as a mask, so this clears the bit worth 4 in the stand's client
            // flags for the length of the render. The post handler sets it back.
            if (SHOW_ARMS)
                entity.m_20088_().m_135381_(ArmorStand.f_31524_, setBit(entity.m_20088_().m_135370_(ArmorStand.f_31524_), 4, false));
        }
    }

    @SubscribeEvent
    public static void onLivingRenderPost(final RenderLivingEvent.Post<ArmorStand, ArmorStandModel> event) {
        final Minecraft minecraft = Minecraft.m_91087_();

        // The player must be non-null because the translucency test below checks the stand's
        // visibility against that player.
        if (event.getEntity() instanceof ArmorStand && event.getEntity().m_21205_().m_41720_() instanceof FirearmItem && minecraft.f_91074_ != null) {
            final ArmorStand entity = (ArmorStand) event.getEntity();
            final ArmorStandModel model = event.getRenderer().m_7200_();

            // Sets both arms' x rotation to the head's pitch minus π/2 before drawing, so the arms
            // point the way the head faces.
            bowAndArrowForRight(model);

            // Flags choosing the render type used for the arms
            final boolean visible = !event.getEntity().m_20145_();
            final boolean translucent = !visible && !event.getEntity().m_20177_(minecraft.f_91074_);
            final boolean glowing = minecraft.m_91314_(event.getEntity());
            // A null type means the stand can't be seen in its current state, so no arms are
            // drawn.
            final RenderType renderType = getRenderType(event.getRenderer(), entity, visible, translucent, glowing);

            if (SHOW_ARMS) {
                // Render the arm
                if (renderType != null) {
                    // Both arm parts are forced visible so that m_104301_ draws them while the
                    // flag bit is cleared.
                    model.f_102812_.f_104207_ = true;
                    model.f_102811_.f_104207_ = true;

                    event.getPoseStack().m_85836_();
                    // Turns the arms, which reach +z (south, yaw 0) as posed below, to where the stand
                    // faces: the living renderer's own turn is popped before this event.
                    event.getPoseStack().m_85845_(Vector3f.f_122225_.m_122240_(-entity.m_146908_()));
                    // Raises the origin 1.25 blocks to shoulder height before the per-arm offsets
                    // are applied.
                    event.getPoseStack().m_85837_(0, 1.25, 0);
                    // Both arms' hand transforms are applied one after the other to the same pose,
                    // so the right arm below is drawn under the combined offset.
                    for (final HumanoidArm hand : HumanoidArm.values()) {
                        model.m_6002_(hand, event.getPoseStack());
                    }

                    model.f_102811_.m_104301_(event.getPoseStack(), event.getMultiBufferSource().m_6299_(renderType), event.getPackedLight(), LivingEntityRenderer.m_115338_(event.getEntity(), 0.0f));

                    // Turns the left arm a further 1.05 rad (about 60°) about y and shifts it
                    // slightly so it reaches across toward the gun. The right arm was drawn before
                    // this change.
                    model.f_102812_.f_104204_ += 1.05F;
                    event.getPoseStack().m_85837_(-0.1F, -0.15F, -0.15F);

                    model.f_102812_.m_104301_(event.getPoseStack(), event.getMultiBufferSource().m_6299_(renderType), event.getPackedLight(), LivingEntityRenderer.m_115338_(event.getEntity(), 0.0f));

                    event.getPoseStack().m_85849_();
                }
                // This sits outside the null-type check, so the bit cleared in the pre handler is
                // restored even when no arms were drawn.
                entity.m_20088_().m_135381_(ArmorStand.f_31524_, setBit(entity.m_20088_().m_135370_(ArmorStand.f_31524_), 4, true));
            }
        }
    }

    @Nullable
    private static RenderType getRenderType(final LivingEntityRenderer<ArmorStand, ArmorStandModel> renderer, final ArmorStand entity, final boolean isVisible, final boolean translucent, final boolean isGlowing) {
        if (!entity.m_31677_()) {
            final ResourceLocation resourcelocation = renderer.m_5478_(entity);
            if (translucent) {
                return RenderType.m_110467_(resourcelocation);
            } else if (isVisible) {
                return renderer.m_7200_().m_103119_(resourcelocation);
            } else {
                return isGlowing ? RenderType.m_110491_(resourcelocation) : null;
            }
        } else {
            final ResourceLocation resourcelocation = renderer.m_5478_(entity);
            if (translucent) {
                return RenderType.m_110454_(resourcelocation, false);
            } else {
                return isVisible ? RenderType.m_110443_(resourcelocation, false) : null;
            }
        }
    }

    @SubscribeEvent
    public static void modifyFov(final FOVModifierEvent event) {
        final Player player = event.getEntity();
        // The FOV is left alone for a null player and for players that fail either of the two
        // state checks.
        if (player == null || !player.m_6084_() || player.m_5833_())
            return;
        final ItemStack stack = player.m_21205_();

        if (stack.m_41720_() instanceof FirearmItem) {
            // A dual-wieldable gun held with the same item in the off hand gets no FOV change at
            // all.
            if (FirearmItem.canDualWield(stack) && stack.m_41720_() == player.m_21206_().m_41720_())
                return;

            // Each change adds to the current new FOV, so they stack. For example, 1.0 with
            // fireCounter 3, a scope of magnification 0.5 and no minigun gives 1.0 + 0.1 − 0.5 =
            // 0.6.
            if (stack.m_41784_().m_128451_("fireCounter") > 0) {
                event.setNewfov(event.getNewfov() + 0.1f);
            }

            if (stack.m_41784_().m_128471_("aiming")) {
                // Only a ScopeItem in handler slot 1 narrows the view. With any other item there,
                // or no handler, aiming has no effect.
                stack.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY).ifPresent(handler -> {
                    Item scope = handler.getStackInSlot(1).m_41720_();
                    if (scope instanceof ScopeItem) {
                        event.setNewfov(event.getNewfov() - ((ScopeItem) scope).getMagnificationFactor());
                    }
                });
            }

            // Minigun firing widens the view by 0.4, on top of the 0.1 for a positive fireCounter.
            if (stack.m_41784_().m_128471_("firing") && stack.m_41720_() instanceof Minigun) {
                event.setNewfov(event.getNewfov() + 0.4F);
            }
        }
    }

    private static void bowAndArrowForRight(final HumanoidModel<ArmorStand> model) {
        // With a head pitch of 0 both arms end at −π/2 (about −1.571 rad).
        model.f_102812_.f_104203_ = -((float) Math.PI / 2F) + model.f_102808_.f_104203_;
        model.f_102811_.f_104203_ = -((float) Math.PI / 2F) + model.f_102808_.f_104203_;
    }

    /**
     * bit is a mask, not a position. setBit(0b0101, 4, false) returns 0b0001, and setBit(0b0001,
     * 4, true) returns 0b0101.
     */
    private static byte setBit(final byte value, final int bit, final boolean set) {
        byte temp = value;

        if (set) {
            temp |= bit;
        } else {
            temp &= ~bit;
        }

        return temp;
    }

    @OnlyIn(Dist.CLIENT)
    public static class ModifiedHeldItemLayer extends ItemInHandLayer<ArmorStand, ArmorStandModel> {
        public ModifiedHeldItemLayer(final RenderLayerParent<ArmorStand, ArmorStandModel> renderer) {
            super(renderer);
        }

        @Override
        public void m_6494_(final PoseStack matrixStackIn, final MultiBufferSource bufferIn, final int packedLightIn, final ArmorStand entitylivingbaseIn, final float limbSwing, final float limbSwingAmount, final float partialTicks, final float ageInTicks, final float netHeadYaw, final float headPitch) {
            // Main and off hand are mapped to rightStack and leftStack by the stand's
            // handedness.
            final boolean rightHanded = entitylivingbaseIn.m_5737_() == HumanoidArm.RIGHT;
            final ItemStack leftStack = rightHanded ? entitylivingbaseIn.m_21206_() : entitylivingbaseIn.m_21205_();
            final ItemStack rightStack = rightHanded ? entitylivingbaseIn.m_21205_() : entitylivingbaseIn.m_21206_();

            if (!leftStack.m_41619_() || !rightStack.m_41619_()) {
                matrixStackIn.m_85836_();
                // For a stand with f_102610_ set, items are lifted 0.75 and drawn at half size.
                if (this.m_117386_().f_102610_) {
                    final float scale = 0.5F;
                    matrixStackIn.m_85837_(0.0D, 0.75D, 0.0D);
                    matrixStackIn.m_85841_(scale, scale, scale);
                }

                this.renderItemSide(entitylivingbaseIn, rightStack, ItemTransforms.TransformType.THIRD_PERSON_RIGHT_HAND, HumanoidArm.RIGHT, matrixStackIn, bufferIn, packedLightIn);
                this.renderItemSide(entitylivingbaseIn, leftStack, ItemTransforms.TransformType.THIRD_PERSON_LEFT_HAND, HumanoidArm.LEFT, matrixStackIn, bufferIn, packedLightIn);
                matrixStackIn.m_85849_();
            }
        }

        private void renderItemSide(final LivingEntity entity, final ItemStack itemStack, final ItemTransforms.TransformType transform, final HumanoidArm hand, final PoseStack stack, final MultiBufferSource buffer, final int light) {
            // An empty stack draws nothing and leaves the pose untouched.
            if (!itemStack.m_41619_()) {
                stack.m_85836_();

                this.m_117386_().m_6002_(hand, stack);

                // After the hand transform, the item frame is turned −90° about x and 180° about
                // y, then moved 1/16 sideways (negative for the left hand), 0.125 along y and
                // −0.625 along z.
                stack.m_85845_(Vector3f.f_122223_.m_122240_(-90.0F));
                stack.m_85845_(Vector3f.f_122225_.m_122240_(180.0F));
                final boolean isLeft = hand == HumanoidArm.LEFT;
                stack.m_85837_((float) (isLeft ? -1 : 1) / 16.0F, 0.125D, -0.625D);
                // Only a right-hand firearm is re-posed. The +0.625 on z cancels the earlier
                // −0.625, and the 77° turn about x lines the gun up with the raised arm. A
                // left-hand firearm keeps the default offset.
                if (itemStack.m_41720_() instanceof FirearmItem && hand == HumanoidArm.RIGHT) {
                    stack.m_85837_(0, 0.285F, 0.625);
                    stack.m_85845_(Vector3f.f_122223_.m_122240_(77));
                }
                Minecraft.m_91087_().m_91292_().m_109322_(entity, itemStack, transform, isLeft, stack, buffer, light);
                stack.m_85849_();
            }
        }
    }

    /**
     * Links the attachments container type to AttachmentsScreen, so opening that container shows
     * that screen.
     */
    public static void registerScreens() {
        // register screens to their containers
        MenuScreens.m_96206_(GunCommonInteractions.ATTACHMENTS_CONTAINER_TYPE, AttachmentsScreen::new);
    }
}
