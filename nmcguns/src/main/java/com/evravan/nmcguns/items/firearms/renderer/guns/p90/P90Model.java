/*
 * Builds the P90's item model from the base quads plus magazine and attachment parts, with the
 * magazine moved by the inherited reload tick. handlePerspective chooses a transform per display
 * type, and modifyPerspective replaces it in first person with the aim pose, the melee keyframes
 * or the base handling. transformAndGet applies the result. Unlike the MP5 there is no slide part,
 * and the reload keyframes span 30 ticks.
 */
package com.evravan.nmcguns.items.firearms.renderer.guns.p90;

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

/**
 * Uses the same inherited fields and helpers as the other gun models: origin, attachments, reload,
 * melee, aiming, get and translateQuad.
 */
public class P90Model extends ModifiedGunModel
{
    /**
     * Normal first-person pose: translation (-2.75, 3.75, 5.25) and scale (1.5, 1.25, 1.0). It
     * opens and closes RELOAD_ANIMATION and is the first-person default in handlePerspective.
     */
    private static final Perspective ORIGINAL_FP_RIGHT = new Perspective(vector3f(0), new Vector3f(-2.75F, 3.75F, 5.25F), new Vector3f(1.5F, 1.25F, 1.0F));

    /* ################ RELOAD ANIMATION ################ */
    // @formatter:off
    private static final Perspective RELOAD_1 = new Perspective(new float[]{-25F, 0F, -45F},new float[]{-4.75F, 3F, 6.75F},new float[]{1.5F, 1.25F, 1F});

    /**
     * The gun reaches RELOAD_1 by tick 4 and holds it until 25, then returns to the normal pose by
     * 30. The magazine movement (ticks 5–17) finishes well inside the hold.
     */
    protected static final ArrayList<Animation> RELOAD_ANIMATION = new ArrayList<>()
    {{
        add(new Animation(0, ORIGINAL_FP_RIGHT));
        add(new Animation(4, RELOAD_1));
        add(new Animation(25, RELOAD_1));
        add(new Animation(30, ORIGINAL_FP_RIGHT));
    }};

    /**
     * Melee start and end pose, with ticks 0 and 10 identical so the swing closes where it opened.
     */
    private static final Perspective MELEE_1 = new Perspective(new float[]{-167F, 85F, -170F}, new float[]{-9F, 5.25F, 6.25F}, new float[]{1F, 1F, 0.85F});

    private static final ArrayList<Animation> MELEE_WITH_BAYONET_FP_ANIMATION = new ArrayList<>()
    {{
        add(new Animation(0, MELEE_1));
        // The midpoint changes only the rotation, from (-167, 85, -170) to (-160, -3, -170), and
        // reuses MELEE_1's translation and scale.
        add(new Animation(5, new Perspective(new float[]{-160F, -3F, -170F}, MELEE_1.getTranslation(), MELEE_1.getScale())));
        add(new Animation(10, MELEE_1));
    }};

    // @formatter:on

    /* ################ MODEL LOCATIONS ################ */
    public static final ModelResourceLocation MAGAZINE = new ModelResourceLocation("nmcguns:p90_magazine#inventory");

    public static final ModelResourceLocation SILENCER = new ModelResourceLocation("nmcguns:p90_silencer#inventory");

    public static final ModelResourceLocation TACTICAL_FLASHLIGHT = new ModelResourceLocation("nmcguns:p90_tactical_flashlight#inventory");

    public static final ModelResourceLocation SCOPE_2X = new ModelResourceLocation("nmcguns:p90_scope_2x#inventory");

    public static final ModelResourceLocation SCOPE_RED_DOT = new ModelResourceLocation("nmcguns:p90_scope_red_dot#inventory");

    /* ################ GUN INFORMATION ################ */

    public P90Model(BakedModel originalModel, ItemStack gun, ClientLevel world, LivingEntity entity)
    {
        super(originalModel, gun, world, entity);
    }

