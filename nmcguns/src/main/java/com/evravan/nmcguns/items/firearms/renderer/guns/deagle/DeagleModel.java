/*
 * Renders a pistol item model whose magazine and slide move separately, along with attachment
 * models. On the side-less quad pass, the magazine, slide and attachment quads are added to the
 * base quads, and the first two are shifted by the reload value. Pose handling picks a base
 * transform for each display type. modifyPerspective then applies aiming, melee, a fixed offset
 * while fire is positive, or the parent default, before transformAndGet. The aim pose depends on
 * which sight is in attachment slot 1 and on whether the gun is held in the main hand without dual
 * wielding.
 */
package com.evravan.nmcguns.items.firearms.renderer.guns.deagle;

import com.evravan.nmcguns.init.ModItems;
import com.evravan.nmcguns.items.firearms.renderer.guns.Animation;
import com.evravan.nmcguns.items.firearms.renderer.guns.ModifiedPistolModel;
import com.evravan.nmcguns.items.firearms.renderer.guns.Perspective;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Vector3f;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.Consumer;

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

public class DeagleModel extends ModifiedPistolModel
{
    /**
     * Base first-person pose with a Z scale of 0.6; it is also the first and last reload keyframe.
     */
    private static final Perspective ORIGINAL_FP_RIGHT = new Perspective(vector3f(0), new Vector3f(-4.75f, 6.75f, 4.75f), new Vector3f(1.0f, 1.0f, 0.6f));

    /**
     * Reload pose with −29 on the Z rotation and unit scale.
     */
    private static final Perspective RELOAD_1 = new Perspective(new float[] { 0.0f, 0.0f, -29.0f }, new float[] { -2.75f, 4.25f, 3.75f }, new float[] { 1.0f, 1.0f, 1.0f });

    /**
     * Reload keyframes: base pose at 0, RELOAD_1 from 4 through 25, and the base pose again at 30.
     * This span covers the reload values at which moveSlide and getMagazineQuads move parts.
     */
    protected static final ArrayList<Animation> RELOAD_ANIMATION = new ArrayList<>()
    {{
        add(new Animation(0, ORIGINAL_FP_RIGHT));
        add(new Animation(4, RELOAD_1));
        add(new Animation(25, RELOAD_1));
        add(new Animation(30, ORIGINAL_FP_RIGHT));
    }};

    private static final Perspective MELEE_1 = new Perspective(new float[] { -102.0f, 115.0f, -170.0f }, new float[] { -8.75f, 5.75f, 7.75f }, new float[] { 1.0f, 1.0f, 1.0f });

    /**
     * Melee keyframes: MELEE_1 at 0 and 2 and again at 7 and 10, with a swung pose at 5 that also
     * shrinks to 0.8.
     */
    public static final ArrayList<Animation> MELEE_FP_ANIMATION = new ArrayList<>()
    {{
        add(new Animation(0, MELEE_1));
        add(new Animation(2, MELEE_1));
        add(new Animation(5, new Perspective(new float[] { -140.0f, 69.0f, -114.0f }, new float[] { -9.5f, 6.0f, 9.75f }, new float[] { 0.8f, 0.8f, 0.8f })));
        add(new Animation(7, MELEE_1));
        add(new Animation(10, MELEE_1));
    }};

    /**
     * Magazine and slide models, drawn as separate parts so that reload can move them.
     */
    public static final ModelResourceLocation MAGAZINE = new ModelResourceLocation("nmcguns:deagle_magazine#inventory");
    public static final ModelResourceLocation SLIDE = new ModelResourceLocation("nmcguns:deagle/deagle_slide#inventory");
    
    /**
     * Attachment models, each matched to one attachment item in getAttachments.
     */
    public static final ModelResourceLocation SILENCER = new ModelResourceLocation("nmcguns:deagle_silencer#inventory");
    public static final ModelResourceLocation TACTICAL_FLASHLIGHT = new ModelResourceLocation("nmcguns:deagle_tactical_flashlight#inventory");
    public static final ModelResourceLocation SCOPE_2X = new ModelResourceLocation("nmcguns:deagle_scope_2x#inventory");
    public static final ModelResourceLocation SCOPE_RED_DOT = new ModelResourceLocation("nmcguns:deagle_scope_red_dot#inventory");

    public DeagleModel(BakedModel origin, ItemStack stack, ClientLevel world, LivingEntity entity)
    {
        super(origin, stack, world, entity);
    }

