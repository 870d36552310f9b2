/*
 * Client-side render hooks that draw the player's arms around a held FirearmItem. For the main
 * hand, onHandRender picks a pose from the gun's NBT values "melee", "aiming", "fireCounter" and
 * "reload". It then draws each arm through renderArm, which handles left-handed players and
 * applies a Perspective via transferStack. All of that runs inside revertBobbing, which sets the
 * client bobbing option to the opposite of "aiming" and applies a manual bob offset while aiming.
 * The same method lowers a held shield while aiming. onPlayerRender gives third-person models a
 * bow-style arm pose.
 */
package com.evravan.nmcguns.items.firearms.event;

import com.evravan.nmcguns.init.ModItems;
import com.evravan.nmcguns.items.firearms.gun.FirearmItem;
import com.evravan.nmcguns.items.firearms.renderer.guns.Animation;
import com.evravan.nmcguns.items.firearms.renderer.guns.ModifiedGunModel;
import com.evravan.nmcguns.items.firearms.renderer.guns.Perspective;
import com.evravan.nmcguns.items.firearms.renderer.guns.ak47.AK47Model;
import com.evravan.nmcguns.items.firearms.renderer.guns.benelli_m4.BenelliM4Model;
import com.evravan.nmcguns.items.firearms.renderer.guns.double_barrel.DoubleBarrelModel;
import com.evravan.nmcguns.items.firearms.renderer.guns.flamethrower.FlamethrowerModel;
import com.evravan.nmcguns.items.firearms.renderer.guns.glock.GlockModel;
import com.evravan.nmcguns.items.firearms.renderer.guns.minigun.MinigunModel;
import com.evravan.nmcguns.items.firearms.renderer.guns.model95.Model95Model;
import com.evravan.nmcguns.items.firearms.renderer.guns.mp5.MP5Model;
import com.evravan.nmcguns.items.firearms.renderer.guns.remington.RemingtonModel;
import com.evravan.nmcguns.items.firearms.renderer.guns.uzi.UZIModel;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Vector3f;

