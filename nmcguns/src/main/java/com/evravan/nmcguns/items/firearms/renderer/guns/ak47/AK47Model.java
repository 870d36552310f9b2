/*
 * Renders the AK-47 item model by adding extra parts to a baked base model and posing it for each
 * view. m_6840_ starts from the origin quads and, for the side-null query, appends the magazine
 * and bolt quads, shifted according to the current reload value, plus one part for each recognised
 * attachment. handlePerspective picks a base pose for the transform type, then modifyPerspective
 * can replace it for first-person aiming, melee or the inherited reload animation before
 * transformAndGet applies it. The reload, melee, aiming and attachments state comes from
 * ModifiedGunModel and is only read here.
 */
package com.evravan.nmcguns.items.firearms.renderer.guns.ak47;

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
import net.minecraftforge.client.model.ForgeModelBakery;

public class AK47Model extends ModifiedGunModel {
    /**
     * Rest pose for the right hand in first person; the left-hand first-person pose in
     * handlePerspective is built from these same numbers, so editing them moves both hands.
     */
    private static final Perspective ORIGINAL_FP_RIGHT = new Perspective(new Vector3f(-4.0F, 76.0F, -4.0F),
            new Vector3f(-2.5F, 3.25F, -0.75F), vector3f(1.0F));
    private static final Perspective RELOAD_1 = new Perspective(new float[]{-42, 51, 32},
            new float[]{-1.25f, 4.25f, -0.75f}, new float[]{1, 1, 1});
    private static final Perspective RELOAD_2 = new Perspective(new float[]{-42, 51, 46},
            new float[]{-0.75f, 4.25f, -0.75f}, new float[]{1, 1, 1});
    /**
     * Reload keyframes, each pairing a frame number with a pose. The pose holds at RELOAD_1 from
     * frame 4 to 17, which covers the magazine motion at reload 5–17 in getMagazineQuads. It holds
     * at RELOAD_2 from frame 20 to 27, which covers the bolt motion at reload 19–26 in
     * getBoltQuads. It returns to the rest pose at frame 30.
     */
    protected static final ArrayList<Animation> RELOAD_ANIMATION = new ArrayList<Animation>() {{
        add(new Animation(0, ORIGINAL_FP_RIGHT));
        add(new Animation(4, RELOAD_1));
        add(new Animation(17, RELOAD_1));
        add(new Animation(20, RELOAD_2));
        add(new Animation(27, RELOAD_2));
        add(new Animation(30, ORIGINAL_FP_RIGHT));
    }};
    private static final Perspective MELEE_FP = new Perspective(new float[]{-87.0f, 39.0f, 96.0f},
            new float[]{-8.25f, 4.5f, 1.75f}, new float[]{1, 1, 1});
    /**
     * Stab motion used when slot 3 is not Items.f_41852_. It pushes forward on Z from 1.75 to
     * -4.75 by frame 3, then returns to MELEE_FP at frame 10.
     */
    private static final ArrayList<Animation> MELEE_WITH_BAYONET_FP_ANIMATION = new ArrayList<Animation>() {{
        add(new Animation(0, MELEE_FP));
        add(new Animation(3, new Perspective(new float[]{-82.0f, 39.0f, 96.0f},
                new float[]{-8.5f, 5.25f, -4.75f}, new float[]{1, 1, 1})));
        add(new Animation(10, MELEE_FP));
    }};
    private static final Perspective MELEE_FP_2 = new Perspective(new float[]{-134.0f, -2.0f, -180.0f},
            new float[]{-7.25f, 3.25f, 4.25f}, new float[]{1, 1, 1});
    /**
     * Swing used when slot 3 holds Items.f_41852_. Only the Y rotation (-2 to -96), the Y
     * translation (3.25 to -0.75) and the X scale (1 to 0.75) change at frame 4, and the pose
     * returns by frame 10.
     */
    private static final ArrayList<Animation> MELEE_WITHOUT_BAYONET_FP_ANIMATION = new ArrayList<Animation>() {{
        add(new Animation(0, MELEE_FP_2));
        add(new Animation(4, new Perspective(new float[]{-134.0f, -96.0f, -180.0f},
                new float[]{-7.25f, -0.75f, 4.25f}, new float[]{0.75f, 1, 1})));
        add(new Animation(10, MELEE_FP_2));
    }};
    private static final Perspective RIGHT_HAND_HIDE = new Perspective(new float[]{-15, 0, 0},
            new float[]{0.1f, -0.65f, 0.075f}, new float[]{0.5f, 0.5f, 0.85f});
    /**
     * Right-hand keyframes over the same 0–30 span as RELOAD_ANIMATION. The shrunken
     * RIGHT_HAND_HIDE pose holds through frame 12 and again from frame 26. Frame 19 alone brings
     * the hand to full scale, around the point where the bolt starts moving.
     */
    public static final ArrayList<Animation> RIGHT_HAND_ANIMATION_FP = new ArrayList<Animation>() {{
        add(new Animation(0, RIGHT_HAND_HIDE));
        add(new Animation(12, RIGHT_HAND_HIDE));
        add(new Animation(19, new Perspective(new float[]{-15, 0, 0},
                new float[]{-0.2f, -0.15f, 0}, new float[]{1, 1, 1})));
        add(new Animation(26, RIGHT_HAND_HIDE));
        add(new Animation(30, RIGHT_HAND_HIDE));
    }};
    /**
     * The magazine and bolt are the only locations whose quads are moved during a reload. The
     * remaining locations are drawn as static attachment parts.
     */
    public static final ModelResourceLocation MAGAZINE = new ModelResourceLocation("nmcguns:ak47_magazine#inventory");
    public static final ModelResourceLocation BOLT = new ModelResourceLocation("nmcguns:ak47/ak47_bolt#inventory");
    public static final ModelResourceLocation AK47_BAYONET = new ModelResourceLocation("nmcguns:ak47_bayonet#inventory");
    public static final ModelResourceLocation AK47_SILENCER = new ModelResourceLocation("nmcguns:ak47_silencer#inventory");
    public static final ModelResourceLocation AK47_TACTICAL_FLASHLIGHT = new ModelResourceLocation("nmcguns:ak47_tactical_flashlight#inventory");
    public static final ModelResourceLocation AK47_SCOPE_RED_DOT = new ModelResourceLocation("nmcguns:ak47_scope_red_dot#inventory");
    public static final ModelResourceLocation AK47_SCOPE_2X = new ModelResourceLocation("nmcguns:ak47_scope_2x#inventory");
    public static final ModelResourceLocation AK47_SCOPE_3X = new ModelResourceLocation("nmcguns:ak47_scope_3x#inventory");
    public static final ModelResourceLocation AK47_SCOPE_4X = new ModelResourceLocation("nmcguns:ak47_scope_4x#inventory");

