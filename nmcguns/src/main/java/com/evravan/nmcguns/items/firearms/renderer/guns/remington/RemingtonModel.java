/*
 * Builds the Remington model by copying the base model's quads and, for the null-side request,
 * adding a slide model that shifts with the fire counter plus one model per recognised attachment
 * item. handlePerspective picks starting rotation, translation and scale vectors for each
 * transform type. modifyPerspective then overwrites them when type.m_111841_() is true: the aim
 * pose first, then melee, then fire, otherwise the superclass. Melee and fire poses come from
 * getPerspectiveInBetween over the static Animation lists, and the slide offsets read the same
 * fire value as FIRE_ANIMATION.
 */
package com.evravan.nmcguns.items.firearms.renderer.guns.remington;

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

public class RemingtonModel extends ModifiedGunModel {
    /**
     * Default first-person pose: handlePerspective starts both first-person hand types from it,
     * and RELOAD_ANIMATION and FIRE_ANIMATION begin and end on it.
     */
    private static final Perspective ORIGINAL_FP_RIGHT = new Perspective(
            vector3f(0),
            new Vector3f(
                    -3.75f,
                    3.5f,
                    0.75f
            ),
            new Vector3f(
                    1.3f,
                    1.3f,
                    0.75f
            )
    );
    /**
     * Reload pose used by both middle entries of RELOAD_ANIMATION.
     */
    private static final Perspective RELOAD_1 = new Perspective(
            new float[]{
                    39,
                    0,
                    0
            },
            new float[]{
                    -5.5f,
                    5.75f,
                    3.75f
            },
            new float[]{
                    1.2f,
                    1.2f,
                    0.65f
            }
    );
    /**
     * Entries pair an ascending count (0, 3, 17, 20) with a pose. RELOAD_1 sits at both 3 and 17,
     * so the two middle entries share one pose. getReloadAnimation returns this list.
     */
    protected static final ArrayList<Animation> RELOAD_ANIMATION = new ArrayList<>() {{
        add(new Animation(0, ORIGINAL_FP_RIGHT));
        add(new Animation(3, RELOAD_1));
        add(new Animation(17, RELOAD_1));
        add(new Animation(20, ORIGINAL_FP_RIGHT));
    }};
    private static final Perspective MELEE_FP = new Perspective(
            new float[]{
                    50,
                    95,
                    0f
            },
            new float[]{
                    -10f,
                    -0.5f,
                    0f
            },
            new float[]{
                    1.25f,
                    1.25f,
                    0.75f
            }
    );
    /**
     * modifyPerspective reads this list through getPerspectiveInBetween whenever melee is non-zero
     * and not aiming. MELEE_FP sits at counts 0 and 10, and the pose at 3 differs only by y
     * rotation 175 instead of 95 and y translation -1.25 instead of -0.5.
     */
    private static final ArrayList<Animation> MELEE_FP_ANIMATION = new ArrayList<>() {{
        add(new Animation(0, MELEE_FP));
        add(new Animation(3, new Perspective(
                new float[]{
                        50,
                        175,
                        0
                },
                new float[]{
                        -10f,
                        -1.25f,
                        0f
                },
                new float[]{
                        1.25f,
                        1.25f,
                        0.75f
                }
        )));
        add(new Animation(10, MELEE_FP));
    }};
    private static final Perspective LEFT_HAND = new Perspective(
            new float[]{
                    -30,
                    0,
                    49
            },
            new float[]{
                    -0.05f,
                    -0.245f,
                    0.1f
            },
            new float[]{
                    1,
                    1,
                    1
            }
    );
    /**
     * Same rotation and scale as LEFT_HAND; only the translation changes, to (-0.1, -0.35, 0.275)
     * from (-0.05, -0.245, 0.1).
     */
    private static final Perspective LEFT_HAND_2 = new Perspective(
            new float[]{
                    -30,
                    0,
                    49
            },
            new float[]{
                    -0.1f,
                    -0.35f,
                    0.275f
            },
            new float[]{
                    1,
                    1,
                    1
            }
    );
    /**
     * Public, so code outside this class can read it; it runs LEFT_HAND at 0, LEFT_HAND_2 at 4 and
     * LEFT_HAND again at 7.
     */
    public static final ArrayList<Animation> LEFT_HAND_ANIMATION_FP = new ArrayList<>() {{
        add(new Animation(0, LEFT_HAND));
        add(new Animation(4, LEFT_HAND_2));
        add(new Animation(7, LEFT_HAND));
    }};
    private static final Perspective FIRE_1 = new Perspective(
            new float[]{
                    48,
                    0,
                    0
            },
            new float[]{
                    -5.25f,
                    6.5f,
                    4.5f
            },
            new float[]{
                    1.2f,
                    1.2f,
                    0.9f
            }
    );
    /**
     * Counts 0, 2, 5, 7 bracket the slide motion in getSlideQuads, which moves while fire is 1 to
     * 3 and 5 to 7; FIRE_1 holds from 2 to 5.
     */
    protected static final ArrayList<Animation> FIRE_ANIMATION = new ArrayList<>() {{
        add(new Animation(0, ORIGINAL_FP_RIGHT));
        add(new Animation(2, FIRE_1));
        add(new Animation(5, FIRE_1));
        add(new Animation(7, ORIGINAL_FP_RIGHT));
    }};

