/*
 * Renders the minigun item on top of ModifiedGunModel. m_6840_ adds two parts to the base model's
 * quads, only for the unculled request: a magazine that moves during the reload and barrels that
 * spin while the stack is firing. Both parts read the inherited origin, stack, world and reload
 * fields. handlePerspective picks a fixed pose for each view type and passes it to the inherited
 * modifyPerspective under the first-person right-hand type. It then applies the pose through
 * transformAndGet.
 */
package com.evravan.nmcguns.items.firearms.renderer.guns.minigun;

import com.evravan.nmcguns.items.firearms.renderer.guns.Animation;
import com.evravan.nmcguns.items.firearms.renderer.guns.ModifiedGunModel;
import com.evravan.nmcguns.items.firearms.renderer.guns.Perspective;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Transformation;
import com.mojang.math.Vector3f;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.model.ForgeModelBakery;
import net.minecraftforge.client.model.QuadTransformer;
import net.minecraftforge.common.model.TransformationHelper;

public class MinigunModel extends ModifiedGunModel {

    /**
     * Resting first-person pose, used by both first-person hands in handlePerspective and as the
     * first and last reload keyframe.
     */
    private static final Perspective ORIGINAL_FP_RIGHT = new Perspective(new Vector3f(9F, 6F, 0F),
            new Vector3f(-2.25F, -.25F, .5F), new Vector3f(2F, 2F, 1.25F));

    private static final Perspective RELOAD_1 = new Perspective(new float[]{36F, 6F, 0F},
            new float[]{-3.5F, 6F, .5f}, new float[]{1.5F, 1.5F, 1.25F});

    /**
     * Keyframes at 0, 4, 56 and 60: the gun reaches RELOAD_1 by 4, holds it until 56, and is back
     * at rest by 60, the same span over which getMagazineQuads moves the magazine.
     */
    protected static final ArrayList<Animation> RELOAD_ANIMATION = new ArrayList<Animation>() {{

        add(new Animation(0, ORIGINAL_FP_RIGHT));
        add(new Animation(4, RELOAD_1));
        add(new Animation(56, RELOAD_1));
        add(new Animation(60, ORIGINAL_FP_RIGHT));
    }};

    private static final Perspective LEFT_HAND_FP = new Perspective(new float[]{-35F, 0F, 0F},
            new float[]{-.75F, -.25F, -.05F}, new float[]{.85F, .85F, .85F});

    /**
     * Both keyframes share one pose, so the left hand stays still for the whole reload.
     */
    public static final ArrayList<Animation> LEFT_HAND_RELOAD_ANIMATION = new ArrayList<Animation>() {{

        add(new Animation(0, LEFT_HAND_FP));
        add(new Animation(60, LEFT_HAND_FP));
    }};

    public static final ModelResourceLocation MAGAZINE = new ModelResourceLocation("nmcguns:minigun_magazine#inventory");
    public static final ModelResourceLocation BARRELS = new ModelResourceLocation("nmcguns:minigun/minigun_barrels#inventory");

    public MinigunModel(BakedModel origin, ItemStack stack, ClientLevel world,
                        LivingEntity entity) {

        super(origin, stack, world, entity);
    }

    @Override
    public List<BakedQuad> m_6840_(@Nullable BlockState state, @Nullable Direction side, Random rand) {


        // The base quads are copied into a new list, so appending parts does not change the list
        // origin returned.
        List<BakedQuad> quads = new ArrayList<>(origin.m_6840_(state, side, rand));
        // Magazine and barrel quads are only added for the unculled (null side) request, so they
        // are not repeated for every face direction.
        if (side != null) {

            return quads;
        }

        quads.addAll(getMagazineQuads(state, rand));
        quads.addAll(getBarrelsQuads(state, rand));

        return quads;
    }

    /**
     * getMagazineQuads and getBarrelsQuads look their models up through these hooks, not the
     * constants directly, so a subclass can swap the parts.
     */
    protected ModelResourceLocation getMagazine()
    {
        return MAGAZINE;
    }

    protected ModelResourceLocation getBarrels()
    {
        return BARRELS;
    }

