/*
 * Builds the flamethrower item's rendered model by adding a separate tank model, which moves along
 * a reload path, to the base quads, and sets the pose for each camera view. handlePerspective
 * chooses base values for each view and passes them to the inherited modifyPerspective before
 * transformAndGet applies them. The inherited reload counter drives the tank offset in
 * getMagazineQuads, and getReloadAnimation hands the superclass the matching keyframes.
 */
package com.evravan.nmcguns.items.firearms.renderer.guns.flamethrower;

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
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public class FlamethrowerModel extends ModifiedGunModel {
    /**
     * Default first-person pose for both hands, tilted 15 on x and scaled 0.8 on z.
     */
    private static final Perspective ORIGINAL_FP_RIGHT
            = new Perspective(new Vector3f(15f, 0, 0), new Vector3f(-4.5f ,4f, 3f),
            new Vector3f(1f, 1f, 0.8f));

    //RELOAD ---------------------------------------------------------------------------------------------------------

    private static final Perspective RELOAD_1
            = new Perspective(new float[]{42f, 0, 0}, new float[]{-4.5f ,5f, 2.25f},
            new float[]{1f, 1f, 0.8f});

    /**
     * Reload keyframes: the gun tilts to RELOAD_1 by 4, holds it until 55 and returns by 60. This
     * spans the 0 to 59 range over which getMagazineQuads moves the tank.
     */
    protected static final ArrayList<Animation> RELOAD_ANIMATION = new ArrayList<Animation>(){{
        add(new Animation(0, ORIGINAL_FP_RIGHT));
        add(new Animation(4, RELOAD_1));
        add(new Animation(55, RELOAD_1));
        add(new Animation(60, ORIGINAL_FP_RIGHT));
    }};

    //LEFT HAND RELOAD -----------------------------------------------------------------------------------------------

    private static final Perspective LEFT_HAND_RELOAD_HIDE
            = new Perspective(new float[]{-25, 0, 68}, new float[]{0.825f,-0.375f, 0.45f},
            new float[]{0.675f, 1.575f, 0.825f});

    private static final Perspective LEFT_HAND_RELOAD
            = new Perspective(new float[]{-25, 0, 68}, new float[]{0.525f,-0.375f, 0.05f},
            new float[]{0.675f, 1.575f, 0.825f});

    /**
     * Left-hand keyframes in ascending order of their first number. The two poses differ only in
     * translation, and the sequence ends at 60, as RELOAD_ANIMATION does.
     */
    public static final ArrayList<Animation> LEFT_HAND_ANIMATION_FP = new ArrayList<Animation>(){{
        add(new Animation(0, LEFT_HAND_RELOAD));
        add(new Animation(13, LEFT_HAND_RELOAD_HIDE));
        add(new Animation(45, LEFT_HAND_RELOAD_HIDE));
        add(new Animation(55, LEFT_HAND_RELOAD));
        add(new Animation(60, LEFT_HAND_RELOAD_HIDE));
    }};

    //ACTIVE RENDERING MODELS ----------------------------------------------------------------------------------------

    public static final ModelResourceLocation TANK
            = new ModelResourceLocation("nmcguns:flamethrower_tank#inventory");

    public FlamethrowerModel(BakedModel original, ItemStack heldItemStack, ClientLevel clientLevel, LivingEntity livingEntity) {
        super(original, heldItemStack, clientLevel, livingEntity);
    }

    @Override
    public List<BakedQuad> m_6840_(@Nullable BlockState state, @Nullable Direction side, Random rand) {
        // The base quads go into a new list so that adding the tank never changes the wrapped
        // model's own list.
        List<BakedQuad> quads = new ArrayList<>(origin.m_6840_(state, side, rand));

        // Face-specific requests return only the base quads, and the tank is added only to the
        // side-less list.
        if(side != null)
            return quads;

        quads.addAll(getMagazineQuads(state, rand));

        return quads;
    }

    protected ModelResourceLocation getMagazine() {
        return TANK;
    }

    /**
     * Moves the tank in three 20-step phases. From 0 to 19 it moves 0.25 down and 0.2 west and
     * south per step, so reload 10 gives 2.5, 2 and 2. From 20 to 39 it holds at 5, 4 and 4. From
     * 40 to 59 the UP, EAST and NORTH amounts start negative and shrink to zero, so reload 50
     * gives -2.5, -2 and -2. Negative values and values of 60 or more leave the tank unmoved.
     */
    protected List<BakedQuad> getMagazineQuads(@Nullable BlockState state, Random rand) {
        return get(getMagazine(), state, rand, quad -> {
            if (reload >= 0 && reload < 20) {
                translateQuad(quad, Direction.DOWN, 0.25f * reload);
                translateQuad(quad, Direction.WEST, 0.2f * reload);
                translateQuad(quad, Direction.SOUTH, 0.2f * reload);
            }else if (reload >= 20 && reload < 40) {
                translateQuad(quad, Direction.DOWN, 5);
                translateQuad(quad, Direction.WEST, 4);
                translateQuad(quad, Direction.SOUTH, 4);
            }else if(reload >= 40 && reload < 60) {
                translateQuad(quad, Direction.UP, -5f + 0.25f * (reload - 40));
                translateQuad(quad, Direction.EAST, -4f + 0.2f * (reload - 40));
                translateQuad(quad, Direction.NORTH, -4f + 0.2f * (reload - 40));
            }
        });
    }

    /**
     * Views without a case, such as GROUND and HEAD, keep zero rotation, zero translation and unit
     * scale. Unlike the FAMAS, the left-hand first-person view gets no x shift here.
     */
    public BakedModel handlePerspective(ItemTransforms.TransformType cameraTransformType, PoseStack mat) {
        Vector3f rotation = new Vector3f(0, 0, 0);
        Vector3f translation = new Vector3f(0, 0, 0);
        Vector3f scale = new Vector3f(1, 1, 1);
        switch (cameraTransformType) {
            case FIRST_PERSON_LEFT_HAND, FIRST_PERSON_RIGHT_HAND -> {
                rotation = ORIGINAL_FP_RIGHT.rotation.m_122281_();
                translation = ORIGINAL_FP_RIGHT.translation.m_122281_();
                scale = ORIGINAL_FP_RIGHT.scale.m_122281_();
            }
            case FIXED -> {
                rotation = new Vector3f(90, 45, -90);
                translation = new Vector3f(-1.25f, 1, -.5f);
            }
            case GUI -> {
                rotation = new Vector3f(-90, -135, -90);
                translation = new Vector3f(1, 0.75f, -0.5f);
                scale = vector3f(0.7f);
            }
            case THIRD_PERSON_LEFT_HAND, THIRD_PERSON_RIGHT_HAND -> {
                translation = new Vector3f(-2f, .25f, -1.75f);
                scale = vector3f(1f);
            }
        }

        // This class does not override modifyPerspective, so the superclass version decides how
        // the first-person values are adjusted.
        modifyPerspective(rotation, translation, scale, cameraTransformType);

        return transformAndGet(rotation, translation, scale, mat);
    }

    /**
     * Returns the tank reload keyframes to the superclass.
     */
    @Override
    protected ArrayList<Animation> getReloadAnimation() {
        return RELOAD_ANIMATION;
    }
}