    // Attachments
    public static final ModelResourceLocation REMINGTON_SILENCER = new ModelResourceLocation("nmcguns:remington_silencer#inventory");
    public static final ModelResourceLocation REMINGTON_TACTICAL_FLASHLIGHT = new ModelResourceLocation("nmcguns:remington_tactical_flashlight#inventory");
    public static final ModelResourceLocation REMINGTON_SCOPE_RED_DOT = new ModelResourceLocation("nmcguns:remington_scope_red_dot#inventory");
    /**
     * Slide model drawn over the base quads; getSlide returns it and addSpecialModels registers
     * it.
     */
    public static final ModelResourceLocation REMINGTON_SLIDE = new ModelResourceLocation("nmcguns:remington/remington_slide#inventory");

    public RemingtonModel(BakedModel origin, ItemStack stack, @Nullable ClientLevel world, @Nullable LivingEntity entity) {
        super(origin, stack, world, entity);
    }

    /**
     * Slide and attachment quads are added only when side is null; any non-null side gets the base
     * quads alone.
     */
    @Override
    public List<BakedQuad> m_6840_(@Nullable BlockState state, @Nullable Direction side, Random rand) {
        // Copying into a new ArrayList lets addAll run without altering the list that origin
        // returned.
        List<BakedQuad> quads = new ArrayList<>(origin.m_6840_(state, side, rand));
        if(side != null) {
            return quads;
        }
        quads.addAll(getSlideQuads(state, rand));
        quads.addAll(getAttachments(state, rand));
        return quads;
    }

    /**
     * Adds quads for each entry in attachments that matches one of the three Remington attachment
     * items. Other items add nothing, and an item that appears twice adds its model twice.
     */
    private List<BakedQuad> getAttachments(@Nullable BlockState state, Random rand) {
        List<BakedQuad> quads = new ArrayList<>();
        for (Item attachment : attachments) {
            if (attachment == ModItems.REMINGTON_SILENCER.get()) {
                quads.addAll(get(REMINGTON_SILENCER, state, rand));
            } else if (attachment == ModItems.REMINGTON_TACTICAL_FLASHLIGHT.get()) {
                quads.addAll(get(REMINGTON_TACTICAL_FLASHLIGHT, state, rand));
            } else if (attachment == ModItems.REMINGTON_SCOPE_RED_DOT.get()) {
                quads.addAll(get(REMINGTON_SCOPE_RED_DOT, state, rand));
            }
        }
        return quads;
    }

    /**
     * getSlideQuads reads the slide location through this method, so an override changes which
     * model is animated.
     */
    protected ModelResourceLocation getSlide() {
        return REMINGTON_SLIDE;
    }

    /**
     * Each slide quad is offset by translateQuad according to fire; when fire is outside 1–3 and
     * 5–7 the slide keeps its modelled position.
     */
    protected List<BakedQuad> getSlideQuads(@Nullable BlockState state, Random rand) {
        return get(getSlide(), state, rand, (quad) -> {
            // animations
            if (fire >= 1 && fire < 3) {
                // South offset grows by 0.5 per count: fire 1 gives 0, fire 2 gives 0.5.
                translateQuad(quad, Direction.SOUTH, 0.5f * (fire - 1));
            } else if (fire >= 5 && fire < 7) {
                // North offset: fire 5 gives -1 and fire 6 gives 0.
                translateQuad(quad, Direction.NORTH, -1f + 1f * (fire - 5));
            }
        });
    }

