/*
 * Builds the client-side baked model for the Glock by stacking extra part models (magazine, slide
 * and fitted attachments) onto the base model's quads and shifting them per quad while the
 * `reload` counter runs. `handlePerspective` picks a base rotation, translation and scale for each
 * display type, then `modifyPerspective` overrides them for aiming or a melee swing and otherwise
 * defers to the superclass. After that, `transformAndGet` applies the result. The static keyframe
 * lists describe the reload and melee poses, and the superclass reads the reload list through
 * `getReloadAnimation`.
 */
package com.evravan.nmcguns.items.firearms.renderer.guns.glock;

import com.evravan.nmcguns.init.ModItems;
import com.evravan.nmcguns.items.firearms.renderer.guns.Animation;
import com.evravan.nmcguns.items.firearms.renderer.guns.ModifiedPistolModel;
import com.evravan.nmcguns.items.firearms.renderer.guns.Perspective;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Vector3f;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.Consumer;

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
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.model.ForgeModelBakery;

public class GlockModel extends ModifiedPistolModel {

    /**
     * Resting first-person pose. It is also the first and last reload keyframe, so a reload starts
     * and ends exactly at rest.
     */
    private static final Perspective ORIGINAL_FP_RIGHT = new Perspective(vector3f(0f), new Vector3f(-3f, 5.75f, 4.25f), vector3f(1));

    /**
     * Reload pose, rolled -29 on z. It is held from keyframe 4 to 25, which covers the whole slide
     * (3–26) and magazine (5–17) movement below.
     */
    private static final Perspective RELOAD_1 = new Perspective(new float[]{0, 0, -29f}, new float[]{-2.75f, 4.25f, 3.75f}, new float[]{1, 1, 1f});

    protected static final ArrayList<Animation> RELOAD_ANIMATION = new ArrayList<Animation>() {{
        add(new Animation(0, ORIGINAL_FP_RIGHT));
        add(new Animation(4, RELOAD_1));
        add(new Animation(25, RELOAD_1));
        add(new Animation(30, ORIGINAL_FP_RIGHT));
    }};

    /**
     * Shared melee pose, used at points 0, 2, 7 and 10 so the swing holds still at both ends
     * around the peak at 5.
     */
    private static final Perspective MELEE_1 = new Perspective(new float[]{-102, 115, -170}, new float[]{-8.75f, 5.75f, 7.75f}, new float[]{1, 1, 1});

    public static final ArrayList<Animation> MELEE_FP_ANIMATION = new ArrayList<Animation>() {{
        add(new Animation(0, MELEE_1));
        add(new Animation(2, MELEE_1));
        // Peak of the swing, where the scale drops to 0.6.
        add(new Animation(5, new Perspective(new float[]{-140, 60, -114}, new float[]{-9.75f, 6.75f, 9.5f}, new float[]{0.6f, 0.6f, 0.6f})));
        add(new Animation(7, MELEE_1));
        add(new Animation(10, MELEE_1));
    }};

    /**
     * Two hand poses that differ only slightly in translation; the hand goes out to the second at
     * point 5 and returns by 10.
     */
    private static final Perspective RIGHT_HAND_MELEE_FP = new Perspective(new float[]{-26, 0, -51}, new float[]{-0.55f, -0.725f, -0.175f}, new float[]{0.175f, 1, 0.3f});

    private static final Perspective RIGHT_HAND_MELEE_FP_2 = new Perspective(new float[]{-26, 0, -51}, new float[]{-0.525f, -0.65f, -0.2f}, new float[]{0.175f, 1, 0.3f});

    public static final ArrayList<Animation> MELEE_FP_HAND_ANIMATION = new ArrayList<Animation>() {{
        add(new Animation(0, RIGHT_HAND_MELEE_FP));
        add(new Animation(5, RIGHT_HAND_MELEE_FP_2));
        add(new Animation(10, RIGHT_HAND_MELEE_FP));
    }};

    /**
     * Part models drawn on top of the base model. The slide location is the only one registered in
     * `addSpecialModels`.
     */
    public static final ModelResourceLocation MAGAZINE = new ModelResourceLocation("nmcguns:glock_magazine#inventory");
    public static final ModelResourceLocation SLIDE = new ModelResourceLocation("nmcguns:glock/glock_slide#inventory");

    public static final ModelResourceLocation SILENCER = new ModelResourceLocation("nmcguns:glock_silencer#inventory");
    public static final ModelResourceLocation TACTICAL_FLASHLIGHT = new ModelResourceLocation("nmcguns:glock_tactical_flashlight#inventory");
    public static final ModelResourceLocation SCOPE_2X = new ModelResourceLocation("nmcguns:glock_scope_2x#inventory");
    public static final ModelResourceLocation SCOPE_RED_DOT = new ModelResourceLocation("nmcguns:glock_scope_red_dot#inventory");

