/*
 * Builds the client-side baked model for the Lord of Light by adding the magazine and fitted
 * attachment models to the base quads and moving only the magazine during a reload.
 * `handlePerspective` sets a per-display-type pose, `modifyPerspective` swaps in the aim or melee
 * pose for the types that pass `m_111841_`, and `transformAndGet` applies the result. The reload
 * keyframes reach the superclass through `getReloadAnimation`.
 */
package com.evravan.nmcguns.items.firearms.renderer.guns.lord_of_light;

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
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockState;

public class LordofLightModel extends ModifiedGunModel {

    /**
     * Resting first-person pose, with z scaled to 0.65. It is the first and last reload keyframe.
     */
    private static final Perspective ORIGINAL_FP_RIGHT = new Perspective(vector3f(0f), new Vector3f(-5f, 4.25f, 0.5f), new Vector3f(1, 1, 0.65f));

    /**
     * Reload pose, held from keyframe 4 to 21 so the magazine movement (5–19) plays while the gun
     * is tilted. It then eases back to rest by 35.
     */
    private static final Perspective RELOAD_1 = new Perspective(new float[]{33, 0, -10f}, new float[]{-5f, 7.5f, 3.75f}, new float[]{0.85f, 0.85f, 0.65f});

    protected static final ArrayList<Animation> RELOAD_ANIMATION = new ArrayList<Animation>() {{
        add(new Animation(0, ORIGINAL_FP_RIGHT));
        add(new Animation(4, RELOAD_1));
        add(new Animation(21, RELOAD_1));
        add(new Animation(35, ORIGINAL_FP_RIGHT));
    }};

    private static final Perspective MELEE_1 = new Perspective(new float[]{-159, 82, -167}, new float[]{-7.25f, 1.25f, 4f}, new float[]{1, 1, 0.85f});
    /**
     * Three-keyframe swing: it leaves `MELEE_1` and returns to it at 10, with a reversed pose at
     * 5.
     */
    private static final ArrayList<Animation> MELEE_WITHOUT_BAYONET_FP_ANIMATION = new ArrayList<Animation>() {{
        add(new Animation(0, MELEE_1));
        add(new Animation(5, new Perspective(new float[]{26, 175, 0}, new float[]{-9.25f, 2.75f, 0}, new float[]{0.85f, 0.85f, 0.75f})));
        add(new Animation(10, MELEE_1));
    }};

    /**
     * Part models drawn on top of the base model.
     */
    public static final ModelResourceLocation MAGAZINE = new ModelResourceLocation("nmcguns:lord_of_light_magazine#inventory");

    public static final ModelResourceLocation LORD_OF_LIGHT_SILENCER = new ModelResourceLocation("nmcguns:lord_of_light_silencer#inventory");
    public static final ModelResourceLocation LORD_OF_LIGHT_TACTICAL_FLASHLIGHT = new ModelResourceLocation("nmcguns:lord_of_light_tactical_flashlight#inventory");
    public static final ModelResourceLocation LORD_OF_LIGHT_SCOPE_RED_DOT = new ModelResourceLocation("nmcguns:lord_of_light_scope_red_dot#inventory");

    public LordofLightModel(BakedModel origin, ItemStack stack, ClientLevel world, LivingEntity entity) {
        super(origin, stack, world, entity);
    }


    @Override
    public List<BakedQuad> m_6840_(@Nullable BlockState state, @Nullable Direction side, Random rand) {
        List<BakedQuad> quads = new ArrayList<>(origin.m_6840_(state, side, rand));

        // A side-specific request returns only the base quads; the magazine and attachments are
        // appended to the null-side list.
        if (side != null) {
            return quads;
        }

        quads.addAll(getMagazineQuads(state, rand));

        quads.addAll(getAttachments(state, rand));

        return quads;
    }

    private List<BakedQuad> getAttachments(@Nullable BlockState state, Random rand) {
        List<BakedQuad> quads = new ArrayList<>();

        // Attachments are drawn at their model positions with no per-quad shift. Entries that
        // match none of the three items add nothing.
        for (Item attachment : attachments) {
            if (attachment == ModItems.LORD_OF_LIGHT_SILENCER.get()) {
                quads.addAll(get(LORD_OF_LIGHT_SILENCER, state, rand));
            } else if (attachment == ModItems.LORD_OF_LIGHT_TACTICAL_FLASHLIGHT.get()) {
                quads.addAll(get(LORD_OF_LIGHT_TACTICAL_FLASHLIGHT, state, rand));
            } else if (attachment == ModItems.LORD_OF_LIGHT_SCOPE_RED_DOT.get()) {
                quads.addAll(get(LORD_OF_LIGHT_SCOPE_RED_DOT, state, rand));
            }
        }

        return quads;
    }