import java.util.ArrayList;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShieldItem;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class HandRenderer {
	@SubscribeEvent
	public static void onHandRender(RenderHandEvent event) {
		// With no local player, for example before a world is loaded, nothing here runs.
		LocalPlayer player = Minecraft.m_91087_().f_91074_;
		if (player != null) {
			ItemStack itemStack = player.m_21205_();
			if (event.getHand() == InteractionHand.MAIN_HAND &&
					itemStack.m_41720_() instanceof FirearmItem) {
				float partialTicks = event.getPartialTicks();
				// pop is false, so revertBobbing pushes no pose of its own and any bob offset
				// stays on the event's pose stack while the arms render.
				revertBobbing(event.getPoseStack(), event.getPartialTicks(), false, itemStack, () -> {
					PlayerRenderer renderer = (PlayerRenderer) Minecraft.m_91087_().m_91290_().m_114382_(player);
					CompoundTag tag = itemStack.m_41784_();
					FirearmItem gun = (FirearmItem) itemStack.m_41720_();
					// Three cases: idle, fire or reload arms when not in melee and not aiming;
					// melee arms when "melee" is non-zero; and no arms at all when aiming outside
					// melee.
					if (tag.m_128451_("melee") == 0 && !tag.m_128471_("aiming")) {
						PoseStack stack = event.getPoseStack();
						stack.m_85836_();
						// This base transform is repeated in the melee branch; the push above is
						// balanced by the pop after the reload and idle code.
						stack.m_85837_(0.0D, -0.46000000834465027D, -0.3199999928474426D);
						stack.m_85845_(Vector3f.f_122223_.m_122240_(-85.0F));
						stack.m_85845_(Vector3f.f_122225_.m_122240_(180.0F));
						// Starts from the same off-hand check that gates the left-arm animations
						// below; later cases can switch it off.
						boolean renderOffhand = player.m_21206_().m_41619_();
						// The firing frame is fireCounter / 20 in integer division, so 45 gives
						// frame 2 and values 0 to 19 give frame 0; only the Remington has a firing
						// arm animation here.
						if (tag.m_128451_("fireCounter") != 0) {
							ArrayList<Animation> rightAnimations = new ArrayList<>();
							ArrayList<Animation> leftAnimations = new ArrayList<>();
							if (gun == ModItems.REMINGTON.get())
								leftAnimations = RemingtonModel.LEFT_HAND_ANIMATION_FP;
							if (!rightAnimations.isEmpty())
								renderArm(event, player, renderer, HumanoidArm.RIGHT,
										ModifiedGunModel.getPerspectiveInBetween(rightAnimations,
												tag.m_128451_("fireCounter") / 20, partialTicks));
							if (!leftAnimations.isEmpty())
								if (player.m_21206_().m_41619_()) {
									renderArm(event, player, renderer, HumanoidArm.LEFT,
											ModifiedGunModel.getPerspectiveInBetween(leftAnimations,
													tag.m_128451_("fireCounter") / 20, partialTicks));
									// The animated arm stands in for the idle one drawn below.
									renderOffhand = false;
								}
						}
						// With no reload in progress, the left arm is drawn in a fixed idle pose:
						// a base translation, a per-gun adjustment, then 35 on the rotation's
						// third component.
						if (tag.m_128451_("reload") == 0) {
							Perspective perspective = new Perspective();
							// Dual-wieldable guns and the Javelin hide the idle left arm.
							if (FirearmItem.canDualWield(itemStack))
								renderOffhand = false;
							perspective.translation.m_122272_(-0.5F, -0.08F, 0.15F);
							if (gun == ModItems.FGM_148_JAVELIN.get()) {
								renderOffhand = false;
							} else if (gun == ModItems.MINIGUN.get()) {
								perspective.translation.m_122272_(-0.175F, -0.325F, -0.275F);
							} else if (gun == ModItems.FLAMETHROWER.get()) {
								perspective.translation.m_122272_(0.6F, -1.0F, 0.1F);
								// The flamethrower also merges a second Perspective via add, which
								// carries its extra rotation, offset and unit scale.
								perspective = perspective.add(new Perspective(new Vector3f(-9.0F, 0.0F, 0.0F), new Vector3f(
										-0.4F, -0.025F, 0.225F), new Vector3f(1.0F, 1.0F, 1.0F)));
							}
							perspective.rotation.m_122272_(0.0F, 0.0F, 35.0F);
							if (renderOffhand)
								renderArm(event, player, renderer, HumanoidArm.LEFT, perspective);
						} else {
							// Reload frames are indexed by the raw "reload" value, unlike the
							// divided firing counter; only the AK47 animates the right arm.
							ArrayList<Animation> rightAnimations = new ArrayList<>();
							ArrayList<Animation> leftAnimations = new ArrayList<>();
							if (gun == ModItems.AK47.get()) {
								rightAnimations = AK47Model.RIGHT_HAND_ANIMATION_FP;
							} else if (gun == ModItems.UZI.get()) {
								leftAnimations = UZIModel.LEFT_HAND_ANIMATION_FP;
							} else if (gun == ModItems.MP5.get()) {
								leftAnimations = MP5Model.LEFT_HAND_ANIMATION_FP;
							} else if (gun == ModItems.MODEL95.get()) {
								leftAnimations = Model95Model.LEFT_HAND_RELOAD_ANIMATION;
							} else if (gun == ModItems.MINIGUN.get()) {
								leftAnimations = MinigunModel.LEFT_HAND_RELOAD_ANIMATION;
							} else if (gun == ModItems.REMINGTON.get() || gun == ModItems.BENELLI_M4.get()) {
								leftAnimations = BenelliM4Model.LEFT_HAND_ANIMATION_FP;
							} else if (gun == ModItems.DOUBLE_BARREL.get()) {
								leftAnimations = DoubleBarrelModel.LEFT_HAND_ANIMATION_FP;
							} else if (gun == ModItems.FLAMETHROWER.get()) {
								leftAnimations = FlamethrowerModel.LEFT_HAND_ANIMATION_FP;
							}
							if (!rightAnimations.isEmpty())
								renderArm(event, player, renderer, HumanoidArm.RIGHT,
										ModifiedGunModel.getPerspectiveInBetween(rightAnimations, tag.m_128451_("reload"),
												partialTicks));
							if (!leftAnimations.isEmpty())
								if (player.m_21206_().m_41619_())
									renderArm(event, player, renderer, HumanoidArm.LEFT,
											ModifiedGunModel.getPerspectiveInBetween(leftAnimations,
													tag.m_128451_("reload"), partialTicks));
						}
						stack.m_85849_();
					} else if (tag.m_128451_("melee") != 0) {
						PoseStack stack = event.getPoseStack();
						stack.m_85836_();
						stack.m_85837_(0.0D, -0.46000000834465027D, -0.3199999928474426D);
						stack.m_85845_(Vector3f.f_122223_.m_122240_(-85.0F));
						stack.m_85845_(Vector3f.f_122225_.m_122240_(180.0F));
						ArrayList<Animation> animations = new ArrayList<>();
						// Only these five guns have a melee arm animation; any other gun in melee
						// draws no arm.
						if (gun == ModItems.GLOCK.get() ||
								gun == ModItems.UZI.get() ||
								gun == ModItems.SIX_SHOOTER.get() ||
								gun == ModItems.ENFORCER.get() ||
								gun == ModItems.DEAGLE.get())
							animations = GlockModel.MELEE_FP_HAND_ANIMATION;
						if (!animations.isEmpty())
							renderArm(event, player, renderer, HumanoidArm.RIGHT,
									ModifiedGunModel.getPerspectiveInBetween(animations, tag.m_128451_("melee"), partialTicks));
						stack.m_85849_();
					}
				});
			}
			ItemStack offHandStack = player.m_21206_();
			// Only acts on the off-hand pass, when a shield is in the off hand and a firearm is in
			// the main hand.
			if (event.getHand() == InteractionHand.OFF_HAND && offHandStack.m_41720_() instanceof ShieldItem &&
					itemStack.m_41720_() instanceof FirearmItem) {
				boolean leftHanded = (Minecraft.m_91087_()).f_91066_.f_92127_ == HumanoidArm.LEFT;
				CompoundTag compound = itemStack.m_41784_();
				// While aiming, the shield is moved down by 0.1 whichever hand is the main arm.
				if (compound.m_128471_("aiming")) {
					if (leftHanded) {
						event.getPoseStack().m_85837_(0.0D, -0.1D, 0.0D);
					} else {
						event.getPoseStack().m_85837_(0.0D, -0.1D, 0.0D);
					}
				}
			}
		}
	}

	/**
	 * For left-handed players, the passed Perspective is mirrored through its rotation and
	 * translation and the requested side is swapped, so each arm animation still lines up with the
	 * swapped view.
	 */
	private static void renderArm(RenderHandEvent event, AbstractClientPlayer player, PlayerRenderer renderer, HumanoidArm side, Perspective perspective) {
		boolean leftHanded = (Minecraft.m_91087_()).f_91066_.f_92127_ == HumanoidArm.LEFT;
		if (leftHanded) {
			perspective.rotation.m_122263_(1.0F, 1.0F, -1.0F);
			perspective.translation.m_122263_(-1.0F, 1.0F, 1.0F);
		}
		PoseStack stack = event.getPoseStack();
		// The push and pop keep each arm's transform from leaking into the next arm or into the
		// gun drawn afterwards.
		stack.m_85836_();
		transferStack(stack, perspective);
		if (leftHanded)
			side = side.m_20828_();
		if (side == HumanoidArm.LEFT) {
			renderer.m_117813_(stack, event.getMultiBufferSource(), event.getPackedLight(), player);
		} else {
			renderer.m_117770_(stack, event.getMultiBufferSource(), event.getPackedLight(), player);
		}
		stack.m_85849_();
	}

	@SubscribeEvent
	public static void onPlayerRender(RenderPlayerEvent.Pre event) {
		// The bow-style pose goes on whichever model arm field matches the player's main arm, so
		// both handedness cases raise the gun-holding arm.
		if ((event.getPlayer().m_21205_()).m_41720_() instanceof FirearmItem) {
			PlayerModel<AbstractClientPlayer> model = event.getRenderer().m_7200_();
			if ((event.getPlayer()).m_5737_() == HumanoidArm.RIGHT) {
				model.f_102816_ = HumanoidModel.ArmPose.BOW_AND_ARROW;
			} else {
				model.f_102815_ = HumanoidModel.ArmPose.BOW_AND_ARROW;
			}
		}
	}

	/**
	 * The order matters: the translation comes first, then one rotation per component of
	 * perspective.rotation, then the scale, each acting in the space left by the step before.
	 */
	private static void transferStack(PoseStack stack, Perspective perspective) {
		stack.m_85837_(perspective.translation.m_122239_(), perspective.translation.m_122260_(), perspective.translation.m_122269_());
		stack.m_85845_(Vector3f.f_122223_.m_122240_(perspective.rotation.m_122239_()));
		stack.m_85845_(Vector3f.f_122225_.m_122240_(perspective.rotation.m_122260_()));
		stack.m_85845_(Vector3f.f_122227_.m_122240_(perspective.rotation.m_122269_()));
		stack.m_85841_(perspective.scale.m_122239_(), perspective.scale.m_122260_(), perspective.scale.m_122269_());
	}

	private static void revertBobbing(PoseStack matrixStackIn, float partialTicks, boolean pop, ItemStack stack,
			Runnable render) {
		CompoundTag compound = stack.m_41784_();
		boolean bob = Minecraft.m_91087_().f_91066_.f_92080_;
		// The option is changed for the whole client; it must be restored after render.run(),
		// which the assignment right after render.run() does.
		Minecraft.m_91087_().f_91066_.f_92080_ = !compound.m_128471_("aiming");
		// The manual offset is applied only when bobbing was on before this call and has just been
		// switched off by aiming, and the camera entity is a Player.
		boolean shouldRevert = (bob && !Minecraft.m_91087_().f_91066_.f_92080_ &&
				Minecraft.m_91087_().m_91288_() instanceof Player);
		if (shouldRevert) {
			// When pop is true the offset goes on its own pose level, removed after rendering;
			// with pop false it stays on the caller's stack.
			if (pop)
				matrixStackIn.m_85836_();
			Player player = (Player)Minecraft.m_91087_().m_91288_();
			float walkDistDelta = player.f_19787_ - player.f_19867_;
			float angle = -(player.f_19787_ + walkDistDelta * partialTicks);
			// swing is interpolated by partialTicks between two player fields; when it is 0, both
			// translations and both rotations below are 0, so standing still adds no offset.
			float swing = Mth.m_14179_(partialTicks, player.f_36099_, player.f_36100_);
			matrixStackIn.m_85837_(-(Mth.m_14031_(angle * 3.1415927F) * swing * 0.5F),
					-(-Math.abs(Mth.m_14089_(angle * 3.1415927F) * swing)), 0.0D);
			matrixStackIn.m_85845_(Vector3f.f_122227_.m_122240_(-Mth.m_14031_(angle * 3.1415927F) * swing * 3.0F));
			matrixStackIn.m_85845_(Vector3f.f_122223_
					.m_122240_(-Math.abs(Mth.m_14089_(angle * 3.1415927F - 0.2F) * swing) * 5.0F));
		}
		// The bobbing option is restored on the next line, once render has finished.
		render.run();
		Minecraft.m_91087_().f_91066_.f_92080_ = bob;
		if (pop && shouldRevert)
			matrixStackIn.m_85849_();
	}
}