    public GlockModel(BakedModel origin, ItemStack stack, ClientLevel world, LivingEntity entity) {
        super(origin, stack, world, entity);
    }


    @Override
    public List<BakedQuad> m_6840_(@Nullable BlockState state, @Nullable Direction side, Random rand) {
        // The base model's quads are copied into a new list so the parts can be appended without
        // changing the list the base model returned.
        List<BakedQuad> quads = new ArrayList<>(origin.m_6840_(state, side, rand));

        // A request for a specific side gets only the base quads; the parts are added only to the
        // null-side list.
        if (side != null) {
            return quads;
        }

        quads.addAll(getMagazineQuads(state, rand));

        quads.addAll(getSlideQuads(state, rand));

        quads.addAll(getAttachments(state, rand));

        return quads;
    }

    private List<BakedQuad> getAttachments(@Nullable BlockState state, Random rand) {
        List<BakedQuad> quads = new ArrayList<>();

        // Each entry is matched against the Glock items. The silencer is drawn unshifted, while
        // the flashlight and both scopes get `moveSlide`, so they travel with the slide. Entries
        // that match no Glock item add nothing.
        for (Item attachment : attachments) {
            if (attachment == ModItems.GLOCK_SILENCER.get()) {
                quads.addAll(get(SILENCER, state, rand));
            } else if (attachment == ModItems.GLOCK_TACTICAL_FLASHLIGHT.get()) {
                quads.addAll(get(TACTICAL_FLASHLIGHT, state, rand, moveSlide()));
            } else if (attachment == ModItems.GLOCK_SCOPE_RED_DOT.get()) {
                quads.addAll(get(SCOPE_RED_DOT, state, rand, moveSlide()));
            } else if (attachment == ModItems.GLOCK_SCOPE_2X.get()) {
                quads.addAll(get(SCOPE_2X, state, rand, moveSlide()));
            }
        }

        return quads;
    }


    /**
     * Overridable hooks that choose which part model `getMagazineQuads` and `getSlideQuads` draw.
     */
    protected ModelResourceLocation getMagazine() {
        return MAGAZINE;
    }

    protected ModelResourceLocation getSlide() {
        return SLIDE;
    }


    protected List<BakedQuad> getSlideQuads(@Nullable BlockState state, Random rand) {

        return get(getSlide(), state, rand, moveSlide());
    }

    /**
     * Slide offset by `reload` phase. At 3–5 it slides south by `reload - 3` (reload 4 gives 1).
     * At 6–23 it holds at 3. At 24–26 it moves north by `-3 + (reload - 24)` (reload 25 gives -2).
     * Outside a reload, it stays back by 3 whenever the stack's "ammo" value is zero or less.
     */
    private Consumer<BakedQuad> moveSlide() {
        return quad -> {
            if (reload >= 3 && reload < 6) {
                translateQuad(quad, Direction.SOUTH, 1f * (reload - 3));
            } else if (reload >= 6 && reload < 24) {
                translateQuad(quad, Direction.SOUTH, 3);
            } else if (reload >= 24 && reload < 27) {
                translateQuad(quad, Direction.NORTH, -3 + 1f * (reload - 24));
            } else if (stack.m_41784_().m_128451_("ammo") <= 0) {
                translateQuad(quad, Direction.SOUTH, 3);
            }
        };
    }

    /**
     * Magazine drop by `reload` phase. At 5–9 it moves down by `reload - 5` (reload 7 gives 2). At
     * 10–12 it holds at 5. At 13–17 it moves up by `-5 + (reload - 13)`. Any other value leaves it
     * in place.
     */
    protected List<BakedQuad> getMagazineQuads(@Nullable BlockState state, Random rand) {
        return get(getMagazine(), state, rand, quad -> {
            if (reload >= 5 && reload < 10) {
                translateQuad(quad, Direction.DOWN, 1 * (reload - 5));
            } else if (reload >= 10 && reload < 13) {
                translateQuad(quad, Direction.DOWN, 5);
            } else if (reload >= 13 && reload < 18) {
                translateQuad(quad, Direction.UP, -5 + 1 * (reload - 13));
            }
        });
    }


    /**
     * Static setup step that registers the slide location with Forge's model bakery; it is not
     * called per instance.
     */
    public static void addSpecialModels() {
        ForgeModelBakery.addSpecialModel(SLIDE);
    }

