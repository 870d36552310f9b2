/*
 * Builds the revolver's item model by adding a cylinder part and any fitted attachment parts to
 * the base model's quads, and poses the gun for each display type. The cylinder quads are shifted
 * while the inherited reload counter is inside a set window. handlePerspective picks fixed values
 * for each display type and then passes them through modifyPerspective. That method chooses, in
 * order, the aim pose, a melee keyframe pose or the inherited default. The reload and melee
 * keyframe lists are handed to inherited code through getReloadAnimation and
 * getPerspectiveInBetween.
 */
package com.evravan.nmcguns.items.firearms.renderer.guns.six_shooter;

import com.evravan.nmcguns.init.ModItems;
import com.evravan.nmcguns.items.firearms.renderer.guns.Animation;
import com.evravan.nmcguns.items.firearms.renderer.guns.ModifiedPistolModel;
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

public class SixShooterModel extends ModifiedPistolModel {
	/**
	 * Resting first-person pose; handlePerspective starts from it, and the reload list begins and
	 * ends on it so a reload returns the gun to where it started.
	 */
	private static final Perspective ORIGINAL_FP_RIGHT = new Perspective(vector3f(0), new Vector3f(-3.5f, 3f, 2.25f), new Vector3f(1, 1, 0.65f));
	private static final Perspective RELOAD_1 = new Perspective(new float[] {55, 0, 0}, new float[] {-3, 5.5f, 2.5f}, new float[] {1, 1, 0.85f});
	/**
	 * Reload keyframes by tick: the gun moves to RELOAD_1 by tick 4, holds there until tick 25 and
	 * is back at rest by tick 30.
	 */
	protected static final ArrayList<Animation> RELOAD_ANIMATION = new ArrayList<>() {{
		add(new Animation(0, ORIGINAL_FP_RIGHT));
		add(new Animation(4, RELOAD_1));
		add(new Animation(25, RELOAD_1));
		add(new Animation(30, ORIGINAL_FP_RIGHT));
	}};

	private static final Perspective MELEE_1 = new Perspective(new float[] {-102, 115, -170}, new float[] {-8.75f, 5.75f, 7.75f}, new float[] {0.35f, 0.35f, 0.35f});
	/**
	 * Melee keyframes: MELEE_1 is held from tick 0 to 2, the second pose is reached at tick 5, and
	 * MELEE_1 is held again from 7 to 10.
	 */
	public static final ArrayList<Animation> MELEE_FP_ANIMATION = new ArrayList<>() {{
		add(new Animation(0, MELEE_1));
		add(new Animation(2, MELEE_1));
		add(new Animation(5, new Perspective(new float[] {-140, 69, -114}, new float[] {-10.5f, 7.25f, 9.5f}, new float[] {0.25f, 0.25f, 0.25f})));
		add(new Animation(7, MELEE_1));
		add(new Animation(10, MELEE_1));
	}};

	/**
	 * Only CYLINDER is passed to addSpecialModels; the other three are attachment models fetched
	 * through get.
	 */
	public static final ModelResourceLocation CYLINDER;
	public static final ModelResourceLocation SILENCER;
	public static final ModelResourceLocation TACTICAL_FLASHLIGHT;
	public static final ModelResourceLocation SCOPE_RED_DOT;

	static {
		CYLINDER = new ModelResourceLocation("nmcguns:six_shooter/six_shooter_cylinder#inventory");
		SILENCER = new ModelResourceLocation("nmcguns:six_shooter_silencer#inventory");
		TACTICAL_FLASHLIGHT = new ModelResourceLocation("nmcguns:six_shooter_tactical_flashlight#inventory");
		SCOPE_RED_DOT = new ModelResourceLocation("nmcguns:six_shooter_scope_red_dot#inventory");
	}

	public SixShooterModel(BakedModel origin, ItemStack stack, ClientLevel world, LivingEntity entity) {
		super(origin, stack, world, entity);
	}

	/**
	 * Copies the origin's quads into a new list so that parts can be appended to it.
	 */
	@Override
	public @NotNull List<BakedQuad> m_6840_(@Nullable BlockState state, @Nullable Direction side, @NotNull Random rand) {
		List<BakedQuad> quads = new ArrayList<>(origin.m_6840_(state, side, rand));

		// A call with a non-null side gets only the base quads; the cylinder and attachments are
		// added only in the null-side call.
		if (side != null)
			return quads;

		quads.addAll(getCylinderQuads(state, rand));
		quads.addAll(getAttachments(state, rand));

		return quads;
	}

	/**
	 * Walks every attachment slot and appends the model of each recognised revolver attachment;
	 * other items add nothing.
	 */
	private List<BakedQuad> getAttachments(@Nullable BlockState state, Random rand) {
		List<BakedQuad> quads = new ArrayList<>();

		for (Item attachment : attachments) {
			if (attachment == ModItems.SIX_SHOOTER_SILENCER.get())
				quads.addAll(get(SILENCER, state, rand));

			else if (attachment == ModItems.SIX_SHOOTER_TACTICAL_FLASHLIGHT.get())
				quads.addAll(get(TACTICAL_FLASHLIGHT, state, rand));

			else if (attachment == ModItems.SIX_SHOOTER_SCOPE_RED_DOT.get())
				quads.addAll(get(SCOPE_RED_DOT, state, rand));
		}

		return quads;
	}