    @Override
    public List<BakedQuad> m_6840_(@Nullable BlockState state, @Nullable Direction side, Random rand)
    {
        List<BakedQuad> quads = new ArrayList<>(origin.m_6840_(state, side, rand));

        // Magazine, slide and attachment quads are appended only when side is null.
        if (side != null)
        {
            return quads;
        }

        quads.addAll(getMagazineQuads(state, rand));
        quads.addAll(getSlideQuads(state, rand));
        quads.addAll(getAttachments(state, rand));

        return quads;
    }

    /**
     * Adds the model of each recognised item in attachments, in array order. Entries that match
     * none of the four items add nothing.
     */
    private List<BakedQuad> getAttachments(@Nullable BlockState state, Random rand)
    {
        List<BakedQuad> quads = new ArrayList<>();

        for (Item attachment : attachments)
        {
            if (attachment == ModItems.DEAGLE_SILENCER.get())
            {
                quads.addAll(get(SILENCER, state, rand));
            }
            else if (attachment == ModItems.DEAGLE_TACTICAL_FLASHLIGHT.get())
            {
                quads.addAll(get(TACTICAL_FLASHLIGHT, state, rand));
            }
            else if (attachment == ModItems.DEAGLE_SCOPE_RED_DOT.get())
            {
                quads.addAll(get(SCOPE_RED_DOT, state, rand));
            }
            else if (attachment == ModItems.DEAGLE_SCOPE_2X.get())
            {
                quads.addAll(get(SCOPE_2X, state, rand));
            }
        }

        return quads;
    }

    protected ModelResourceLocation getMagazine()
    {
        return MAGAZINE;
    }
    
    protected ModelResourceLocation getSlide()
    {
        return SLIDE;
    }

    protected List<BakedQuad> getSlideQuads(@Nullable BlockState state, Random rand)
    {
        return get(getSlide(), state, rand, moveSlide());
    }

    /**
     * Builds the per-quad slide offset. While aiming, the slide never moves.
     */
    private Consumer<BakedQuad> moveSlide()
    {
        return quad ->
        {
            if (!aiming)
            {
                // For [3, 6) the slide moves toward SOUTH by reload − 3, so 4 gives 1. From 6 up
                // to 24 it holds at 3. For [24, 27) it moves toward NORTH by −3 + (reload − 24),
                // so 24 gives −3 and 26 gives −1.
                if (reload >= 3 && reload < 6)
                {
                    translateQuad(quad, Direction.SOUTH, 1f * (reload - 3));
                }
                else if (reload >= 6 && reload < 24)
                {
                    translateQuad(quad, Direction.SOUTH, 3f);
                }
                else if (reload >= 24 && reload < 27)
                {
                    translateQuad(quad, Direction.NORTH, -3f + 1f * (reload - 24));
                }
                else if (stack.m_41784_().m_128451_("ammo") <= 0)
                {
                    translateQuad(quad, Direction.SOUTH, 3f);
                }
            }
        };
    }

    /**
     * Magazine offsets by reload, applied even while aiming. For [5, 10) it moves DOWN by reload −
     * 5, so 7 gives 2. For [10, 13) it holds DOWN at 5. For [13, 18) it moves UP by −5 + (reload −
     * 13), so 13 gives −5 and 17 gives −1. Any other value leaves it in place.
     */
    protected List<BakedQuad> getMagazineQuads(@Nullable BlockState state, Random rand)
    {
        return get(getMagazine(), state, rand, quad ->
        {
            if (reload >= 5 && reload < 10)
            {
                translateQuad(quad, Direction.DOWN, 1f * (reload - 5));
            }
            else if (reload >= 10 && reload < 13)
            {
                translateQuad(quad, Direction.DOWN, 5f);
            }
            else if (reload >= 13 && reload < 18)
            {
                translateQuad(quad, Direction.UP, -5f + 1f * (reload - 13));
            }
        });
    }

    /**
     * Registers only SLIDE as a special model through ForgeModelBakery.
     */
    public static void addSpecialModels()
    {
        ForgeModelBakery.addSpecialModel(SLIDE);
    }

