/*
 * Builds the rendered M4A1 from its base model plus magazine, slide, iron sight and attachment
 * quads, and places the gun for each display context. m_6840_ gathers the quads and offsets the
 * magazine and then the slide by the reload counter. The iron sight appears only while the scope
 * slot is empty. handlePerspective picks a base pose for each type, lets modifyPerspective swap it
 * for an aiming pose, a bayonet melee pose or the superclass handling, and ends in
 * transformAndGet. The static addSpecialModels registers the three fixed part models with the
 * Forge model bakery.
 */
package com.evravan.nmcguns.items.firearms.renderer.guns.m4a1;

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

public class M4A1Model extends ModifiedGunModel {
    /**
     * Resting first-person pose. It is both the first-person base and the first and last reload
     * keyframe.
     */
    private static final Perspective ORIGINAL_FP_RIGHT = new Perspective(vector3f(0), new Vector3f(-4.5f, 4.5f, 4.75f), new Vector3f(1.2f, 1.1f, .5f));
    private static final Perspective RELOAD_1 = new Perspective(new float[] {25, -28, 63}, new float[] {-5.25f, 6.75f, 5.5f}, new float[] {1.2f, 1, .5f});
    /**
     * Reload keyframes at 0, 4, 25 and 29. The gun turns to RELOAD_1 and holds it from 4 to 25,
     * which covers the magazine motion from 5 to 17 and the slide motion from 19 to 26, then
     * returns to rest.
     */
    protected static final ArrayList<Animation> RELOAD_ANIMATION = new ArrayList<>() {{
        add(new Animation(0, ORIGINAL_FP_RIGHT));

        add(new Animation(4, RELOAD_1));
        add(new Animation(25, RELOAD_1));

        add(new Animation(29, ORIGINAL_FP_RIGHT));
    }};

    private static final Perspective MELEE_1 = new Perspective(new float[] {-167, 85, -170}, new float[] {-9, 5.25f, 6.25f}, new float[] {1, 1, 0.85f});
    /**
     * Melee keyframes. The middle one at 5 reuses MELEE_1's translation and scale and changes only
     * the Y rotation, from 85 to -7, before returning to MELEE_1 at 10.
     */
    private static final ArrayList<Animation> MELEE_WITH_BAYONET_FP_ANIMATION = new ArrayList<>() {{
        add(new Animation(0, MELEE_1));

        add(new Animation(5, new Perspective(new float[] {-167, -7, -171}, MELEE_1.getTranslation(), MELEE_1.getScale())));

        add(new Animation(10, MELEE_1));
    }};

    /**
     * Part model locations. The first three are fixed parts of the gun; the last four are optional
     * attachments.
     */
    public static final ModelResourceLocation MAGAZINE = new ModelResourceLocation("nmcguns:m4a1_magazine#inventory");
    public static final ModelResourceLocation SLIDE = new ModelResourceLocation("nmcguns:m4a1/m4a1_slide#inventory");
    public static final ModelResourceLocation IRON_SIGHT = new ModelResourceLocation("nmcguns:m4a1/m4a1_iron_sight#inventory");

    public static final ModelResourceLocation M4A1_SILENCER = new ModelResourceLocation("nmcguns:m4a1_silencer#inventory");
    public static final ModelResourceLocation M4A1_TACTICAL_FLASHLIGHT = new ModelResourceLocation("nmcguns:m4a1_tactical_flashlight#inventory");
    public static final ModelResourceLocation M4A1_SCOPE_2X = new ModelResourceLocation("nmcguns:m4a1_scope_2x#inventory");
    public static final ModelResourceLocation M4A1_SCOPE_4X = new ModelResourceLocation("nmcguns:m4a1_scope_4x#inventory");

    public M4A1Model(BakedModel origin, ItemStack stack, ClientLevel world, LivingEntity entity) {
        super(origin, stack, world, entity);
    }

    @Override
    public List<BakedQuad> m_6840_(@Nullable BlockState state, @Nullable Direction side, Random rand) {
        // The base quads are copied into a new list. A request for one face gets only those. When
        // side is null, the magazine, slide and attachment quads are appended in that order.
        List<BakedQuad> quads = new ArrayList<>(origin.m_6840_(state, side, rand));
        if (side != null)
            return quads;

        quads.addAll(getMagazineQuads(state, rand));
        quads.addAll(getSlideQuads(state, rand));

        quads.addAll(getAttachments(state, rand));

        return quads;
    }

    private List<BakedQuad> getAttachments(@Nullable BlockState state, Random rand) {
        List<BakedQuad> quads = new ArrayList<>();
        // Attachments are fetched with the get overload that takes only a location, unlike the
        // magazine and slide. A slot that matches none of the four items adds nothing.
        for (Item attachment: attachments) {
            if (attachment == ModItems.M4A1_SILENCER.get())
                quads.addAll(get(M4A1_SILENCER));
            else if (attachment == ModItems.M4A1_TACTICAL_FLASHLIGHT.get())
                quads.addAll(get(M4A1_TACTICAL_FLASHLIGHT));
            else if (attachment == ModItems.M4A1_SCOPE_2X.get())
                quads.addAll(get(M4A1_SCOPE_2X));
            else if (attachment == ModItems.M4A1_SCOPE_4X.get())
                quads.addAll(get(M4A1_SCOPE_4X));
        }

        // the iron sight is only shown when the scope slot is empty
        if (attachments[1] == Items.f_41852_)
            quads.addAll(get(IRON_SIGHT));

        return quads;
    }

    protected ModelResourceLocation getMagazine() {
        return MAGAZINE;
    }

    protected ModelResourceLocation getSlide() {
        return SLIDE;
    }