    public BakedModel handlePerspective(ItemTransforms.TransformType type, PoseStack mat) {
        // Defaults are identity, so display types with no case (for example HEAD) pass through
        // unchanged before `modifyPerspective` runs.
        Vector3f rotation = new Vector3f(0, 0, 0);
        Vector3f translation = new Vector3f(0, 0, 0);
        Vector3f scale = new Vector3f(1, 1, 1);
        switch (type) {
            case THIRD_PERSON_LEFT_HAND:
            case THIRD_PERSON_RIGHT_HAND:
                translation = new Vector3f(-2.15f, 0, -4);
                scale = vector3f(0.925f);
                break;

            case FIRST_PERSON_LEFT_HAND:
            case FIRST_PERSON_RIGHT_HAND:
                // Both first-person hands start from `ORIGINAL_FP_RIGHT`, the same pose the reload
                // animation starts and ends on.
                rotation = ORIGINAL_FP_RIGHT.rotation.m_122281_();
                translation = ORIGINAL_FP_RIGHT.translation.m_122281_();
                scale = ORIGINAL_FP_RIGHT.scale.m_122281_();
                break;

            case GROUND:
                translation = new Vector3f(0, 1.5f, 0);
                break;

            case FIXED:
                rotation = new Vector3f(0, 90f, 0);
                translation = new Vector3f(-0.25f, 3, -2.75f);
                scale = vector3f(1.5f);
                break;


            case GUI:
                rotation = new Vector3f(76, -44, 86);
                translation = new Vector3f(0, 1.75f, 1);
                break;
        }
        modifyPerspective(rotation, translation, scale, type);
        return transformAndGet(rotation, translation, scale, mat);
    }


    @Override
    protected void modifyPerspective(Vector3f rotation, Vector3f translation, Vector3f scale, ItemTransforms.TransformType type) {
        // Changes apply only to types that pass `m_111841_`. Aiming takes priority over melee, and
        // a nonzero `melee` replaces all three vectors with the interpolated keyframe pose.
        if (type.m_111841_()) {
            if (aiming) {
                aim(rotation, translation, scale, type);
            } else if (melee != 0) {
                Perspective perspective = getPerspectiveInBetween(MELEE_FP_ANIMATION, melee);

                rotation.set(perspective.getRotation());
                translation.set(perspective.getTranslation());
                scale.set(perspective.getScale());
            } else {
                super.modifyPerspective(rotation, translation, scale, type);
            }
        }
    }


    @Override
    protected void aim(Vector3f rotation, Vector3f translation, Vector3f scale, ItemTransforms.TransformType type) {
        // Scale is reset first, so a scope's flattened z never carries over from an earlier pose.
        scale.m_122245_(1, 1, 1);
        if (mainHandNotDualWield(type)) {

            // When slot 1 holds `Items.f_41852_`, the gun is aimed down the plain sights.
            // Otherwise z is squashed to 0.1, and the red dot and 2x scope each set their own
            // pose, with the 2x also enlarged to 3 on x and y. Any other item in slot 1 keeps the
            // incoming rotation and translation.
            if (attachments[1] == Items.f_41852_) {
                rotation.m_122245_(0, 0, 0);
                translation.m_122245_(-9, 7.5f, 4.25f);
            } else {
                scale.m_122245_(1, 1, 0.1f);
                if (attachments[1] == ModItems.GLOCK_SCOPE_RED_DOT.get()) {
                    rotation.m_122245_(-2f, 0, 10);
                    translation.m_122245_(-8.78f, 7.22f, 9.5f);
                } else if (attachments[1] == ModItems.GLOCK_SCOPE_2X.get()) {
                    scale.m_122245_(3, 3, 0.1f);
                    rotation.m_122245_(0, 0, 34);
                    translation.m_122245_(-6.05f, 3.95f, 8.75f);
                }

            }

            if (type == ItemTransforms.TransformType.FIRST_PERSON_LEFT_HAND) {
                translation.m_122272_(0, 0, 0);
            }

        } else {
            // The off-hand or dual-wield pose is set here, then passed to the superclass's
            // five-argument `modifyPerspective` with `false`.
            rotation.m_122245_(0, -4, 0);
            translation.m_122245_(-6, 5, 3.75f);
            scale.m_122245_(1.05f, 1, 0.9f);

            super.modifyPerspective(rotation, translation, scale, type, false);
        }

        // Every branch ends in the superclass `aim` with the adjusted vectors.
        super.aim(rotation, translation, scale, type);
    }

    @Override
    protected ArrayList<Animation> getReloadAnimation() {
        return RELOAD_ANIMATION;
    }
}
