/*
 * Builds the FAMAS item's rendered model by adding a separate magazine model and one extra model
 * for each recognised attachment to the base quads, and chooses the pose used for each camera
 * view. handlePerspective sets a base rotation, translation and scale for each view.
 * modifyPerspective then lets first-person views switch to the aiming pose, the melee keyframes or
 * the superclass handling. The inherited reload counter moves the magazine in getMagazineQuads,
 * and getReloadAnimation hands the superclass the matching reload keyframes. The inherited
 * attachments array decides which extra models are drawn and which aiming offsets are used.
 */
package com.evravan.nmcguns.items.firearms.renderer.guns.famas;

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

public class FamasModel extends ModifiedGunModel {
    /**
     * Default first-person pose, with zero rotation and a scale of 0.7 on z; handlePerspective
     * uses it as the starting point for both hands.
     */
    private static final Perspective ORIGINAL_FP_RIGHT
            = new Perspective(vector3f(0),
            new Vector3f(-5f ,1.75f, 2.75f), new Vector3f(1.2f, 1f, 0.7f));

    //RELOAD ---------------------------------------------------------------------------------------------------------

    private static final Perspective RELOAD_1
            = new Perspective(new float[]{27f, 0, -20}, new float[]{-5.25f, 5.25f, 1.75f},
            new float[]{1.2f, 1f, 0.6f});

    /**
     * Reload keyframes, listed in ascending order of their first number: the gun moves from the
     * default pose to RELOAD_1 by 4, holds it until 29 and returns by 33. The held stretch covers
     * reload values 5 to 19, where getMagazineQuads moves the magazine.
     */
    protected static final ArrayList<Animation> RELOAD_ANIMATION = new ArrayList<Animation>(){{
        add(new Animation(0, ORIGINAL_FP_RIGHT));
        add(new Animation(4, RELOAD_1));
        add(new Animation(29, RELOAD_1));
        add(new Animation(33, ORIGINAL_FP_RIGHT));
    }};

    //MELEE ----------------------------------------------------------------------------------------------------------

    private static final Perspective MELEE_1
            = new Perspective(new float[]{-159, 82, -167}, new float[]{-7.25f, 1.25f, 4},
            new float[]{1f, 1f, 0.85f});

    /**
     * Melee keyframes start and end on MELEE_1. The middle one at 5 keeps MELEE_1's translation
     * and scale and only changes the second rotation angle from 82 to -2.
     */
    private static final ArrayList<Animation> MELEE_WITHOUT_BAYONET_FP_ANIMATION = new ArrayList<Animation>(){{
        add(new Animation(0, MELEE_1));
        add(new Animation(5, new Perspective(new float[]{-159, -2, -167}, MELEE_1.getTranslation(),
                MELEE_1.getScale())));
        add(new Animation(10, MELEE_1));
    }};

    //ACTIVE RENDERING MODELS ----------------------------------------------------------------------------------------

    public static final ModelResourceLocation MAGAZINE
            = new ModelResourceLocation("nmcguns:famas_magazine#inventory");
    // BARREL ATTACHMENTS
    public static final ModelResourceLocation FAMAS_SILENCER
            = new ModelResourceLocation("nmcguns:famas_silencer#inventory");
    public static final ModelResourceLocation FAMAS_TACTICAL_FLASHLIGHT
            = new ModelResourceLocation("nmcguns:famas_tactical_flashlight#inventory");
    //RAIL ATTACHMENTS
    public static final ModelResourceLocation FAMAS_SCOPE_RED_DOT
            = new ModelResourceLocation("nmcguns:famas_scope_red_dot#inventory");
    public static final ModelResourceLocation FAMAS_SCOPE_2X =
            new ModelResourceLocation("nmcguns:famas_scope_2x#inventory");
    public static final ModelResourceLocation FAMAS_SCOPE_3X =
            new ModelResourceLocation("nmcguns:famas_scope_3x#inventory");
    public static final ModelResourceLocation FAMAS_SCOPE_4X =
            new ModelResourceLocation("nmcguns:famas_scope_4x#inventory");

    public FamasModel(BakedModel original, ItemStack heldItemStack, ClientLevel clientLevel, LivingEntity livingEntity) {
        super(original, heldItemStack, clientLevel, livingEntity);
    }

