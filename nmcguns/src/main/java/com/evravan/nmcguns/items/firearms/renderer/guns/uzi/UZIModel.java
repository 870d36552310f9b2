/*
 * Builds the submachine gun's item model by adding magazine, bolt and attachment parts to the base
 * model's quads, and poses the gun for each display type. Magazine and bolt quads are moved by
 * distances computed from the inherited reload counter, so they follow RELOAD_ANIMATION's tick
 * ranges. handlePerspective sets values for each display type and then calls modifyPerspective.
 * That method picks the aim pose, a bayonet melee pose for the right hand only, or the inherited
 * default, and then adds a firing offset.
 */
package com.evravan.nmcguns.items.firearms.renderer.guns.uzi;

import com.evravan.nmcguns.init.ModItems;
import com.evravan.nmcguns.items.firearms.renderer.guns.Animation;
import com.evravan.nmcguns.items.firearms.renderer.guns.ModifiedGunModel;
import com.evravan.nmcguns.items.firearms.renderer.guns.Perspective;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Vector3f;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.model.ForgeModelBakery;
import org.jetbrains.annotations.NotNull;

public class UZIModel extends ModifiedGunModel {
	/**
	 * Used in the bolt distance formulas in getBoltQuads.
	 */
	private static final float BOLT_OFFSET = 1;
	private static final Perspective ORIGINAL_FP_RIGHT = new Perspective(vector3f(0), new Vector3f(-5.75f, 8.75f, 7.25f), vector3f(1));
	private static final Perspective RELOAD_1 = new Perspective(new float[] {0, 0, -20}, new float[] {-3.5f, 9, 7.25f}, new float[] {1, 1, 1});
	/**
	 * Reload keyframes: the gun tilts to RELOAD_1 by tick 4, holds until tick 21 and is back at
	 * rest by tick 25.
	 */
	protected static final ArrayList<Animation> RELOAD_ANIMATION = new ArrayList<>() {{
		add(new Animation(0, ORIGINAL_FP_RIGHT));
		add(new Animation(4, RELOAD_1));
		add(new Animation(21, RELOAD_1));
		add(new Animation(25, ORIGINAL_FP_RIGHT));
	}};

	private static final Perspective MELEE_1 = new Perspective(new float[] {94, 83, 0}, new float[] {-4.25f, 3.25f, 10}, new float[] {1.2f, 1.2f, 1.2f});
	/**
	 * Melee goes from MELEE_1 to a second pose at tick 4 and back by tick 10. The second pose
	 * reuses MELEE_1's scale.
	 */
	private static final ArrayList<Animation> MELEE_WITH_BAYONET_FP_ANIMATION = new ArrayList<>() {{
		add(new Animation(0, MELEE_1));
		add(new Animation(4, new Perspective(new float[] {100, 83, 0}, new float[] {-8.75f, 6.25f, 9.25f}, MELEE_1.getScale())));
		add(new Animation(10, MELEE_1));
	}};

	private static final Perspective LEFT_HAND_HIDE = new Perspective(new float[] {0, 0, 48}, new float[] {0.1f, -0.825f, -0.05f}, new float[] {1, 1, 1});
	/**
	 * Left-hand keyframes: hidden pose from tick 0 to 15, a pose with x scale 0.775 at tick 18,
	 * and hidden again from 21 to 25. The last tick matches the end of RELOAD_ANIMATION.
	 */
	public static final ArrayList<Animation> LEFT_HAND_ANIMATION_FP = new ArrayList<>() {{
		add(new Animation(0, LEFT_HAND_HIDE));
		add(new Animation(15, LEFT_HAND_HIDE));
		add(new Animation(18, new Perspective(new float[] {0, 0, 48}, new float[] {0.1f, -0.55f, -0.175f}, new float[] {0.775f, 1, 1})));
		add(new Animation(21, LEFT_HAND_HIDE));
		add(new Animation(25, LEFT_HAND_HIDE));
	}};

	public static final ModelResourceLocation MAGAZINE;
	public static final ModelResourceLocation SILENCER;
	public static final ModelResourceLocation SCOPE_RED_DOT;

	public static final ModelResourceLocation BOLT;

