/*
 * Renders a shotgun item model with a moving slide and attachment parts. The quad request returns
 * the base model's quads and, on the side-less pass, also adds the slide and one model for each
 * recognised attachment. Pose handling first picks a base rotation, translation and scale for each
 * display type. modifyPerspective then changes that pose for aiming, melee or the parent's
 * default, and transformAndGet applies it. The reload, melee and left-hand keyframe lists are
 * static and shared by every instance. The reload, melee, aiming and attachments state comes from
 * the parent class.
 */
package com.evravan.nmcguns.items.firearms.renderer.guns.benelli_m4;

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

public class BenelliM4Model extends ModifiedGunModel
{
    /**
     * Base first-person pose: no rotation, a fixed offset, and a scale of 1.2 on X and Y but 0.65
     * on Z. It is also the first and last reload keyframe.
     */
    private static final Perspective ORIGINAL_FP_RIGHT = new Perspective(vector3f(0), new Vector3f(-4.0f, 4.0f, 2.75f), new Vector3f(1.2f, 1.2f, 0.65f));

    /**
     * Reload pose with 39 on the X rotation and a slightly thinner Z scale of 0.55.
     */
    private static final Perspective RELOAD_1 = new Perspective(new float[] { 39.0f, 0.0f, 0.0f }, new float[] { -5.5f, 5.75f, 5.5f }, new float[] { 1.2f, 1.2f, 0.55f });

    /**
     * Reload keyframes in order of their first argument: base pose at 0, RELOAD_1 at both 3 and 17
     * so both ends of that span share one pose, and the base pose again at 20. getReloadAnimation
     * hands this list to the parent.
     */
    protected static final ArrayList<Animation> RELOAD_ANIMATION = new ArrayList<>()
    {{
        add(new Animation(0, ORIGINAL_FP_RIGHT));
        add(new Animation(3, RELOAD_1));
        add(new Animation(17, RELOAD_1));
        add(new Animation(20, ORIGINAL_FP_RIGHT));
    }};

    private static final Perspective MELEE_FP = new Perspective(new float[] { 50.0f, 95.0f, 0.0f }, new float[] { -10.0f, -0.5f, 0.0f }, new float[] { 1.25f, 1.25f, 0.75f });

    /**
     * Melee keyframes: the Y rotation goes from 95 at 0 to 175 at 3, then back to MELEE_FP at 10.
     * modifyPerspective reads this list with the current melee value.
     */
    private static final ArrayList<Animation> MELEE_FP_ANIMATION = new ArrayList<>()
    {{
        add(new Animation(0, MELEE_FP));
        add(new Animation(3, new Perspective(new float[] { 50.0f, 175.0f, 0.0f }, new float[] { -10.0f, -1.25f, 0.0f }, new float[] { 1.25f, 1.25f, 0.75f })));
        add(new Animation(10, MELEE_FP));
    }};

    private static final Perspective LEFT_HAND = new Perspective(new float[] { -13.0f, 0.0f, 38.0f }, new float[] { -0.225f, -0.45f, 0.425f }, new float[] { 1.0f, 1.0f, 1.0f });

    private static final Perspective LEFT_HAND_2 = new Perspective(new float[] { -13.0f, 0.0f, 38.0f }, new float[] { -0.425f, -0.275f, 0.25f }, new float[] { 1.0f, 1.0f, 1.0f });

    /**
     * Left-hand keyframes: LEFT_HAND at 0 and 12, then LEFT_HAND_2 at 19 and 20. The two poses
     * differ only in translation.
     */
    public static final ArrayList<Animation> LEFT_HAND_ANIMATION_FP = new ArrayList<>()
    {{
        add(new Animation(0, LEFT_HAND));
        add(new Animation(12, LEFT_HAND));
        add(new Animation(19, LEFT_HAND_2));
        add(new Animation(20, LEFT_HAND_2));
    }};

