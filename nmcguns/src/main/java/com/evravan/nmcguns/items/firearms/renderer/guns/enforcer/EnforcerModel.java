/*
 * Builds the Enforcer pistol's item model on top of ModifiedPistolModel. m_6840_ takes the base
 * model's quads and, for the null-side request, adds a cylinder part that is shifted during part
 * of a reload, plus the quads of each fitted attachment. handlePerspective chooses a base
 * rotation, translation and scale for each transform type. modifyPerspective then lets aiming, the
 * melee keyframes or inherited code replace them before transformAndGet applies the result. Reload
 * and melee timings are static Animation keyframe lists keyed by tick and shared by all instances.
 */
package com.evravan.nmcguns.items.firearms.renderer.guns.enforcer;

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
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.model.ForgeModelBakery;

public class EnforcerModel extends ModifiedPistolModel {

    /**
     * Resting first-person pose, used for both first-person hands in handlePerspective and as the
     * reload's first and last keyframe.
     */
    private static final Perspective ORIGINAL_FP_RIGHT = new Perspective(
            vector3f(0.0f),
            new Vector3f(-2.25F, 3.25F, 5),
            new Vector3f(1f, 1f, 0.65f));

    /**
     * Reload pose, rotated 55 on the first axis and stretched to a z scale of 0.85 from the
     * resting 0.65.
     */
    private static final Perspective RELOAD_1 = new Perspective(new float[]{55, 0, 0}, new float[]{-1.25f, 0, 4.25f}, new float[]{1f, 1f, 0.85f});
    /**
     * Reload keyframes: 4 ticks from rest into RELOAD_1, held from tick 4 to 25, then 5 ticks back
     * to rest at 30. getCylinderQuads shifts the cylinder only inside this hold.
     */
    protected static final ArrayList<Animation> RELOAD_ANIMATION = new ArrayList<Animation>() {
        {
            add(new Animation(0, ORIGINAL_FP_RIGHT));
            add(new Animation(4, RELOAD_1));
            add(new Animation(25, RELOAD_1));
            add(new Animation(30, ORIGINAL_FP_RIGHT));
        }
    };

    private static final Perspective MELEE_1 = new Perspective(new float[]{-102, 115, -170}, new float[]{-8.75F, 5.75F, 7.75F}, new float[]{1f, 1f, 1f});
    /**
     * Melee keyframes over 10 ticks. MELEE_1 is held to tick 2, a pose scaled to 0.45 is reached
     * at tick 5, and MELEE_1 is back by tick 7 and held to 10.
     */
    public static final ArrayList<Animation> MELEE_FP_ANIMATION = new ArrayList<Animation>() {
        {
            add(new Animation(0, MELEE_1));
            add(new Animation(2, MELEE_1));
            add(new Animation(5, new Perspective(new float[]{-140, 69, -114}, new float[]{-9.5F, 6.75F, 9.25F}, new float[]{0.45f, 0.45f, 0.45f})));
            add(new Animation(7, MELEE_1));
            add(new Animation(10, MELEE_1));
        }
    };

    /**
     * CYLINDER is the only location here that addSpecialModels registers; the four attachment
     * locations are used only by getAttachments.
     */
    public static final ModelResourceLocation CYLINDER = new ModelResourceLocation("nmcguns:enforcer/enforcer_cylinder#inventory");
    public static final ModelResourceLocation SILENCER = new ModelResourceLocation("nmcguns:enforcer_silencer#inventory");
    public static final ModelResourceLocation TACTICAL_FLASHLIGHT = new ModelResourceLocation("nmcguns:enforcer_tactical_flashlight#inventory");
    public static final ModelResourceLocation SCOPE_4X = new ModelResourceLocation("nmcguns:enforcer_scope_4x#inventory");
    public static final ModelResourceLocation SCOPE_RED_DOT = new ModelResourceLocation("nmcguns:enforcer_scope_red_dot#inventory");

    public EnforcerModel(BakedModel origin, ItemStack stack, ClientLevel pLevel, LivingEntity pEntity) {
        super(origin, stack, pLevel, pEntity);
    }

    @Override
    public List<BakedQuad> m_6840_(@Nullable BlockState state, @Nullable Direction side, Random rand) {
        // The base quads are copied into a new list so the added parts stay out of the origin
        // model's list.
        List<BakedQuad> quads = new ArrayList<>(origin.m_6840_(state, side, rand));

        // Side-specific requests return the base quads alone; the cylinder and attachments join
        // only the null-side request.
        if (side != null)
            return quads;

        quads.addAll(getCylinderQuads(state, rand));
        quads.addAll(getAttachments(state, rand));

        return quads;
    }

    /**
     * Adds quads for each item in attachments that matches one of the four known attachments, in
     * slot order; unmatched items add nothing. No reload check is made, so attachments stay drawn
     * while reloading.
     */
    private List<BakedQuad> getAttachments(@Nullable BlockState state, Random rand) {
        List<BakedQuad> quads = new ArrayList<>();

        for (Item attachment : attachments) {
            if (attachment == ModItems.ENFORCER_SILENCER.get()) {
                quads.addAll(get(SILENCER, state, rand));
            } else if (attachment == ModItems.ENFORCER_TACTICAL_FLASHLIGHT.get()) {
                quads.addAll(get(TACTICAL_FLASHLIGHT, state, rand));
            } else if (attachment == ModItems.ENFORCER_SCOPE_RED_DOT.get()) {
                quads.addAll(get(SCOPE_RED_DOT, state, rand));
            } else if (attachment == ModItems.ENFORCER_SCOPE_4X.get()) {
                quads.addAll(get(SCOPE_4X, state, rand));
            }
        }

        return quads;
    }