	static {
		MAGAZINE = new ModelResourceLocation("nmcguns:uzi_magazine#inventory");
		SILENCER = new ModelResourceLocation("nmcguns:uzi_silencer#inventory");
		SCOPE_RED_DOT = new ModelResourceLocation("nmcguns:uzi_scope_red_dot#inventory");

		BOLT = new ModelResourceLocation("nmcguns:uzi/uzi_bolt#inventory");
	}

	public UZIModel(BakedModel origin, ItemStack stack, ClientLevel world, LivingEntity entity) {
		super(origin, stack, world, entity);
	}

	/**
	 * Only the bolt is registered here; the magazine and attachments are fetched through get.
	 */
	public static void addSpecialModels() {
		ForgeModelBakery.addSpecialModel(BOLT);
	}
	
	@Override
	public @NotNull List<BakedQuad> m_6840_(@Nullable BlockState state, @Nullable Direction side, @NotNull Random rand) {
		List<BakedQuad> quads = new ArrayList<>(origin.m_6840_(state, side, rand));

		// A call with a non-null side returns only the base quads; magazine, bolt and attachments
		// are added in the null-side call.
		if (side != null)
			return quads;

		quads.addAll(getMagazineQuads(state, rand));
		quads.addAll(getBoltQuads(state, rand));

		quads.addAll(getAttachments(state, rand));

		return quads;
	}

	/**
	 * Only the silencer and red dot are recognised; any other item in a slot adds nothing.
	 */
	private List<BakedQuad> getAttachments(@Nullable BlockState state, Random rand) {
		List<BakedQuad> quads = new ArrayList<>();

		for (Item attachment : attachments) {
			if (attachment == ModItems.UZI_SILENCER.get())
				quads.addAll(get(SILENCER, state, rand));

			else if (attachment == ModItems.UZI_SCOPE_RED_DOT.get())
				quads.addAll(get(SCOPE_RED_DOT, state, rand));
		}

		return quads;
	}

	protected ModelResourceLocation getMagazine() {
		return MAGAZINE;
	}

	/**
	 * Magazine distances by tick: DOWN 0 to 4 over ticks 5 to 9, DOWN 5 over ticks 10 to 12, then
	 * UP -5 at tick 13 rising to UP -1 at tick 17. Outside ticks 5 to 17 no offset is passed.
	 */
	protected List<BakedQuad> getMagazineQuads(@Nullable BlockState state, Random rand) {
		return get(getMagazine(), state, rand, (quad) -> {
			if (reload >= 5 && reload < 10)
				translateQuad(quad, Direction.DOWN, 1f * (reload - 5));

			else if (reload >= 10 && reload < 13)
				translateQuad(quad, Direction.DOWN, 5f);

			else if (reload >= 13 && reload < 18) {
				translateQuad(quad, Direction.UP, -5f + 1f * (reload - 13));
			}
		});
	}

	/**
	 * Bolt distances with BOLT_OFFSET 1: SOUTH -1, -2/3 and -1/3 at ticks 15 to 17. The NORTH
	 * formula reduces to (reload - 18)/3, giving 0, 1/3 and 2/3 at ticks 18 to 20. Both windows
	 * sit inside the RELOAD_1 hold (ticks 4 to 21).
	 */
	protected List<BakedQuad> getBoltQuads(@Nullable BlockState state, Random rand) {
		return get(BOLT, state, rand, (quad) -> {
			if (reload >= 15 && reload < 18)
				translateQuad(quad, Direction.SOUTH, 1f / 3 * (reload - 15) - BOLT_OFFSET);

			else if (reload >= 18 && reload < 21)
				translateQuad(quad, Direction.NORTH, -BOLT_OFFSET + 1f / 3 * (reload - 18) + BOLT_OFFSET);
		});
	}