    /**
     * Attachment model locations, each matched to one attachment item in getAttachments.
     */
    public static final ModelResourceLocation BENELLI_M4_SILENCER = new ModelResourceLocation("nmcguns:benelli_m4_silencer#inventory");
    public static final ModelResourceLocation BENELLI_M4_TACTICAL_FLASHLIGHT = new ModelResourceLocation("nmcguns:benelli_m4_tactical_flashlight#inventory");
    public static final ModelResourceLocation BENELLI_M4_SCOPE_RED_DOT = new ModelResourceLocation("nmcguns:benelli_m4_scope_red_dot#inventory");
    /**
     * Slide model kept as a separate part so its quads can be shifted during reload.
     */
    public static final ModelResourceLocation BENELLI_M4_SLIDE = new ModelResourceLocation("nmcguns:benelli_m4/benelli_m4_slide#inventory");

    public BenelliM4Model(BakedModel origin, ItemStack stack, ClientLevel world, LivingEntity entity)
    {
        super(origin, stack, world, entity);
    }

    @Override
    public List<BakedQuad> m_6840_(@Nullable BlockState state, @Nullable Direction side, Random rand)
    {
        // A fresh list is built from the base quads so that the extra parts can be appended to it.
        List<BakedQuad> quads = new ArrayList<>(origin.m_6840_(state, side, rand));

        // The slide and attachments are only added to the general quad pass with a null side;
        // per-face requests get just the base quads, so nothing is drawn twice.
        if (side != null)
        {
            return quads;
        }

        // Slide quads go before attachment quads; the order only sets their place in the returned
        // list.
        quads.addAll(getSlideQuads(state, rand));
        quads.addAll(getAttachments(state, rand));

        return quads;
    }

    /**
     * Adds the model of each recognised item in attachments, in array order. An entry that matches
     * none of the three items adds nothing, and an item listed twice would add its quads twice.
     */
    private List<BakedQuad> getAttachments(@Nullable BlockState state, Random rand)
    {
        List<BakedQuad> quads = new ArrayList<>();

        for (Item attachment : attachments)
        {
            if (attachment == ModItems.BENELLI_M4_SILENCER.get())
            {
                quads.addAll(get(BENELLI_M4_SILENCER, state, rand));
            }
            else if (attachment == ModItems.BENELLI_M4_TACTICAL_FLASHLIGHT.get())
            {
                quads.addAll(get(BENELLI_M4_TACTICAL_FLASHLIGHT, state, rand));
            }
            else if (attachment == ModItems.BENELLI_M4_SCOPE_RED_DOT.get())
            {
                quads.addAll(get(BENELLI_M4_SCOPE_RED_DOT, state, rand));
            }
        }

        return quads;
    }

    protected ModelResourceLocation getSlide()
    {
        return BENELLI_M4_SLIDE;
    }

    protected List<BakedQuad> getSlideQuads(@Nullable BlockState state, Random rand)
    {
        // Each slide quad is shifted by reload. For [3, 5) the shift is toward SOUTH by 0.5 ×
        // (reload − 3), so 4 gives 0.5. For [5, 7) it is toward NORTH by −1 + (reload − 5), so 5
        // gives −1 and 6 gives 0. Any other value leaves the quad where it is.
        return get(getSlide(), state, rand, quad ->
        {
            if (reload >= 3 && reload < 5)
            {
                translateQuad(quad, Direction.SOUTH, 0.5f * (reload - 3));
            }
            else if (reload >= 5 && reload < 7)
            {
                translateQuad(quad, Direction.NORTH, -1f + 1f * (reload - 5));
            }
        });
    }

    /**
     * Registers only the slide location as a special model through ForgeModelBakery.
     */
    public static void addSpecialModels()
    {
        ForgeModelBakery.addSpecialModel(BENELLI_M4_SLIDE);
    }

