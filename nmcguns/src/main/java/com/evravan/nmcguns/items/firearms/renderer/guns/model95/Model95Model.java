/*
 * Renders this rifle item on top of ModifiedGunModel. For the unculled request, m_6840_ adds
 * attachment models picked from the inherited attachments array and a bolt model that slides
 * during the reload. handlePerspective picks a pose for each view type and passes the real type to
 * the overridden modifyPerspective. For first-person types, that method gives aiming priority over
 * melee and otherwise falls back to the base reload and fire handling. aim sets the sight pose
 * from whatever item sits in attachment slot 1.
 */
package com.evravan.nmcguns.items.firearms.renderer.guns.model95;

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

public class Model95Model extends ModifiedGunModel {

    /**
     * Resting first-person pose: the start and end reload keyframe and the pose both first-person
     * hands take in handlePerspective.
     */
    private static final Perspective ORIGINAL_FP_RIGHT = new Perspective(new Vector3f(0F, -5F, 0F),
            new Vector3f(-4F, 5.75F, 3F), new Vector3f(1F, 1F, .65F));

    private static final Perspective MELEE_FP = new Perspective(new float[]{10F, 98F, 0F},
            new float[]{-8.25F, 6.5F, 8.5F}, new float[]{1F, 1F, .5F});

    /**
     * Melee swing keyframes at 0, 3 and 10. The middle pose turns Y from 98 to 179 and back, and
     * modifyPerspective samples it at the current melee value.
     */
    private static final ArrayList<Animation> MELEE_FP_ANIMATION = new ArrayList<Animation>() {{

        add(new Animation(0, MELEE_FP));
        add(new Animation(3, new Perspective(new float[]{10F, 179F, 0F},
                new float[]{-9.25F, 7F, 5.5F}, new float[]{1F, 1F, .5F})));
        add(new Animation(10, MELEE_FP));
    }};

    /**
     * The keyframes at 3 and 17 hold the same tilted pose, so the gun stays lowered through the
     * middle of the 20-step reload while getBoltQuads works the bolt.
     */
    private static final ArrayList<Animation> RELOAD_ANIMATION = new ArrayList<Animation>() {{

        add(new Animation(0, ORIGINAL_FP_RIGHT));
        add(new Animation(3, new Perspective(new float[]{-29F, 0F, 0F},
                new float[]{-5.75F, 5F, 5F}, new float[]{1F, 1F, .5F})));
        add(new Animation(17, new Perspective(new float[]{-29F, 0F, 0F},
                new float[]{-5.75F, 5F, 5F}, new float[]{1F, 1F, .5F})));
        add(new Animation(20, ORIGINAL_FP_RIGHT));
    }};

    private static final Perspective LEFT_HAND_FP = new Perspective(new float[]{0F, 0F, 41F},
            new float[]{0F, -.65F, -.025F}, new float[]{1F, 1F, 1F});

    private static final Perspective LEFT_HAND_FP_2 = new Perspective(new float[]{0F, 0F, 41F},
            new float[]{-.05F, -.8F, -.15F}, new float[]{1F, 1F, 1F});

    /**
     * The left hand holds still until 3, shifts to LEFT_HAND_FP_2 at 9, and is back by 14,
     * matching the bolt's travel in getBoltQuads.
     */
    public static final ArrayList<Animation> LEFT_HAND_RELOAD_ANIMATION = new ArrayList<Animation>() {{

        add(new Animation(0, LEFT_HAND_FP));
        add(new Animation(3, LEFT_HAND_FP));
        add(new Animation(9, LEFT_HAND_FP_2));
        add(new Animation(14, LEFT_HAND_FP));
        add(new Animation(20, LEFT_HAND_FP));
    }};

    public static final ModelResourceLocation SILENCER = new ModelResourceLocation("nmcguns:model95_silencer#inventory");
    public static final ModelResourceLocation SCOPE_6X = new ModelResourceLocation("nmcguns:model95_scope_6x#inventory");
    public static final ModelResourceLocation SCOPE_10X = new ModelResourceLocation("nmcguns:model95_scope_10x#inventory");

    public static final ModelResourceLocation BOLT = new ModelResourceLocation("nmcguns:model95/model95_bolt#inventory");
    public static final ModelResourceLocation COMPENSATOR = new ModelResourceLocation("nmcguns:model95/model95_compensator#inventory");


    public Model95Model(BakedModel origin, ItemStack stack, ClientLevel world, LivingEntity entity) {

        super(origin, stack, world, entity);
    }

    @Override
    public List<BakedQuad> m_6840_(@Nullable BlockState state, @Nullable Direction side, Random rand) {

        List<BakedQuad> quads = new ArrayList<>(origin.m_6840_(state, side, rand));
        // Per-face requests get only the base quads, so attachments and bolt are added once, to
        // the unculled list, and not repeated for every face direction.
        if (side != null) {

            return quads;
        }

        quads.addAll(getAttachments(state, rand));
        quads.addAll(getBoltQuads(state, rand));

        return quads;
    }