    public AK47Model(BakedModel origin, ItemStack stack, ClientLevel world, LivingEntity entity) {
        super(origin, stack, world, entity);
    }

    @Override
    public List<BakedQuad> m_6840_(@Nullable BlockState state, @Nullable Direction side, Random rand) {
        List<BakedQuad> quads = new ArrayList<>(origin.m_6840_(state, side, rand));
        // Sided queries get only the base quads. The extra parts are added solely to the side-null
        // list, so each one is emitted once rather than once for every face direction.
        if (side != null) return quads;

        // Add reload animation models
        quads.addAll(getMagazineQuads(state, rand));
        quads.addAll(getBoltQuads(state, rand));

        quads.addAll(getAttachments(state, rand));

        return quads;
    }

    private List<BakedQuad> getAttachments(@Nullable BlockState state, Random rand) {
        List<BakedQuad> quads = new ArrayList<>();
        // Each slot is matched by identity against the registered attachment items. An item that
        // matches none of them, such as an empty slot, adds no quads, and every matched slot adds
        // its own part.
        for (Item attachment : attachments) {
            if (attachment == ModItems.AK47_BAYONET.get()) {
                quads.addAll(get(AK47_BAYONET, state, rand));
            } else if (attachment == ModItems.AK47_SILENCER.get()) {
                quads.addAll(get(AK47_SILENCER, state, rand));
            } else if (attachment == ModItems.AK47_TACTICAL_FLASHLIGHT.get()) {
                quads.addAll(get(AK47_TACTICAL_FLASHLIGHT, state, rand));
            } else if (attachment == ModItems.AK47_SCOPE_RED_DOT.get()) {
                quads.addAll(get(AK47_SCOPE_RED_DOT, state, rand));
            } else if (attachment == ModItems.AK47_SCOPE_2X.get()) {
                quads.addAll(get(AK47_SCOPE_2X, state, rand));
            } else if (attachment == ModItems.AK47_SCOPE_3X.get()) {
                quads.addAll(get(AK47_SCOPE_3X, state, rand));
            } else if (attachment == ModItems.AK47_SCOPE_4X.get()) {
                quads.addAll(get(AK47_SCOPE_4X, state, rand));
            }
        }
        return quads;
    }