    protected List<BakedQuad> getSlideQuads(@Nullable BlockState state, Random rand) {
        // Slide offset follows the reload counter. Values 19 to 22 give WEST 0, 0.75, 1.5 and
        // 2.25. Values 23 to 26 give EAST -3, -2.25, -1.5 and -0.75 (reload 24 gives -2.25). This
        // motion starts after the magazine motion ends at 17; any other value leaves the slide in
        // place.
        return get(getSlide(), state, rand, quad -> {
            if (reload >= 19 && reload < 23) {
                translateQuad(quad, Direction.WEST, .75f * (reload - 19));
            } else if (reload >= 23 && reload < 27) {
                translateQuad(quad, Direction.EAST, -3 + .75f * (reload - 23));
            }
        });
    }

    protected List<BakedQuad> getMagazineQuads(@Nullable BlockState state, Random rand) {
        return get(getMagazine(), state, rand, quad -> {
            // Values 5 to 9 give a DOWN offset of 0 to 4, 10 to 12 hold DOWN 5, and 13 to 17 give
            // an UP offset of -5 to -1 (reload 14 gives -4). Other values leave the magazine in
            // place.
            if (reload >= 5 && reload < 10) {
                translateQuad(quad, Direction.DOWN, 1 * (reload - 5));
            } else if (reload >= 10 && reload < 13) {
                translateQuad(quad, Direction.DOWN, 5);
            } else if (reload >= 13 && reload < 18) {
                translateQuad(quad, Direction.UP, -5 + (reload - 13));
            }
        });
    }

    /**
     * Registers only the magazine, slide and iron sight as special models, so Forge bakes those
     * locations even though no item owns them. It has to run during model registration, before
     * baking.
     */
    public static void addSpecialModels() {
        ForgeModelBakery.addSpecialModel(MAGAZINE);
        ForgeModelBakery.addSpecialModel(SLIDE);
        ForgeModelBakery.addSpecialModel(IRON_SIGHT);
    }

    public BakedModel handlePerspective(ItemTransforms.TransformType type, PoseStack mat) {
        // Identity defaults, kept by any type the switch does not list.
        Vector3f rotation = new Vector3f(0, 0, 0);
        Vector3f translation = new Vector3f(0, 0, 0);
        Vector3f scale = new Vector3f(1, 1, 1);

        switch (type) {
            case THIRD_PERSON_LEFT_HAND:
            case THIRD_PERSON_RIGHT_HAND:
                rotation = vector3f(0);
                translation = new Vector3f(-1f, 0.25f, -4.75f);
                scale = vector3f(1.25f);
                break;

            case FIRST_PERSON_LEFT_HAND:
            case FIRST_PERSON_RIGHT_HAND:
                // Both hands start from the resting pose. modifyPerspective and aim then write
                // into these vectors in place.
                rotation = ORIGINAL_FP_RIGHT.rotation.m_122281_();
                translation = ORIGINAL_FP_RIGHT.translation.m_122281_();
                scale = ORIGINAL_FP_RIGHT.scale.m_122281_();
                break;

            case FIXED:
                rotation = new Vector3f(0, 90, 0);
                translation = new Vector3f(-1.75f, 0, -1.5f);
                break;

            case GUI:
                rotation = new Vector3f(60, -39, 58);
                translation = new Vector3f(1.5f, 1.25f, 0);
                scale = vector3f(0.75f);
                break;

            default:
                break;
        }

        modifyPerspective(rotation, translation, scale, type);

        // transformAndGet takes the final vectors and the pose stack, and supplies the model that
        // is returned.
        return transformAndGet(rotation, translation, scale, mat);
    }

    @Override
    protected void modifyPerspective(Vector3f rotation, Vector3f translation, Vector3f scale, ItemTransforms.TransformType type) {
        // Acts only when m_111841_ holds for the type. Aiming beats melee, and a melee value of
        // zero falls through to the superclass.
        if (type.m_111841_()) {
            if (aiming) {
                aim(rotation, translation, scale, type);
            } else if (melee != 0) {
                // The melee counter picks a pose from MELEE_WITH_BAYONET_FP_ANIMATION, and that
                // pose replaces all three vectors.
                Perspective perspective = getPerspectiveInBetween(MELEE_WITH_BAYONET_FP_ANIMATION, melee);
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
        // The unscoped aiming pose is always set first. A scope then replaces the scale and shifts
        // the translation.
        rotation.m_122245_(1f, 0.5f, 0);
        translation.m_122245_(-8.525f, 5.7f, 5.75f);
        scale.m_122245_(1.2f, 1.1f, .45f);

        Item scope = attachments[1];
        if (scope != Items.f_41852_) {
            scale.m_122245_(12, 12, 0.1f);
            // Each scope adds its own translation offset. Any other non-empty item in the slot
            // keeps the (12, 12, 0.1) scale with no offset.
            if (scope == ModItems.M4A1_SCOPE_2X.get()) {
                translation.m_122272_(4.255f, -28.7f, 0);
            } else if (scope == ModItems.M4A1_SCOPE_4X.get()) {
                translation.m_122272_(4.21f, -30.025f, 0);
            }
        }

        // The left hand gets a further -0.95 X shift, applied after any scope offset.
        if (type == ItemTransforms.TransformType.FIRST_PERSON_LEFT_HAND) {
            translation.m_122272_(-0.95f, 0, 0);
        }

        // The superclass aim runs last, on the adjusted vectors.
        super.aim(rotation, translation, scale, type);
    }

    @Override
    protected ArrayList<Animation> getReloadAnimation() {
        return RELOAD_ANIMATION;
    }
}