    @SuppressWarnings("incomplete-switch")
	public BakedModel handlePerspective(ItemTransforms.TransformType type, PoseStack mat)
    {
        // These neutral defaults stay for any display type the switch does not list, such as
        // GROUND, which is why the incomplete-switch warning is suppressed.
        Vector3f rotation = new Vector3f(0.0f, 0.0f, 0.0f);
        Vector3f translation = new Vector3f(0.0f, 0.0f, 0.0f);
        Vector3f scale = new Vector3f(1.0f, 1.0f, 1.0f);

        switch (type)
        {
            // Both third-person hands use the same offset.
            case THIRD_PERSON_LEFT_HAND -> translation = new Vector3f(-2.0f, -0.5f, -6.0f);
            case THIRD_PERSON_RIGHT_HAND ->
            {
                translation = new Vector3f(-2.0f, -0.5f, -6.0f);
            }
            case FIRST_PERSON_LEFT_HAND, FIRST_PERSON_RIGHT_HAND ->
            {
                // First person in either hand starts from the ORIGINAL_FP_RIGHT vectors.
                rotation = ORIGINAL_FP_RIGHT.rotation.m_122281_();
                translation = ORIGINAL_FP_RIGHT.translation.m_122281_();
                scale = ORIGINAL_FP_RIGHT.scale.m_122281_();
            }
            case FIXED ->
            {
                rotation = new Vector3f(0.0f, 90.0f, 0.0f);
                translation = new Vector3f(0.0f, 0.0f, -1.25f);
            }
            case GUI ->
            {
                rotation = new Vector3f(115.0f, -45.0f, 105.0f);
                translation = new Vector3f(1.5f, 1.0f, 0.0f);
                // The inventory view shrinks the gun uniformly to 0.65.
                scale = vector3f(0.65f);
            }
        }

        // This runs after the base pose is picked, since aiming and melee build on or replace
        // these vectors.
        modifyPerspective(rotation, translation, scale, type);

        return transformAndGet(rotation, translation, scale, mat);
    }

    @Override
    protected void modifyPerspective(Vector3f rotation, Vector3f translation, Vector3f scale, ItemTransforms.TransformType type)
    {
        // Only types that pass m_111841_ are changed; the rest keep the switch's pose. Aiming wins
        // over melee, and melee wins over the parent's default handling.
        if (type.m_111841_())
        {
            if (aiming)
            {
                aim(rotation, translation, scale, type);
            }
            else if (melee != 0)
            {
                // The melee pose replaces all three vectors outright rather than adjusting the
                // base pose.
                Perspective perspective = getPerspectiveInBetween(MELEE_FP_ANIMATION, melee);

                rotation.set(perspective.getRotation());
                translation.set(perspective.getTranslation());
                scale.set(perspective.getScale());
            }
            else
            {
                super.modifyPerspective(rotation, translation, scale, type);
            }
        }
    }

    @Override
    protected void aim(Vector3f rotation, Vector3f translation, Vector3f scale, ItemTransforms.TransformType type)
    {
        // The aim pose first overwrites translation and scale, then adjusts them below.
        translation.m_122245_(-8.65f, 6.0f, 8.25f);
        scale.m_122245_(1.0f, 1.0f, 0.55f);

        // When attachment slot 1 holds anything other than Items.f_41852_, rotation and
        // translation get small extra changes and the Z scale drops to 0.1.
        if (attachments[1] != Items.f_41852_)
        {
            rotation.m_122272_(0.0f, 0.35f, 0.0f);
            translation.m_122272_(0.0f, -0.05f, 0.0f);
            scale.m_122245_(1.0f, 1.0f, 0.1f);
        }

        // Left-hand aiming is shifted a further 0.65 along X.
        if (type == ItemTransforms.TransformType.FIRST_PERSON_LEFT_HAND)
        {
            translation.m_122272_(-0.65f, 0.0f, 0.0f);
        }

        // The parent aim runs last, on the vectors as set here.
        super.aim(rotation, translation, scale, type);
    }

    @Override
    protected ArrayList<Animation> getReloadAnimation()
    {
        return RELOAD_ANIMATION;
    }
}