    /**
     * getMagazineQuads and getBoltQuads resolve their part through these getters. A subclass that
     * overrides them reuses the same reload motion with another model.
     */
    protected ModelResourceLocation getMagazine() {
        return MAGAZINE;
    }

    protected ModelResourceLocation getBolt() {
        return BOLT;
    }

    protected List<BakedQuad> getBoltQuads(@Nullable BlockState state, Random rand) {
        // The bolt only moves while reload is 19–26; at any other value its quads pass through
        // unshifted. At 19–22 the WEST offset is 0, 0.75, 1.5, 2.25. At 23–26 the EAST offset is
        // -3, -2.25, -1.5, -0.75.
        return get(getBolt(), state, rand, quad -> {
            if (reload >= 19 && reload < 23) {
                translateQuad(quad, Direction.WEST, 0.75f * (reload - 19));
            } else if (reload >= 23 && reload < 27) {
                translateQuad(quad, Direction.EAST, -3.0f + 0.75f * (reload - 23));
            }
        });
    }

    protected List<BakedQuad> getMagazineQuads(@Nullable BlockState state, Random rand) {
        // Magazine motion by reload value. At 5–9 the DOWN offset grows 0, 1, 2, 3, 4. At 10–12 it
        // holds at 5. At 13–17 the UP offset runs -5, -4, -3, -2, -1. Outside 5–17 the quads are
        // not shifted.
        return get(getMagazine(), state, rand, quad -> {
            if (reload >= 5 && reload < 10) {
                translateQuad(quad, Direction.DOWN, 1.0f * (reload - 5));
            } else if (reload >= 10 && reload < 13) {
                translateQuad(quad, Direction.DOWN, 5f);
            } else if (reload >= 13 && reload < 18) {
                translateQuad(quad, Direction.UP, -5.0f + 1.0f * (reload - 13));
            }
        });
    }

    /**
     * Registers only the two reload-animated parts with ForgeModelBakery as extra models to load,
     * alongside the item models.
     */
    public static void addSpecialModels() {
        ForgeModelBakery.addSpecialModel(MAGAZINE);
        ForgeModelBakery.addSpecialModel(BOLT);
    }