    /**
     * Overridable hook: a subclass can return another cylinder location and still get the reload
     * shift from getCylinderQuads.
     */
    protected ModelResourceLocation getCylinder() {
        return CYLINDER;
    }

    protected List<BakedQuad> getCylinderQuads(@Nullable BlockState state, Random rand) {
        // The callback passed to get receives a cylinder quad and moves it 1 to the west and 1
        // down for reload ticks 5 to 23. For example, reload 4 and 24 leave it in place, while 5
        // and 23 shift it. That is one tick after RELOAD_1 is reached at 4 and until one tick
        // before it is left at 25.
        return get(getCylinder(), state, rand, quad -> {
            if (reload >= 5 && reload < 24) {
                this.translateQuad(quad, Direction.WEST, 1);
                this.translateQuad(quad, Direction.DOWN, 1);
            }
        });
    }

    /**
     * Only the cylinder needs registering here; the attachments are item models, so they are
     * baked anyway.
     */
    public static void addSpecialModels() {
        ForgeModelBakery.addSpecialModel(CYLINDER);
    }

    public BakedModel handlePerspective(ItemTransforms.TransformType type, PoseStack mat) {
        // Each transform starts with no rotation, no translation and unit scale; types the switch
        // leaves out keep these values.
        Vector3f rotation = new Vector3f(0, 0, 0);
        Vector3f translation = new Vector3f(0, 0, 0);
        Vector3f scale = new Vector3f(1, 1, 1);

        switch (type) {
            case GROUND:
                translation = new Vector3f(0, 0, 6);
                scale = vector3f(0.85f);
                break;
            case FIXED:
                rotation = new Vector3f(0, 90, 0);
                translation = new Vector3f(6, 1.5f, 0);
                break;
            case THIRD_PERSON_LEFT_HAND:
            case THIRD_PERSON_RIGHT_HAND:
                translation = new Vector3f(-1.75F, 0.25F, -2f);
                scale = vector3f(0.65f);
                break;
            case FIRST_PERSON_LEFT_HAND:
            case FIRST_PERSON_RIGHT_HAND:
                // Both first-person hands start from ORIGINAL_FP_RIGHT, the same pose that opens
                // and closes RELOAD_ANIMATION.
                rotation = ORIGINAL_FP_RIGHT.rotation.m_122281_();
                translation = ORIGINAL_FP_RIGHT.translation.m_122281_();
                scale = ORIGINAL_FP_RIGHT.scale.m_122281_();
                break;
            case GUI:
                rotation = new Vector3f(76, -44, 86);
                translation = new Vector3f(-2.75f, -0.5f, 0);
                scale = vector3f(0.65f);
                break;
            default:
                break;
        }

        // Applied before transformAndGet, so the final pose stack sees the aim, melee or inherited
        // changes.
        modifyPerspective(rotation, translation, scale, type);

        return transformAndGet(rotation, translation, scale, mat);
    }

    @Override
    protected void modifyPerspective(Vector3f rotation, Vector3f translation, Vector3f scale, ItemTransforms.TransformType type) {
        // Only types for which type.m_111841_() holds are altered. Aiming takes precedence over
        // melee, and melee over the inherited path.
        if (type.m_111841_()) {
            if (aiming) {
                aim(rotation, translation, scale, type);
            } else if (melee != 0) {
                // Melee replaces all three vectors with the pose for the current melee tick. For
                // example, at tick 5 the scale is 0.45 on every axis.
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
        // This z scale of 0.65 survives only for the main hand with Items.f_41852_ in slot 1;
        // every other path below sets its own scale.
        scale.m_122245_(1f, 1f, 0.65f);

        // Main hand outside dual wielding: slot 1 of attachments selects the sight offset.
        if (mainHandNotDualWield(type)) {
            if (attachments[1] == Items.f_41852_) {
                translation.m_122245_(-8.975F, 7.25F, 8.25F);
            } else {
                // Any item in slot 1 drops the z scale to 0.1; an item other than the two known
                // scopes keeps the incoming translation.
                scale.m_122245_(1.0f, 1.0f, 0.1f);

                if (attachments[1] == ModItems.ENFORCER_SCOPE_RED_DOT.get()) {
                    translation.m_122245_(-9F, 6.93F, 8.75F);
                } else if (attachments[1] == ModItems.ENFORCER_SCOPE_4X.get()) {
                    // The 4x scope triples the x and y scale and lowers the gun to y 1.27, against
                    // 6.93 for the red dot.
                    scale.m_122245_(3.0f, 3.0f, 0.1f);
                    translation.m_122245_(-8.987F, 1.27F, 8.75F);
                }

                super.modifyPerspective(rotation, translation, scale, type, false);
            }
        } else {
            // Other hands get one fixed pose, whatever attachments are fitted.
            rotation.m_122245_(0, 0, 0);
            translation.m_122245_(-4, 2.5F, 3.75F);
            scale.m_122245_(1.05f, 1f, 0.9f);
            super.modifyPerspective(rotation, translation, scale, type, false);
        }

        // super.aim runs after every branch, on the values set above.
        super.aim(rotation, translation, scale, type);
    }

    @Override
    protected ArrayList<Animation> getReloadAnimation() {
        return RELOAD_ANIMATION;
    }
}
