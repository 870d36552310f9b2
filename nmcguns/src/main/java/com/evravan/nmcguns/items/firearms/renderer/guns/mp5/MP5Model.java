/*
 * Builds the MP5's item model. It starts from the base quads and adds magazine, slide and
 * attachment parts, moving the magazine and slide by the inherited reload tick. handlePerspective
 * picks rotation, translation and scale for each display type. modifyPerspective then changes them
 * in first person: it uses the aim pose, the melee keyframes or the base class's handling, and
 * transformAndGet applies the result. The static keyframe lists share ORIGINAL_FP_RIGHT, so the
 * reload starts and ends on the normal first-person pose.
 */
package com.evravan.nmcguns.items.firearms.renderer.guns.mp5;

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

/**
 * Reads inherited state (origin, attachments, reload, melee, aiming, stack, entity) and uses the
 * inherited helpers get, translateQuad, getPerspectiveInBetween and transformAndGet.
 */
public class MP5Model extends ModifiedGunModel
{
    /**
     * Normal first-person pose: zero rotation, translation (-3.25, 0, 4) and scale (1.8, 1.8,
     * 1.25). It is the first-person default in handlePerspective and the first and last reload
     * keyframe.
     */
    private static final Perspective ORIGINAL_FP_RIGHT = new Perspective(vector3f(0), new Vector3f(-3.25F, 0F, 4.0F), new Vector3f(1.8F, 1.8F, 1.25F));

    /* ################ RELOAD ANIMATION ################ */
    // @formatter:off
    private static final Perspective RELOAD_1 = new Perspective(new float[]{0F, 21F, -33F},new float[]{-4.25F, 1.25F, 6F},new float[]{1.8F, 1.8F, 1.25F});

    /**
     * Reload keyframes by tick: move into RELOAD_1 over ticks 0–4, hold it from 4 to 22 while the
     * magazine (5–17) and slide (15–20) move, then return to the normal pose by 25.
     */
    protected static final ArrayList<Animation> RELOAD_ANIMATION = new ArrayList<>()
    {{
        add(new Animation(0, ORIGINAL_FP_RIGHT));
        add(new Animation(4, RELOAD_1));
        add(new Animation(22, RELOAD_1));
        add(new Animation(25, ORIGINAL_FP_RIGHT));
    }};

    /* ################ MELEE ANIMATION ################ */
    private static final Perspective MELEE_1 = new Perspective(new float[]{-167F, 85F, -170F}, new float[]{-9F, 4.75F, 7.5F}, new float[]{1F, 1F, 0.85F});

    /**
     * Melee keyframes over ticks 0–10, looked up with the inherited melee value. Ticks 0 and 10
     * both use MELEE_1, so the swing ends where it began.
     */
    private static final ArrayList<Animation> MELEE_WITH_BAYONET_FP_ANIMATION = new ArrayList<Animation>()
    {{
        add(new Animation(0, MELEE_1));
        // The midpoint differs from MELEE_1 only in the second rotation component (85 becomes -5).
        // It reuses MELEE_1's translation and scale.
        add(new Animation(5, new Perspective(new float[]{-167F, -5F, -170F}, MELEE_1.getTranslation(), MELEE_1.getScale())));
        add(new Animation(10, MELEE_1));
    }};
    // @formatter:on

    /* ################ LEFT HAND ANIMATION ################ */
    private static final Perspective LEFT_HAND_HIDE = new Perspective(new float[]{0F, 0F, 48F}, new float[]{0.1F, -0.825F, -0.05F}, new float[]{1F, 1F, 1F});

    /**
     * Left-hand keyframes spanning the same 25 ticks as the reload: the hide pose until 15, a
     * changed pose at 19, and the hide pose again from 23. This list is public and is not read
     * inside this class.
     */
    public static final ArrayList<Animation> LEFT_HAND_ANIMATION_FP = new ArrayList<Animation>()
    {{
        add(new Animation(0, LEFT_HAND_HIDE));
        add(new Animation(15, LEFT_HAND_HIDE));
        add(new Animation(19, new Perspective(new float[]{0F, 0F, 48F}, new float[]{0.1F, -0.55F, -0.175F}, new float[]{0.775F, 1F, 1F})));
        add(new Animation(23, LEFT_HAND_HIDE));
        add(new Animation(25, LEFT_HAND_HIDE));
    }};

    /* ################ MODEL LOCATIONS ################ */
    public static final ModelResourceLocation MAGAZINE = new ModelResourceLocation("nmcguns:mp5_magazine#inventory");

    public static final ModelResourceLocation SILENCER = new ModelResourceLocation("nmcguns:mp5_silencer#inventory");