	/**
	 * getCylinderQuads reads the location through this method, so an override changes which model
	 * receives the reload offset.
	 */
	protected ModelResourceLocation getCylinder() {
		return CYLINDER;
	}

	protected List<BakedQuad> getCylinderQuads(@Nullable BlockState state, Random rand) {
		return get(getCylinder(), state, rand, (quad) -> {
			// The shift lasts from tick 5 to tick 23. This lies inside RELOAD_ANIMATION's hold on
			// RELOAD_1 (ticks 4 to 25), so the cylinder swings out only while the gun is held in
			// the reload pose.
			if (reload >= 5 && reload < 24) {
				translateQuad(quad, Direction.WEST, 1f);
				translateQuad(quad, Direction.DOWN, 1f);
			}
		});
	}

	/**
	 * Registers only the cylinder with ForgeModelBakery's special models.
	 */
	public static void addSpecialModels() {
		ForgeModelBakery.addSpecialModel(CYLINDER);
	}

	/**
	 * Display types without a case, such as HEAD, keep zero rotation, zero translation and unit
	 * scale.
	 */
	public @NotNull BakedModel handlePerspective(ItemTransforms.TransformType type, PoseStack mat) {
		Vector3f rotation = new Vector3f(0, 0, 0);
		Vector3f translation = new Vector3f(0, 0, 0);
		Vector3f scale = new Vector3f(1, 1, 1);

		switch (type) {
			case THIRD_PERSON_LEFT_HAND, THIRD_PERSON_RIGHT_HAND -> {
				translation = new Vector3f(-2.25f, -0.5f, -4.5f);

				scale = vector3f(0.575f);
			}

			case FIRST_PERSON_LEFT_HAND, FIRST_PERSON_RIGHT_HAND -> {
				rotation = ORIGINAL_FP_RIGHT.rotation.m_122281_();
				translation = ORIGINAL_FP_RIGHT.translation.m_122281_();
				scale = ORIGINAL_FP_RIGHT.scale.m_122281_();
			}

			case GROUND -> {
				translation = new Vector3f(0, 0, 6f);

				scale = vector3f(0.85f);
			}

			case FIXED -> {
				rotation = new Vector3f(0, 90, 0);

				translation = new Vector3f(6f, 1.5f, 0);
			}

			case GUI -> {
				rotation = new Vector3f(76f, -44f, 86f);

				translation = new Vector3f(0.5f, 1.25f, 0);

				scale = vector3f(0.65f);
			}
		}

		// Runs after the per-type defaults so that aim, melee and inherited changes act on them
		// before the transform is applied.
		modifyPerspective(rotation, translation, scale, type);

		return transformAndGet(rotation, translation, scale, mat);
	}

	/**
	 * Only types for which m_111841_ holds are changed. Aiming has priority over melee, and melee,
	 * for either hand, has priority over the inherited default.
	 */
	@Override
	protected void modifyPerspective(Vector3f rotation, Vector3f translation, Vector3f scale, ItemTransforms.TransformType type) {
		if (type.m_111841_()) {
			if (aiming)
				aim(rotation, translation, scale, type);

			else if (melee != 0) {
				Perspective perspective = getPerspectiveInBetween(MELEE_FP_ANIMATION, melee);

				rotation.set(perspective.getRotation());
				translation.set(perspective.getTranslation());
				scale.set(perspective.getScale());
			}

			else
				super.modifyPerspective(rotation, translation, scale, type);
		}
	}

	/**
	 * The red dot is looked for only in attachment slot 1. With it fitted in the main hand, z
	 * scale drops to 0.1 and a separate aim offset is used.
	 */
	@Override
	protected void aim(Vector3f rotation, Vector3f translation, Vector3f scale, ItemTransforms.TransformType type) {
		scale.m_122245_(1, 1, 0.65f);

		if (mainHandNotDualWield(type)) {
			if (attachments[1] == ModItems.SIX_SHOOTER_SCOPE_RED_DOT.get()) {
				rotation.m_122245_(12, -0.2f, 0);

				translation.m_122245_(-8.91f, 4.92f, 6.25f);

				scale.m_122245_(1, 1, 0.1f);
			}

			else {
				translation.m_122245_(-8.95f, 4.75f, 6.75f);

				rotation.m_122245_(4, 0, 0);
			}
		}

		else {
			// Off-hand or dual-wield aim resets the values and then runs the inherited
			// modifyPerspective with false before the shared aim step.
			rotation.m_122245_(0, 0, 0);

			translation.m_122245_(-4.75f, 1.5f, 2.25f);

			scale.m_122245_(1, 1,  0.65f);

			super.modifyPerspective(rotation, translation, scale, type, false);
		}

		// Every branch ends in the inherited aim, which receives the values set above.
		super.aim(rotation, translation, scale, type);
	}

	@Override
	protected ArrayList<Animation> getReloadAnimation() {
		return RELOAD_ANIMATION;
	}
}