    protected List<BakedQuad> getBarrelsQuads(@Nullable BlockState state, Random rand)
    {
        // Grab the barrels model
        BakedModel newModel = Minecraft.m_91087_().m_91304_().m_119422_(getBarrels());
        ArrayList<BakedQuad> quads = new ArrayList<>();

        // Copy the quads
        for (BakedQuad quad : newModel.m_6840_(state, null, rand)) {

            // Each quad is rebuilt around a clone() of its first component, so the rotation below
            // works on separate data and not on the shared barrels model's quads.
            BakedQuad newQuad = new BakedQuad(quad.m_111303_().clone(), quad.m_111305_(), quad.m_111306_(), quad.m_173410_(), false);
            quads.add(newQuad);
        }

        // If firing, then rotate barrels
        if(world != null && stack.m_41784_().m_128471_("firing"))
        {
            // The roll needs a pivot. Quads are moved by offsets, rolled about Z, then moved by
            // offsets again after the call with (-1, -1, 0). The spin is thus centred on this
            // point rather than the model origin, which only works if the three steps run in that
            // order.
            Vector3f offsets = new Vector3f(7.9141F, 8.173F, -1.1256F);
            offsets.m_122263_(-0.0625F, -0.0625F, 0.0F);
            QuadTransformer toPivot = new QuadTransformer(new Transformation(offsets, null, null, null));

            // For a world value of 7, 7 % 5 = 2 gives 30 degrees, so non-negative values cycle
            // through 0, 15, 30, 45 and 60 degrees.
            long rollDegrees = 15l * (world.m_46467_() % 5);

            QuadTransformer roll = new QuadTransformer(new Transformation(null, TransformationHelper.quatFromXYZ(new Vector3f(0.0F, 0.0F, rollDegrees), true), null, null));

            offsets.m_122263_(-1.0F, -1.0F, 0.0F);

            QuadTransformer fromPivot = new QuadTransformer(new Transformation(offsets, null, null, null));

            // Nesting runs toPivot first and fromPivot last over the whole list.
            return fromPivot.processMany(roll.processMany(toPivot.processMany(quads)));
        }

        return quads;
    }

    protected List<BakedQuad> getMagazineQuads(@Nullable BlockState state, Random rand)
    {
        // The magazine moves along DOWN at 1/3 per step from reload 5 to 19 (2 at reload 11) and
        // sits 5 along DOWN from 20 to 39. From 40 to 59 it takes a negative amount along UP that
        // shrinks by 0.25 per step (-5 at 40, -2.5 at 50). Below 5 or from 60 on it is not moved.
        return get(getMagazine(), state, rand, quad -> {
            if(reload >= 5 && reload < 20)
            {
                translateQuad(quad, Direction.DOWN, (5f / 15f) * (reload - 5));
            }
            else if(reload >= 20 && reload < 40)
            {
                translateQuad(quad, Direction.DOWN, 5F);
            }
            else if(reload >= 40 && reload < 60)
            {
                translateQuad(quad, Direction.UP, -5f + (5f / 20f) * (reload - 40));
            }
        });
    }

    /**
     * Registers only the barrels location, the one getBarrelsQuads fetches from the model manager.
     */
    public static void addSpecialModels() {
        // Handle special models
        ForgeModelBakery.addSpecialModel(BARRELS);
    }

    public BakedModel handlePerspective(ItemTransforms.TransformType type, PoseStack mat) {

        // Identity defaults, kept by view types the switch does not list, such as GROUND or HEAD.
        Vector3f rotation = new Vector3f(0.0F, 0.0F, 0.0F);
        Vector3f translation = new Vector3f(0.0F, 0.0F, 0.0F);
        Vector3f scale = new Vector3f(1.0F, 1.0F, 1.0F);

        switch(type)
        {
            case THIRD_PERSON_LEFT_HAND:
            case THIRD_PERSON_RIGHT_HAND:
                rotation = vector3f(0F);
                translation = new Vector3f(-1.25f, -6F, -3.75F);
                scale = vector3f(1.35F);
                break;
            case FIRST_PERSON_LEFT_HAND:
            case FIRST_PERSON_RIGHT_HAND:
                rotation = ORIGINAL_FP_RIGHT.rotation.m_122281_();
                translation = ORIGINAL_FP_RIGHT.translation.m_122281_();
                scale = ORIGINAL_FP_RIGHT.scale.m_122281_();
                break;
            case FIXED:
                rotation = new Vector3f(0f, 90f, 0f);
                break;
            case GUI:
                rotation = new Vector3f(60F, -39F, 58F);
                translation = new Vector3f(.25f, -1F, 0F);
                scale = vector3f(1);
                break;
        }

        // The first-person right-hand type is always passed here, whatever the actual type, so
        // the reload pose and fire tilt are checked against first person for every view.
        modifyPerspective(rotation, translation, scale, ItemTransforms.TransformType.FIRST_PERSON_RIGHT_HAND);

        return transformAndGet(rotation, translation, scale, mat);
    }

    @Override
    protected ArrayList<Animation> getReloadAnimation() {

        return RELOAD_ANIMATION;
    }
}