    public static final ModelResourceLocation TACTICAL_FLASHLIGHT = new ModelResourceLocation("nmcguns:mp5_tactical_flashlight#inventory");

    public static final ModelResourceLocation SCOPE_RED_DOT = new ModelResourceLocation("nmcguns:mp5_scope_red_dot#inventory");

    public static final ModelResourceLocation SCOPE_2X = new ModelResourceLocation("nmcguns:mp5_scope_2x#inventory");

    // slide part, moved during the reload
    public static final ModelResourceLocation SLIDE = new ModelResourceLocation("nmcguns:mp5/mp5_slide#inventory");

    /**
     * use this method to add special models to the base model.
     * <p>
     * e.g. getting the scope models
     */
    public static void addSpecialModels()
    {
        // Only the slide location is registered with Forge's bakery as a special model. This
        // method does not add the magazine or attachment locations.
        ForgeModelBakery.addSpecialModel(SLIDE);
    }

    /* ################ GUN INFORMATION ################ */

    public MP5Model(BakedModel originalModel, ItemStack gun, ClientLevel world, LivingEntity entity)
    {
        super(originalModel, gun, world, entity);
    }

    /**
     * The base model is already baked
     * <p>
     * {@link MP5Model#MAGAZINE} -> is the magazine model
     * <p>
     * {@link MP5Model#SILENCER} -> is the silencer model
     * <p>
     * {@link MP5Model#SLIDE} -> is the slide model, use to animate
     */
    @Override
    public List<BakedQuad> m_6840_(@Nullable BlockState state, @Nullable Direction side, Random rand)
    {
        // Copies the base model's quads for the same query into a new list, so the parts added
        // below never change the list that origin returned.
        List<BakedQuad> quads = new ArrayList<>(origin.m_6840_(state, side, rand));
        // A face-specific query gets only the base quads. Magazine, slide and attachment quads are
        // added only when side is null.
        if (side != null)
            return quads;
        quads.addAll(getMagazineQuads(state, rand));
        quads.addAll(getSlideQuads(state, rand));
        quads.addAll(getAttachments(state, rand));
        return quads;
    }

    private List<BakedQuad> getAttachments(@Nullable BlockState state, Random rand)
    {
        List<BakedQuad> quads = new ArrayList<>();
        // Each entry is compared with the four MP5 attachment items, and continue skips the
        // remaining checks once one matches. An entry matching none adds nothing, and two equal
        // entries add that part twice.
        for (Item attachment : attachments)
        {
            if (attachment == ModItems.MP5_SILENCER.get())
            {
                quads.addAll(get(SILENCER, state, rand));
                continue;
            }
            if (attachment == ModItems.MP5_TACTICAL_FLASHLIGHT.get())
            {
                quads.addAll(get(TACTICAL_FLASHLIGHT, state, rand));
                continue;
            }
            if (attachment == ModItems.MP5_SCOPE_RED_DOT.get())
            {
                quads.addAll(get(SCOPE_RED_DOT, state, rand));
                continue;
            }
            if (attachment == ModItems.MP5_SCOPE_2X.get())
                quads.addAll(get(SCOPE_2X, state, rand));
        }
        return quads;
    }

    /**
     * Overriding this changes which model getMagazineQuads moves, while the reload offsets stay
     * the same.
     */
    protected ModelResourceLocation getMagazine()
    {
        return MAGAZINE;
    }

    protected List<BakedQuad> getMagazineQuads(@Nullable BlockState state, Random rand)
    {
        return get(getMagazine(), state, rand, (quad) ->
        {
            // Ticks 5–9 move DOWN by reload-5 (tick 7 gives 2), and 10–12 hold DOWN 5. Ticks 13–17
            // use UP with -5+(reload-13), from -5 at 13 to -1 at 17. Outside 5–17 no offset is
            // applied.
            if (reload >= 5 && reload < 10)
                translateQuad(quad, Direction.DOWN, 1F * (reload - 5));
            else if (reload >= 10 && reload < 13)
                translateQuad(quad, Direction.DOWN, 5F);
            else if (reload >= 13 && reload < 18)
                translateQuad(quad, Direction.UP, -5F + 1F * (reload - 13));
        });
    }