    public BakedModel handlePerspective(ItemTransforms.TransformType type, PoseStack mat) {
        // Types without a case below keep this identity pose (zero rotation and translation, unit
        // scale) before modifyPerspective runs. GROUND likewise keeps unit scale.
        Vector3f rotation = new Vector3f(0, 0, 0);
        Vector3f translation = new Vector3f(0, 0, 0);
        Vector3f scale = new Vector3f(1, 1, 1);
        switch (type) {
            case THIRD_PERSON_LEFT_HAND:
                rotation = new Vector3f(2f, -89f, -3.00F);
                translation = new Vector3f(0, 2.00f, -6.25F);
                scale = vector3f(1.00F);
                break;
            case THIRD_PERSON_RIGHT_HAND:
                rotation = new Vector3f(2f, 89F, -3.00F);
                translation = new Vector3f(-1.65F, 1.00F, -6.25F);
                scale = vector3f(1.00F);
                break;
            case FIRST_PERSON_LEFT_HAND:
                // The left-hand first-person pose is derived from the right-hand rest pose. (-1,
                // 1, 1) is passed to m_122263_ on the translation, and 180 is added to the Y
                // rotation read through m_122260_.
                rotation = ORIGINAL_FP_RIGHT.rotation.m_122281_();
                translation = ORIGINAL_FP_RIGHT.translation.m_122281_();
                scale = ORIGINAL_FP_RIGHT.scale.m_122281_();
                translation.m_122263_(-1.00F, 1.00F, 1.00F);
                rotation.setY(rotation.m_122260_() + 180f);
                break;
            case FIRST_PERSON_RIGHT_HAND:
                rotation = ORIGINAL_FP_RIGHT.rotation.m_122281_();
                translation = ORIGINAL_FP_RIGHT.translation.m_122281_();
                scale = ORIGINAL_FP_RIGHT.scale.m_122281_();
                break;
            case GROUND:
                rotation = new Vector3f(0f, 0F, 0f);
                translation = new Vector3f(1.00F, 0.50F, 0.00F);
                break;
            case GUI:
                rotation = new Vector3f(0f, 0f, 44f);
                translation = new Vector3f(0f, 0.50F, -1.50F);
                scale = vector3f(0.50F);
                break;
            default:
                break;
        }

        // Runs after the base pose is chosen, so aiming, melee and reload adjustments act on these
        // values rather than being overwritten by them.
        modifyPerspective(rotation, translation, scale, type);

        return transformAndGet(rotation, translation, scale, mat);
    }

    @Override
    protected void modifyPerspective(Vector3f rotation, Vector3f translation, Vector3f scale, ItemTransforms.TransformType type) {
        // Nothing is changed unless m_111841_ holds for the type. Aiming takes precedence over
        // melee, and a melee value of 0 means no melee, so the inherited handling runs only when
        // neither applies.
        if (type.m_111841_()) {
            if (aiming) {
                aim(rotation, translation, scale, type);
            } else if (melee != 0) {
                // melee is passed as the position within the chosen keyframe list. The resulting
                // pose replaces all three vectors outright instead of adding to the base pose.
                Perspective perspective = getPerspectiveInBetween(attachments[3] == Items.f_41852_ ?
                        MELEE_WITHOUT_BAYONET_FP_ANIMATION : MELEE_WITH_BAYONET_FP_ANIMATION, melee);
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
        // This shared offset applies to every sight choice before the slot-1 specific values below
        // are added. super.aim runs only after all of them.
        translation.m_122272_(-0.05f, -0.075f, 0);
        rotation.m_122245_(-6.5f, 90f, 10f);

        // Scope positions
        if (attachments[1] == Items.f_41852_) {
            // Slot 1 holding Items.f_41852_ gets its own rotation and a Z offset of 5.75. The red
            // dot uses 7.75, and the magnified scopes use 8.
            rotation.m_122245_(-4f, 90f, 10f);
            translation.m_122245_(-9f, 5.50f, 5.75f);
        } else if (attachments[1] == ModItems.AK47_SCOPE_RED_DOT.get()) {
            // The red dot keeps a Y and Z scale of 1, while the magnified scopes below use 4. The
            // X scale is 0.1 in both cases.
            scale.m_122245_(0.1f, 1.0f, 1.0f);
            translation.m_122245_(-8.975f, 5.40f, 7.75f);
        } else {
            // Any scope other than the red dot gets a 4x scale on Y and Z; an item not matched
            // below keeps the shared offset added at the top of aim().
            scale.m_122245_(0.1f, 4.0f, 4.0f);
            if (attachments[1] == ModItems.AK47_SCOPE_2X.get()) {
                translation.m_122245_(-8.97f, -4.23f, 8f);
            } else if (attachments[1] == ModItems.AK47_SCOPE_3X.get()) {
                translation.m_122245_(-8.97f, -4.41f, 8f);
            } else if (attachments[1] == ModItems.AK47_SCOPE_4X.get()) {
                translation.m_122245_(-8.965f, -4.38f, 8f);
            }
        }
        super.aim(rotation, translation, scale, type);
    }

    @Override
    protected ArrayList<Animation> getReloadAnimation() {
        return RELOAD_ANIMATION;
    }
}