	/**
	 * Types without a case keep zero rotation, zero translation and unit scale.
	 */
	public @NotNull BakedModel handlePerspective(ItemTransforms.TransformType type, PoseStack mat) {
		Vector3f rotation = new Vector3f(0, 0, 0);
		Vector3f translation = new Vector3f(0, 0, 0);
		Vector3f scale = new Vector3f(1, 1, 1);

		switch (type) {
			case THIRD_PERSON_LEFT_HAND, THIRD_PERSON_RIGHT_HAND -> {
				translation = new Vector3f(-1.75f, 6.75f, 0);

				scale = vector3f(1.625f);
			}

			case FIRST_PERSON_LEFT_HAND, FIRST_PERSON_RIGHT_HAND -> {
				rotation = ORIGINAL_FP_RIGHT.rotation.m_122281_();
				translation = ORIGINAL_FP_RIGHT.translation.m_122281_();
				scale = ORIGINAL_FP_RIGHT.scale.m_122281_();
			}

			case GROUND -> {
				translation = new Vector3f(0, 5f, 0);

				scale = vector3f(1.5f);
			}

			case FIXED -> {
				rotation = new Vector3f(0, 90, 0);

				translation = new Vector3f(2f, 7.5f, 0);

				scale = vector3f(1.75f);
			}

			case GUI -> {
				rotation = new Vector3f(-90, -135, -90);

				translation = new Vector3f(-4f, 2.5f, 0);

				scale = vector3f(1.35f);
			}
		}

		// Aim, melee and the firing offset are applied on top of the per-type values before
		// transformAndGet uses them.
		modifyPerspective(rotation, translation, scale, type);

		return transformAndGet(rotation, translation, scale, mat);
	}

	@Override
	protected void modifyPerspective(Vector3f rotation, Vector3f translation, Vector3f scale, ItemTransforms.TransformType type) {
		// Only types for which m_111841_ holds are changed. Melee needs FIRST_PERSON_RIGHT_HAND,
		// so a left-hand melee falls through to the inherited default.
		if (type.m_111841_()) {
			if (aiming)
				aim(rotation, translation, scale, type);

			else if (melee != 0 && type == ItemTransforms.TransformType.FIRST_PERSON_RIGHT_HAND) {
				Perspective perspective = getPerspectiveInBetween(MELEE_WITH_BAYONET_FP_ANIMATION, melee);

				rotation.set(perspective.getRotation());
				translation.set(perspective.getTranslation());
				scale.set(perspective.getScale());
			}

			else
				super.modifyPerspective(rotation, translation, scale, type, false);

			// Runs after whichever branch was taken, aim included. While reload is 0 and the
			// stack's fireCounter tag is positive, the extra rotation and translation are applied.
			// A missing tag counts as zero, as with other integer tags read through the stack's
			// tag.
			if (reload == 0 && stack.m_41784_().m_128451_("fireCounter") > 0) {
				rotation.m_122272_(3, 0, 0);
				translation.m_122272_(0, 0, 1.25f);
			}
		}
	}

	@Override
	protected void aim(Vector3f rotation, Vector3f translation, Vector3f scale, ItemTransforms.TransformType type) {
		// Rotation and scale are reset first, so each branch below starts from zero rotation and
		// unit scale.
		rotation.m_122245_(0, 0, 0);
		scale.m_122245_(1, 1, 1);

		if (mainHandNotDualWield(type)) {
			// The red dot is looked for only in attachment slot 1. With it fitted, the z scale
			// drops to 0.1 and the higher scope translation is used.
			if (attachments[1] == ModItems.UZI_SCOPE_RED_DOT.get()) {
				translation.m_122245_(-9, 10.32f, 8.25f);

				scale.m_122245_(1, 1, 0.1f);
			}

			else {
				// Without a scope, the 4-degree x tilt is applied to the reset rotation, so the
				// result is (4, 0, 0).
				rotation.m_122272_(4, 0, 0);

				translation.m_122245_(-9, 10.65f, 9.25f);
			}
		}

		else
			translation.m_122245_(-7, 8.75f, 7.25f);

		// The left-hand nudge is applied after either branch, so it also shifts the main-hand aim
		// values when the left hand is the main hand.
		if (type == ItemTransforms.TransformType.FIRST_PERSON_LEFT_HAND)
			translation.m_122272_(0.1f, 0, 0);

		// All branches end in the inherited aim, which receives the values set here.
		super.aim(rotation, translation, scale, type);
	}

	@Override
	protected ArrayList<Animation> getReloadAnimation() {
		return RELOAD_ANIMATION;
	}
}