    @Override
    public List<BakedQuad> m_6840_(@Nullable BlockState state, @Nullable Direction side, Random rand) {
        // The base quads go into a new list so the additions below never change the list that the
        // wrapped model returned.
        List<BakedQuad> quads = new ArrayList<>(origin.m_6840_(state, side, rand));

        // Face-specific requests get only the base quads. The magazine and attachments are added
        // only to the side-less list, so they are not repeated for each face.
        if(side != null)
            return quads;

        quads.addAll(getMagazineQuads(state, rand));

        quads.addAll(getAttachments(state, rand));

        return quads;
    }

    /**
     * Registers the magazine model with Forge's model bakery so it is baked and can be fetched by
     * get even though no item uses it directly.
     */
    public static void addSpecialModels() {
        ForgeModelBakery.addSpecialModel(MAGAZINE);
    }

    /**
     * Collects quads for every attachment slot in turn. A slot whose item matches none of the six
     * branches adds nothing, and the same attachment in two slots adds its model twice.
     */
    private List<BakedQuad> getAttachments(@Nullable BlockState state, Random rand) {
        List<BakedQuad> quads = new ArrayList<>();

        for(Item attachment : attachments) {
            // Items are compared by identity with each registered item's get() value, in this
            // order, and the first match picks the model.
            if(attachment == ModItems.FAMAS_SILENCER.get())
                quads.addAll(get(FAMAS_SILENCER, state, rand));
            else if(attachment == ModItems.FAMAS_TACTICAL_FLASHLIGHT.get())
                quads.addAll(get(FAMAS_TACTICAL_FLASHLIGHT, state, rand));
            else if (attachment == ModItems.FAMAS_SCOPE_RED_DOT.get())
                quads.addAll(get(FAMAS_SCOPE_RED_DOT, state, rand));
            else if (attachment == ModItems.FAMAS_SCOPE_2X.get())
                quads.addAll(get(FAMAS_SCOPE_2X, state, rand));
            else if (attachment == ModItems.FAMAS_SCOPE_3X.get())
                quads.addAll(get(FAMAS_SCOPE_3X, state, rand));
            else if (attachment == ModItems.FAMAS_SCOPE_4X.get())
                quads.addAll(get(FAMAS_SCOPE_4X, state, rand));
        }

        return quads;
    }

    protected ModelResourceLocation getMagazine() {
        return MAGAZINE;
    }

    /**
     * Offsets the magazine by the reload value. From 5 to 9 it moves down 1 unit per step, so
     * reload 7 gives 2. From 10 to 14 it stays 5 down. From 15 to 19 the UP amount of -5 + (reload
     * - 15) climbs back toward zero, so reload 17 gives -3. Outside 5 to 19 the magazine is left
     * where the model places it.
     */
    protected List<BakedQuad> getMagazineQuads(@Nullable BlockState state, Random rand) {
        return get(getMagazine(), state, rand, quad -> {
            if(reload >= 5 && reload < 10)
                translateQuad(quad, Direction.DOWN, 1f * (reload - 5));
            else if(reload >= 10 && reload < 15)
                translateQuad(quad, Direction.DOWN, 5);
            else if(reload >= 15 && reload < 20)
                translateQuad(quad, Direction.UP, -5f + 1f * (reload - 15));
        });
    }