    /**
     * The base model is already baked
     * <p>
     * {@link P90Model#MAGAZINE} -> is the magazine model
     * <p>
     * {@link P90Model#SILENCER} -> is the silencer model
     */
    @Override
    public List<BakedQuad> m_6840_(@Nullable BlockState state, @Nullable Direction side, Random rand)
    {
        // Copies the base quads into a new list so the added parts never alter origin's returned
        // list.
        List<BakedQuad> quads = new ArrayList<>(origin.m_6840_(state, side, rand));
        // Face-specific queries return only the base quads. The magazine and attachments are added
        // only for the null-side query.
        if (side != null)
            return quads;
        quads.addAll(getMagazineQuads(state, rand));
        quads.addAll(getAttachments(state, rand));
        return quads;
    }

    private List<BakedQuad> getAttachments(@Nullable BlockState state, Random rand)
    {
        List<BakedQuad> quads = new ArrayList<>();
        // Each entry adds at most one part, and entries that are not P90 attachment items add
        // nothing.
        for (Item attachment : attachments)
        {
            if (attachment == ModItems.P90_SILENCER.get())
            {
                quads.addAll(get(SILENCER, state, rand));
                continue;
            }
            if (attachment == ModItems.P90_TACTICAL_FLASHLIGHT.get())
            {
                quads.addAll(get(TACTICAL_FLASHLIGHT, state, rand));
                continue;
            }
            if (attachment == ModItems.P90_SCOPE_RED_DOT.get())
            {
                quads.addAll(get(SCOPE_RED_DOT, state, rand));
                continue;
            }
            if (attachment == ModItems.P90_SCOPE_2X.get())
            {
                quads.addAll(get(SCOPE_2X, state, rand));
            }
        }
        return quads;
    }

    /**
     * Overriding this swaps the moved magazine model without touching the reload offsets in
     * getMagazineQuads.
     */
    protected ModelResourceLocation getMagazine()
    {
        return MAGAZINE;
    }

    protected List<BakedQuad> getMagazineQuads(@Nullable BlockState state, Random rand)
    {
        return get(getMagazine(), state, rand, (quad) ->
        {
            // Same offsets as the MP5: ticks 5–9 DOWN by reload-5 (tick 8 gives 3), 10–12 DOWN 5,
            // and 13–17 UP by -5+(reload-13). There is no offset outside 5–17.
            if (reload >= 5 && reload < 10)
                translateQuad(quad, Direction.DOWN, 1F * (reload - 5));
            else if (reload >= 10 && reload < 13)
                translateQuad(quad, Direction.DOWN, 5F);
            else if (reload >= 13 && reload < 18)
                translateQuad(quad, Direction.UP, -5F + 1F * (reload - 13));
        });
    }

    /**
     * In this method we handle the perspectives of the gun
     * <p>
     * If you want to add a perspective you can look at the {@link ItemTransforms.TransformType}
     * <p>
     * <p>
     * Every perspective has a rotation, translation and scale
     * <p>
     * you NEED to give a vector3 for each
     * <p>
     * you can use {@link ModifiedGunModel#vector3f(float)} to get a vector3f with the same value
     * e.g. vector3f(0) gives you a vector3f with 0,0,0
     */
    public BakedModel handlePerspective(ItemTransforms.TransformType type, PoseStack mat)
    {
        // Types the switch does not list keep zero rotation, zero translation and unit scale.
        Vector3f rotation = new Vector3f(0, 0, 0);
        Vector3f translation = new Vector3f(0, 0, 0);
        Vector3f scale = new Vector3f(1, 1, 1);
        switch (type)
        {
            case THIRD_PERSON_LEFT_HAND:
            case THIRD_PERSON_RIGHT_HAND:
                translation = new Vector3f(-2.0F, 0.75F, 2.75F);
                scale = vector3f(1.1F);
                break;
            case FIRST_PERSON_LEFT_HAND:
            case FIRST_PERSON_RIGHT_HAND:
                // Both first-person hands start from ORIGINAL_FP_RIGHT, matching the reload's
                // first and last keyframes.
                rotation = ORIGINAL_FP_RIGHT.rotation.m_122281_();
                translation = ORIGINAL_FP_RIGHT.translation.m_122281_();
                scale = ORIGINAL_FP_RIGHT.scale.m_122281_();
                break;
            case FIXED:
                rotation = new Vector3f(0, 90, 0);
                // FIXED only rotates and shifts, keeping unit scale.
                translation = new Vector3f(0, 0, -0.75F);
                break;
            case GUI:
                rotation = new Vector3f(42, -53, 52);
                translation = new Vector3f(0, -0.75F, 0);
                break;
        }
        // Must come before transformAndGet, because it changes these vectors in place.
        modifyPerspective(rotation, translation, scale, type);
        return transformAndGet(rotation, translation, scale, mat);
    }