    /**
     * Registers the slide location as a special model with Forge's model bakery, so get can find
     * the baked slide when the quads are built.
     */
    public static void addSpecialModels() {
        ForgeModelBakery.addSpecialModel(REMINGTON_SLIDE);
    }

    /**
     * Types without a case keep zero rotation, zero translation and unit scale. modifyPerspective
     * may then overwrite the vectors, and transformAndGet applies the final three to mat.
     */
    public BakedModel handlePerspective(ItemTransforms.TransformType type, PoseStack mat) {
        Vector3f rotation = new Vector3f(0,0,0);
        Vector3f translation = new Vector3f(0,0,0);
        Vector3f scale = new Vector3f(1,1,1);
        switch(type) {
            case THIRD_PERSON_LEFT_HAND:
            case THIRD_PERSON_RIGHT_HAND:
                // Third-person perspective.
                translation = new Vector3f(-2, -1.25f, -8);
                scale = new Vector3f(1.55f, 1.525f, 1.225f);
                break;
            case FIRST_PERSON_LEFT_HAND:
            case FIRST_PERSON_RIGHT_HAND:
                // First-person perspective.
                rotation = ORIGINAL_FP_RIGHT.rotation.m_122281_();
                translation = ORIGINAL_FP_RIGHT.translation.m_122281_();
                scale = ORIGINAL_FP_RIGHT.scale.m_122281_();
                break;
            case FIXED:
                // frames
                rotation = new Vector3f(0,90,0);
                translation = new Vector3f(0,0,-1.25f);
                break;
            case GUI:
                rotation = new Vector3f(115,-45,105);
                translation = new Vector3f(1.5f, 1,0);
                scale = vector3f(0.65f);
                break;
            default:
                break;
        }
        // modifyPerspective changes these vectors in place with set and m_122245_, so it has to
        // run before transformAndGet reads them.
        modifyPerspective(rotation, translation, scale, type);
        return transformAndGet(rotation, translation, scale, mat);
    }

    /**
     * Leaves the vectors alone unless type.m_111841_() is true. Aiming wins over melee, and melee
     * wins over fire. Example: with aiming false, melee 0 and fire 3, the pose comes from
     * FIRE_ANIMATION at count 3.
     */
    @Override
    protected void modifyPerspective(Vector3f rotation, Vector3f translation, Vector3f scale, ItemTransforms.TransformType type) {
        if(type.m_111841_()) {
            if(aiming) {
                aim(rotation, translation, scale, type);
            } else if (melee != 0) {
                Perspective perspective = getPerspectiveInBetween(MELEE_FP_ANIMATION, melee);
                rotation.set(perspective.getRotation());
                translation.set(perspective.getTranslation());
                scale.set(perspective.getScale());
            } else if(fire != 0) {
                Perspective firePerspective = getPerspectiveInBetween(FIRE_ANIMATION, fire);
                rotation.set(firePerspective.getRotation());
                translation.set(firePerspective.getTranslation());
                scale.set(firePerspective.getScale());
            } else {
                // No melee, fire or aim applies, so the superclass variant that takes the extra
                // false argument handles the pose.
                super.modifyPerspective(rotation, translation, scale, type,false);
            }
        }
    }

    @Override
    protected void aim(Vector3f rotation, Vector3f translation, Vector3f scale, ItemTransforms.TransformType type) {
        rotation.m_122245_(2,0,0);
        translation.m_122245_(-9, 5.5f, 8);
        scale.m_122245_(1.2f,1.2f,0.6f);
        // Only index 1 of attachments is checked. When it holds the red dot scope, rotation and
        // translation get further m_122272_ adjustments and scale is set again with z 0.1 instead
        // of 0.6, all before super.aim runs.
        if(attachments[1] == ModItems.REMINGTON_SCOPE_RED_DOT.get()) {
            rotation.m_122272_(0, -0.875f, 0);
            translation.m_122272_(0, 0.01f, 1);
            scale.m_122245_(1.2f,1.2f,0.1f);
        }
        super.aim(rotation, translation, scale, type);
    }

    @Override
    protected ArrayList<Animation> getReloadAnimation() {
        return RELOAD_ANIMATION;
    }
}