    /**
     * Picks base rotation, translation and scale for each camera view. Views without a case, such
     * as HEAD, keep zero rotation, zero translation and unit scale. Both first-person hands start
     * from ORIGINAL_FP_RIGHT, and the left hand is shifted by 2 on x.
     */
    public BakedModel handlePerspective(ItemTransforms.TransformType cameraTransformType, PoseStack mat) {
        Vector3f rotation = new Vector3f(0, 0, 0);
        Vector3f translation = new Vector3f(0, 0, 0);
        Vector3f scale = new Vector3f(1, 1, 1);

        switch (cameraTransformType) {
            case FIRST_PERSON_RIGHT_HAND, FIRST_PERSON_LEFT_HAND -> {
                rotation = ORIGINAL_FP_RIGHT.rotation.m_122281_();
                translation = ORIGINAL_FP_RIGHT.translation.m_122281_();
                scale = ORIGINAL_FP_RIGHT.scale.m_122281_();
                if(cameraTransformType == ItemTransforms.TransformType.FIRST_PERSON_LEFT_HAND)
                    translation.m_122272_(2f, 0, 0);
            }
            case GROUND -> scale = vector3f(0.85f);
            case FIXED -> rotation = new Vector3f(0, 90, 0);
            case GUI -> {
                rotation = new Vector3f(42, -31, 49);
                translation = new Vector3f(0.25f, -1.25f, 0);
                scale = vector3f(0.65f);
            }
            case THIRD_PERSON_RIGHT_HAND, THIRD_PERSON_LEFT_HAND -> {
                rotation = vector3f(0);
                translation = new Vector3f(-3f, -2.5f, -1.25f);
                scale = vector3f(0.85f);
            }
        }

        // Runs after the switch so that aiming, melee or the superclass can adjust the base values
        // just chosen.
        modifyPerspective(rotation, translation, scale, cameraTransformType);

        return transformAndGet(rotation, translation, scale, mat);
    }

    /**
     * Only views for which m_111841_ returns true are changed. Aiming comes first, then a non-zero
     * melee value, then the superclass handling. All other views keep the values from
     * handlePerspective.
     */
    @Override
    protected void modifyPerspective(Vector3f rotation, Vector3f translation, Vector3f scale,
                                     ItemTransforms.TransformType cameraTransformType) {
        if(cameraTransformType.m_111841_()) {
            if (aiming)
                aim(rotation, translation, scale, cameraTransformType);
            else if (melee != 0) {
                Perspective perspective = getPerspectiveInBetween(attachments[3] == Items.f_41852_
                                ? MELEE_WITHOUT_BAYONET_FP_ANIMATION : MELEE_WITHOUT_BAYONET_FP_ANIMATION, melee);
                // The keyframe values are written into the caller's vectors with set, because
                // handlePerspective keeps using those same objects for transformAndGet.
                rotation.set(perspective.getRotation());
                translation.set(perspective.getTranslation());
                scale.set(perspective.getScale());
            }
            else
                super.modifyPerspective(rotation, translation, scale, cameraTransformType);
        }
    }

    /**
     * Starts from a fixed aiming translation and scale. If slot 1 holds anything other than
     * Items.f_41852_, a second set of values follows. The red dot then only shifts -0.55 on y,
     * while the 2x, 3x and 4x scopes take a 3.5 scale on x and y, each with its own offset. The
     * superclass finishes the pose.
     */
    @Override
    protected void aim(Vector3f rotation, Vector3f translation, Vector3f scale,
                       ItemTransforms.TransformType cameraTransformType) {
        translation.m_122245_(-10.675f, 3.25f, 6f);
        scale.m_122245_(1.2f,1f,0.7f);
        if(attachments[1] != Items.f_41852_) {
            translation.m_122245_(-10.675f, 2.15f, 7.5f);
            scale.m_122245_(1.2f, 1.2f, 0.1f);
            if(attachments[1] == ModItems.FAMAS_SCOPE_RED_DOT.get())
                translation.m_122272_(0, -0.55f, 0);
            else {
                scale.m_122245_(3.5f, 3.5f, 0.1f);
                if(attachments[1] == ModItems.FAMAS_SCOPE_2X.get())
                    translation.m_122272_(-3.26f, -15.69f, 2f);
                else if(attachments[1] == ModItems.FAMAS_SCOPE_3X.get())
                    translation.m_122272_(-3.32f, -15.81f, 2f);
                else if(attachments[1] == ModItems.FAMAS_SCOPE_4X.get())
                    translation.m_122272_(-3.21f, -15.81f, 2f);
            }
        }
        // Comes after the scope branch so the left-hand shift of 3.45 on x applies to whichever
        // aiming pose was chosen.
        if(cameraTransformType == ItemTransforms.TransformType.FIRST_PERSON_LEFT_HAND)
            translation.m_122272_(3.45f, 0, 0);
        super.aim(rotation, translation, scale, cameraTransformType);
    }

    /**
     * Gives the superclass this model's reload keyframes.
     */
    @Override
    protected ArrayList<Animation> getReloadAnimation() {
        return RELOAD_ANIMATION;
    }
}