    @Override
    protected void modifyPerspective(Vector3f rotation, Vector3f translation, Vector3f scale, ItemTransforms.TransformType type)
    {
        // Types for which m_111841_() is false skip every override below.
        if (!type.m_111841_())
            return;
        // Aim takes priority over melee. Melee covers only the right-hand first-person view while
        // melee is non-zero, and everything else goes to the base class.
        if (aiming)
        {
            aim(rotation, translation, scale, type);
            return;
        }
        if (melee != 0 && type == ItemTransforms.TransformType.FIRST_PERSON_RIGHT_HAND)
        {
            Perspective perspective = getPerspectiveInBetween(MELEE_WITH_BAYONET_FP_ANIMATION, melee);
            // Writes the keyframe values into the caller's vectors so handlePerspective passes
            // them on.
            rotation.set(perspective.getRotation());
            translation.set(perspective.getTranslation());
            scale.set(perspective.getScale());
            return;
        }
        super.modifyPerspective(rotation, translation, scale, type);
    }

    /**
     * This method is called when the player is aiming
     * <p>
     * configure the rotation, translation and scale of the model based on whether the player is dual wielding or not, and the attachments
     *
     * @param rotation    the rotation of the model
     * @param translation the translation of the model
     * @param scale       the scale of the model
     * @param type        the perspective of the model
     */
    @Override
    protected void aim(Vector3f rotation, Vector3f translation, Vector3f scale, ItemTransforms.TransformType type)
    {
        rotation.m_122245_(0, 0, 0);
        // The base aim scale equals ORIGINAL_FP_RIGHT's (1.5, 1.25, 1.0).
        scale.m_122245_(1.5F, 1.25F, 1.0F);
        // Uses the inherited mainHandNotDualWield helper. Dual wielding, or a type that fails it,
        // goes to the final else translation.
        if (mainHandNotDualWield(type))
        {
            // With Items.f_41852_ in attachments[1], only the translation is set.
            if (attachments[1] == Items.f_41852_)
                translation.m_122245_(-9, 4.75F, 6.5F);
            else
            {
                // Any other item in slot 1 sets the scale to (1, 1, 0.1) first, and the scope
                // checks then pick the translation.
                scale.m_122245_(1, 1, 0.1F);
                if(attachments[1] == ModItems.P90_SCOPE_RED_DOT.get())
                    translation.m_122245_(-8.98F, 5.01F, 7.5F);
                else if(attachments[1] == ModItems.P90_SCOPE_2X.get())
                {
                    // The 2x scope replaces that scale with (3, 3, 0.1).
                    scale.m_122245_(3, 3, 0.1F);
                    translation.m_122245_(-9.16F, -2.72F, 9);
                }
            }
        }
        else
            translation.m_122245_(-6, 3.25F, 6.75F);
        // The base aim runs last, after the gun-specific values are set.
        super.aim(rotation, translation, scale, type);
    }

    @Override
    protected ArrayList<Animation> getReloadAnimation()
    {
        // Supplies the 30-tick RELOAD_ANIMATION as this model's reload keyframes.
        return RELOAD_ANIMATION;
    }
}