    protected List<BakedQuad> getSlideQuads(@Nullable BlockState state, Random rand)
    {
        return get(SLIDE, state, rand, (quad) ->
        {
            // Ticks 15–17 use SOUTH by (reload-15)/3, giving 0, 1/3 and 2/3. Ticks 18–20 use NORTH
            // by -1+(reload-18)/3, giving -1, -2/3 and -1/3. From 21 there is no offset, before
            // the keyframes return to the normal pose at 25.
            if (reload >= 15 && reload < 18)
                translateQuad(quad, Direction.SOUTH, 1F / 3 * (reload - 15));
            else if (reload >= 18 && reload < 21)
                translateQuad(quad, Direction.NORTH, -1F + 1F / 3 * (reload - 18));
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
        // Zero rotation, zero translation and unit scale apply to any display type the switch does
        // not list.
        Vector3f rotation = new Vector3f(0, 0, 0);
        Vector3f translation = new Vector3f(0, 0, 0);
        Vector3f scale = new Vector3f(1, 1, 1);
        switch (type)
        {
            case THIRD_PERSON_LEFT_HAND:
            case THIRD_PERSON_RIGHT_HAND:
                translation = new Vector3f(-1.75F, -3.25F, 1.75F);
                scale = vector3f(1.7F);
                break;
            case FIRST_PERSON_LEFT_HAND:
            case FIRST_PERSON_RIGHT_HAND:
                // Both first-person hands start from ORIGINAL_FP_RIGHT, the same pose as the
                // reload's first and last keyframes, so the gun does not jump when a reload begins
                // or ends.
                rotation = ORIGINAL_FP_RIGHT.rotation.m_122281_();
                translation = ORIGINAL_FP_RIGHT.translation.m_122281_();
                scale = ORIGINAL_FP_RIGHT.scale.m_122281_();
                break;
            case FIXED:
                rotation = new Vector3f(0, 90, 0);
                scale = vector3f(1.35F);
                break;
            case GUI:
                rotation = new Vector3f(75, -54, 65);
                translation = new Vector3f(1.25F, -1.5F, 0);
                break;
        }
        // modifyPerspective writes into these same vectors, so it has to run before
        // transformAndGet reads them.
        modifyPerspective(rotation, translation, scale, type);
        return transformAndGet(rotation, translation, scale, mat);
    }

    @Override
    protected void modifyPerspective(Vector3f rotation, Vector3f translation, Vector3f scale, ItemTransforms.TransformType type)
    {
        // Display types for which type.m_111841_() is false keep the values from handlePerspective
        // unchanged.
        if (!type.m_111841_())
            return;
        // Aiming is checked before melee, so the aim pose wins while both are active.
        if (aiming)
        {
            aim(rotation, translation, scale, type);
            return;
        }
        // The melee pose applies only to the right-hand first-person view and only while melee is
        // non-zero. The left hand falls through to the base class.
        if (melee != 0 && type == ItemTransforms.TransformType.FIRST_PERSON_RIGHT_HAND)
        {
            Perspective perspective = getPerspectiveInBetween(MELEE_WITH_BAYONET_FP_ANIMATION, melee);
            // set writes into the caller's vectors rather than replacing them, which is how the
            // melee pose reaches transformAndGet.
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
        // Rotation is cleared and scale starts from ORIGINAL_FP_RIGHT's values before the slot
        // checks adjust them.
        rotation.m_122245_(0, 0, 0);
        scale.m_122245_(1.8F, 1.8F, 1.25F);
        // The dual-wield check uses the entity's m_21206_() item. The final else branch covers
        // dual wielding and every type for which m_111841_ is false.
        boolean mainHandNotDualWield = type.m_111841_() && !isDualWielding(stack, entity.m_21206_());
        if (mainHandNotDualWield)
        {
            // attachments[1] is the slot checked for scopes. When it holds Items.f_41852_, only
            // the translation changes and the scale keeps the base values.
            if (attachments[1] == Items.f_41852_)
                translation.m_122245_(-9, 2.25F, 8.25F);
            else
            {
                // Any other item in that slot sets the scale to (1, 1, 0.1) before the
                // scope-specific translation.
                scale.m_122245_(1, 1, 0.1F);
                if(attachments[1] == ModItems.MP5_SCOPE_RED_DOT.get())
                    translation.m_122245_(-8.95F, 4.66F, 8.75F);
                else if(attachments[1] == ModItems.MP5_SCOPE_2X.get())
                {
                    translation.m_122245_(-8.97F, -6.53F, 10.25F);
                    // The 2x scope also passes (3, 3, 0) to scale.m_122272_ after the (1, 1, 0.1)
                    // assignment above.
                    scale.m_122272_(3,3,0);
                }
            }
        }
        else
            translation.m_122245_(-6, 0, 4);
        // The base class's aim runs last, on the adjusted vectors.
        super.aim(rotation, translation, scale, type);
    }

    @Override
    protected ArrayList<Animation> getReloadAnimation()
    {
        // Returns the 25-tick RELOAD_ANIMATION list as this model's reload keyframes.
        return RELOAD_ANIMATION;
    }
}