    @SuppressWarnings("incomplete-switch")
	public BakedModel handlePerspective(ItemTransforms.TransformType type, PoseStack mat)
    {
        Vector3f rotation = new Vector3f(0.0f, 0.0f, 0.0f);
        Vector3f translation = new Vector3f(0.0f, 0.0f, 0.0f);
        Vector3f scale = new Vector3f(1.0f, 1.0f, 1.0f);

        // Display types not listed keep the neutral defaults above, which is why the
        // incomplete-switch warning is suppressed.
        switch (type)
        {
            // Both third-person hands use the same offset and a uniform 0.75 scale.
            case THIRD_PERSON_LEFT_HAND -> 
            {
                translation = new Vector3f(-1.75f, 2.25f, -3.5f);
                scale = vector3f(0.75f);
            }
            case THIRD_PERSON_RIGHT_HAND -> 
            {
                translation = new Vector3f(-1.75f, 2.25f, -3.5f);
                scale = vector3f(0.75f);
            }
            case FIRST_PERSON_LEFT_HAND, FIRST_PERSON_RIGHT_HAND -> 
            {
                rotation = ORIGINAL_FP_RIGHT.rotation.m_122281_();
                translation = ORIGINAL_FP_RIGHT.translation.m_122281_();
                scale = ORIGINAL_FP_RIGHT.scale.m_122281_();
            }
            // On the ground the only change is a 1.5 translation on Y.
            case GROUND -> translation = new Vector3f(0.0f, 1.5f, 0.0f);
            case FIXED -> 
            {
                rotation = new Vector3f(0.0f, 90.0f, 0.0f);
                translation = new Vector3f(2.0f, 2.5f, 0.0f);
            }
            case GUI -> 
            {
                rotation = new Vector3f(76.0f, -44.0f, 86.0f);
                translation = new Vector3f(-1.5f, 1.25f, 0.0f);
            }
        }

        // Runs after the base pose so that aiming, melee and the fire offset can build on it or
        // replace it.
        modifyPerspective(rotation, translation, scale, type);

        return transformAndGet(rotation, translation, scale, mat);
    }

    @Override
    protected void modifyPerspective(Vector3f rotation, Vector3f translation, Vector3f scale, ItemTransforms.TransformType type)
    {
        // Only types that pass m_111841_ are changed. Precedence is aiming, then melee, then fire,
        // then the parent default, and only one applies per call.
        if (type.m_111841_())
        {
            if (aiming)
            {
                aim(rotation, translation, scale, type);
            }
            else if (melee != 0)
            {
                // The melee pose replaces all three vectors outright.
                Perspective perspective = getPerspectiveInBetween(MELEE_FP_ANIMATION, melee);

                rotation.set(perspective.getRotation());
                translation.set(perspective.getTranslation());
                scale.set(perspective.getScale());
            }
            else if (fire > 0)
            {
                // While fire is positive, rotation and translation get small fixed changes instead
                // of the parent handling.
                rotation.m_122272_(3.0f, 0.0f, 0.0f);
                translation.m_122272_(0.0f, -0.5f, 1.5f);
            }
            else
            {
                // The parent is called with an extra false argument here and in the off-hand aim
                // branch.
                super.modifyPerspective(rotation, translation, scale, type, false);
            }
        }
    }

    @Override
    protected void aim(Vector3f rotation, Vector3f translation, Vector3f scale, ItemTransforms.TransformType type)
    {
        // The Z scale starts at 0.6 for every aim, and the branches below refine it.
        scale.m_122245_(1.0f, 1.0f, 0.6f);

        // When held in the main hand without dual wielding, the aim pose is chosen by the sight in
        // attachment slot 1.
        if (mainHandNotDualWield(type))
        {
            scale.m_122245_(1.0f, 1.0f, 0.1f);

                // The red dot, the 2x scope and any other slot-1 item each get their own
                // translation; the 2x scope also sets X and Y scale to 3.
                if (attachments[1] == ModItems.DEAGLE_SCOPE_RED_DOT.get())
                {
                    translation.m_122245_(-8.94f, 8.4f, 8.5f);
                }
                else if (attachments[1] == ModItems.DEAGLE_SCOPE_2X.get())
                {
                    scale.m_122245_(3.0f, 3.0f, 0.1f);

                    translation.m_122245_(-8.9715f, 6.74f, 8.5f);
                }
                else
                {
                    translation.m_122245_(-8.975f, 8.75f, 7.5f);
                }

            // Left-hand aiming is shifted a further 0.1 along X.
            if (type == ItemTransforms.TransformType.FIRST_PERSON_LEFT_HAND)
            {
                translation.m_122272_(-0.1f, 0.0f, 0.0f);
            }
        }
        else
        {
            // Otherwise a fixed aim pose is set and passed through the parent's perspective
            // handling before the parent aim below.
            rotation.m_122245_(0.0f, 0.0f, 0.0f);

            translation.m_122245_(-5.5f, 5.75f, 3.75f);
            scale.m_122245_(1.05f, 1.0f, 0.9f);

            super.modifyPerspective(rotation, translation, scale, type, false);
        }

        // The parent aim runs for both branches, after the pose above is set.
        super.aim(rotation, translation, scale, type);
    }

    /**
     * Supplies RELOAD_ANIMATION to the parent's reload handling.
     */
    @Override
    protected ArrayList<Animation> getReloadAnimation()
    {
        return RELOAD_ANIMATION;
    }
}