    protected ModelResourceLocation getMagazine() {
        return MAGAZINE;
    }

    protected List<BakedQuad> getMagazineQuads(@Nullable BlockState state, Random rand) {
        // Magazine drop by `reload`. At 5–9 it moves down by `reload - 5`. At 10–14 it holds at 5.
        // At 15–19 it moves up by `-5 + (reload - 15)` (reload 17 gives -3). Other values leave it
        // in place.
        return get(getMagazine(), state, rand, quad -> {
            if (reload >= 5 && reload < 10) {
                translateQuad(quad, Direction.DOWN, 1 * (reload - 5));
            } else if (reload >= 10 && reload < 15) {
                translateQuad(quad, Direction.DOWN, 5);
            } else if (reload >= 15 && reload < 20) {
                translateQuad(quad, Direction.UP, -5 + 1 * (reload - 15));
            }
        });
    }


    public BakedModel handlePerspective(ItemTransforms.TransformType type, PoseStack mat) {
        // Identity defaults stand for types with no case here, such as GROUND; FIXED changes only
        // rotation.
        Vector3f rotation = new Vector3f(0, 0, 0);
        Vector3f translation = new Vector3f(0, 0, 0);
        Vector3f scale = new Vector3f(1, 1, 1);
        switch (type) {
            case THIRD_PERSON_LEFT_HAND:
            case THIRD_PERSON_RIGHT_HAND:
                translation = new Vector3f(-2f, 0, -7.75f);
                scale = vector3f(0.925f);
                break;

            case FIRST_PERSON_LEFT_HAND:
            case FIRST_PERSON_RIGHT_HAND:
                // Both first-person hands start from `ORIGINAL_FP_RIGHT`.
                rotation = ORIGINAL_FP_RIGHT.rotation.m_122281_();
                translation = ORIGINAL_FP_RIGHT.translation.m_122281_();
                scale = ORIGINAL_FP_RIGHT.scale.m_122281_();
                break;

            case FIXED:
                rotation = new Vector3f(0, 90f, 0);
                break;

            case GUI:
                rotation = new Vector3f(42, -31, 49);
                translation = new Vector3f(0.25f, -1.25f, 0);
                scale = vector3f(0.65f);
                break;
        }
        modifyPerspective(rotation, translation, scale, type);
        return transformAndGet(rotation, translation, scale, mat);
    }


    @Override
    protected void modifyPerspective(Vector3f rotation, Vector3f translation, Vector3f scale, ItemTransforms.TransformType type) {
        // Runs only for types that pass `m_111841_`. Aiming wins over melee, and a nonzero `melee`
        // overwrites rotation, translation and scale with the keyframe pose for that value.
        if (type.m_111841_()) {
            if (aiming) {
                aim(rotation, translation, scale, type);
            } else if (melee != 0) {
                Perspective perspective = getPerspectiveInBetween((attachments[3] == Items.f_41852_) ?
                        MELEE_WITHOUT_BAYONET_FP_ANIMATION : MELEE_WITHOUT_BAYONET_FP_ANIMATION, melee);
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
        // Every aim starts from one base translation. A second offset is then chosen by whether
        // slot 1 holds `Items.f_41852_`, and a fitted item in that slot also squashes z scale to
        // 0.1.
        translation.m_122245_(-9.5f, 5.75f, 2.5f);

        if (attachments[1] == Items.f_41852_) {
            translation.m_122272_(0, -0.04f, -0.75f);
        } else {
            translation.m_122272_(0.02f, -0.06f, 5.5f);
            scale.m_122245_(1, 1, 0.1f);
        }

        // The adjusted vectors are always passed on to the superclass `aim`.
        super.aim(rotation, translation, scale, type);
    }

    @Override
    protected ArrayList<Animation> getReloadAnimation() {
        return RELOAD_ANIMATION;
    }
}