    private List<BakedQuad> getAttachments(@Nullable BlockState state, Random rand)
    {
        List<BakedQuad> quads = new ArrayList<>();

        // The compensator is drawn only when slot 2 holds Items.f_41852_; any other item in that
        // slot leaves it off.
        if(attachments[2] == Items.f_41852_)
        {
            quads.addAll(get(COMPENSATOR, state, rand));
        }

        // Every slot is checked for the silencer and both scopes, so a matching item in any slot
        // adds its model, and the same item in two slots adds it twice.
        for (Item attachment : attachments) {
            if (attachment == ModItems.MODEL95_SILENCER.get()) {

                quads.addAll(get(SILENCER, state, rand));
            } else if (attachment == ModItems.MODEL95_SCOPE_6X.get()) {

                quads.addAll(get(SCOPE_6X, state, rand));
            } else if (attachment == ModItems.MODEL95_SCOPE_10X.get()) {

                quads.addAll(get(SCOPE_10X, state, rand));
            }
        }

        return quads;
    }

    private List<BakedQuad> getBoltQuads(@Nullable BlockState state, Random rand)
    {
        // The bolt moves along SOUTH at 2/7 per step from reload 3 to 9 (12/7 at reload 9). From
        // 10 to 14 it takes a negative amount along NORTH that shrinks by 0.4 per step (-2 at 10,
        // -0.4 at 14). Outside 3 to 14 it is not moved.
        return get(BOLT, state, rand, quad -> {
            if(reload >= 3 && reload < 10)
            {
                translateQuad(quad, Direction.SOUTH, (2f / 7f) * (reload - 3));
            }
            else if(reload >= 10 && reload < 15)
            {
                translateQuad(quad, Direction.NORTH, -2f + (2f / 5f) * (reload - 10));
            }
        });
    }

    /**
     * Only the compensator and bolt locations are registered here; the silencer and scope
     * locations are fetched through get as they stand.
     */
    public static void addSpecialModels() {
        // Handle special models
        ForgeModelBakery.addSpecialModel(COMPENSATOR);
        ForgeModelBakery.addSpecialModel(BOLT);
    }

    public BakedModel handlePerspective(ItemTransforms.TransformType type, PoseStack mat) {

        // Identity defaults, kept by view types the switch does not list.
        Vector3f rotation = new Vector3f(0.0F, 0.0F, 0.0F);
        Vector3f translation = new Vector3f(0.0F, 0.0F, 0.0F);
        Vector3f scale = new Vector3f(1.0F, 1.0F, 1.0F);

        switch(type)
        {
            case THIRD_PERSON_LEFT_HAND:
            case THIRD_PERSON_RIGHT_HAND:
                rotation = new Vector3f(0f, 0f, 0f);
                translation = new Vector3f(-2.25f, 1.25F, -1.5F);
                scale = new Vector3f(1.1F, 1.1F, 0.975F);
                break;
            case FIRST_PERSON_LEFT_HAND:
            case FIRST_PERSON_RIGHT_HAND:
                rotation = ORIGINAL_FP_RIGHT.rotation.m_122281_();
                translation = ORIGINAL_FP_RIGHT.translation.m_122281_();
                scale = ORIGINAL_FP_RIGHT.scale.m_122281_();
                break;
            case FIXED:
                rotation = new Vector3f(0f, -90f, 0f);
                break;
            case GUI:
                rotation = new Vector3f(63F, -41F, 77F);
                translation = new Vector3f(-1.5F, -.25F, 0F);
                scale = vector3f(.6F);
                break;
        }

        // Unlike the fixed first-person type some guns pass, the real type is given here, so the
        // aim, melee and fire handling below only acts when that type passes m_111841_.
        modifyPerspective(rotation, translation, scale, type);

        return transformAndGet(rotation, translation, scale, mat);
    }

    @Override
    protected void modifyPerspective(Vector3f rotation, Vector3f translation, Vector3f scale,
                                     ItemTransforms.TransformType type) {

        // Aiming wins over a melee swing, and a non-zero melee wins over the base reload and fire
        // pose. The base call receives fire > 17 as its extra flag.
        if (type.m_111841_()) {
            if (aiming) {
                aim(rotation, translation, scale, type);
            } else if (melee != 0) {
                Perspective perspective = getPerspectiveInBetween(MELEE_FP_ANIMATION, melee);
                rotation.set(perspective.getRotation());
                translation.set(perspective.getTranslation());
                scale.set(perspective.getScale());

            } else {
                super.modifyPerspective(rotation, translation, scale, type, fire > 17);
            }
        }
    }

    @Override
    protected void aim(Vector3f rotation, Vector3f translation, Vector3f scale,
                       ItemTransforms.TransformType type) {

        // With slot 1 holding Items.f_41852_ the gun gets its own sight values. For any other item
        // the scale becomes (4, 4, 0.1), though only the two scopes change rotation and
        // translation. The scopes share one translation and differ only in Y rotation.
        if(attachments[1] == Items.f_41852_)
        {
            rotation.setY(-1.25F);
            translation.m_122245_(-8.9F, 7.425F, 8.25F);
            scale.m_122245_(1, 1, .5F);
        }
        else
        {
            if(attachments[1] == ModItems.MODEL95_SCOPE_6X.get())
            {
                rotation.setY(-1.25F);
                translation.m_122245_(-8.59F, 1.71F, 8.5F);
            }
            else if(attachments[1] == ModItems.MODEL95_SCOPE_10X.get())
            {
                rotation.setY(-.5F);
                translation.m_122245_(-8.59F, 1.71F, 8.5F);
            }
            scale.m_122245_(4, 4, .1F);
        }

        // The inherited aim runs after the slot-specific values are set, so it works from them.
        super.aim(rotation, translation, scale, type);
    }

    @Override
    protected ArrayList<Animation> getReloadAnimation() {

        return RELOAD_ANIMATION;
    }
}
