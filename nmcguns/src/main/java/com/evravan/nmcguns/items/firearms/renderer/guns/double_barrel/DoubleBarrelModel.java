/*
 * Builds the double-barrel shotgun's item model on top of ModifiedGunModel. m_6840_ starts from
 * the base model's quads and, for the null-side request, appends a barrel part chosen by the
 * reload tick plus the quads of any fitted attachment. handlePerspective picks a base rotation,
 * translation and scale for each transform type. It lets modifyPerspective replace them for
 * first-person aiming, melee or the inherited behaviour, then hands the result to transformAndGet.
 * The reload, melee and left-hand timings are static lists of Animation keyframes keyed by tick
 * and shared by every instance, and addSpecialModels registers the two barrel locations.
 */
package com.evravan.nmcguns.items.firearms.renderer.guns.double_barrel;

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

public class DoubleBarrelModel extends ModifiedGunModel {

    /**
     * Resting first-person pose. handlePerspective uses it for both first-person hands, and it is
     * also the first and last reload keyframe, so a reload begins and ends at the pose the gun is
     * normally held in.
     */
    private static final Perspective ORIGINAL_FP_RIGHT = new Perspective(
            vector3f(0.0f),
            new Vector3f(-3.75F, 3.5F, 3.75F),
            new Vector3f(1.0f, 1.0f, 0.6f));

    /**
     * Tilted reload pose: rotated -15 on the first axis, and shifted from x -3.75 to -4.5 and from
     * y 3.5 to 2.75 compared with the resting pose.
     */
    private static final Perspective RELOAD_1 = new Perspective(new float[]{-15F, 0, 0}, new float[]{-4.5F, 2.75F, 3.75F}, new float[]{1F, 1F, 0.6F});

    /**
     * Reload keyframes: 3 ticks from rest into RELOAD_1, held from tick 3 to 27, then 3 ticks back
     * to rest at tick 30. getReloadAnimation returns this list and every instance shares it, so
     * editing it changes all double-barrel models.
     */
    protected static final ArrayList<Animation> RELOAD_ANIMATION = new ArrayList<Animation>() {
        {
            add(new Animation(0, ORIGINAL_FP_RIGHT));
            add(new Animation(3, RELOAD_1));
            add(new Animation(27, RELOAD_1));
            add(new Animation(30, ORIGINAL_FP_RIGHT));
        }
    };

    private static final Perspective MELEE_FP = new Perspective(new float[]{50F, 95F, 0F}, new float[]{-10F, -0.5F, 0F}, new float[]{1.25F, 1.25F, 0.75F});

    /**
     * Melee keyframes over 10 ticks. From MELEE_FP the second rotation value goes from 95 to 175
     * by tick 3 with a small drop in y, then returns to MELEE_FP by tick 10. modifyPerspective
     * reads this list with the current melee value.
     */
    private static final ArrayList<Animation> MELEE_FP_ANIMATION = new ArrayList<Animation>() {
        {
            add(new Animation(0, MELEE_FP));
            add(new Animation(3, new Perspective(new float[]{50F, 175F, 0F}, new float[]{-10F, -1.25F, 0F}, new float[]{1.25F, 1.25F, 0.75F})));
            add(new Animation(10, MELEE_FP));
        }
    };

    private static final Perspective LEFT_HAND_HIDE = new Perspective(new float[]{-20F, 0F, 61F}, new float[]{0.45F, -0.5F, 0.1F}, new float[]{0.55F, 0.925F, 0.7F});

    /**
     * Left-hand keyframes over the same 30 ticks as the reload. The hand stays at LEFT_HAND_HIDE
     * until tick 12 and reaches a pose shifted to x 0.075, y -0.275, z -0.1 at tick 19. It is back
     * at LEFT_HAND_HIDE by 26 and stays there to 30.
     */
    public static final ArrayList<Animation> LEFT_HAND_ANIMATION_FP = new ArrayList<Animation>() {
        {
            add(new Animation(0, LEFT_HAND_HIDE));
            add(new Animation(12, LEFT_HAND_HIDE));
            add(new Animation(19, new Perspective(new float[]{-20F, 0F, 61F}, new float[]{0.075F, -0.275F, -0.1F}, new float[]{0.55F, 0.925F, 0.7F})));
            add(new Animation(26, LEFT_HAND_HIDE));
            add(new Animation(30, LEFT_HAND_HIDE));
        }
    };

    public static final ModelResourceLocation DOUBLE_BARREL_TACTICAL_FLASHLIGHT = new ModelResourceLocation("nmcguns:double_barrel_tactical_flashlight#inventory");
    public static final ModelResourceLocation DOUBLE_BARREL_SCOPE_RED_DOT = new ModelResourceLocation("nmcguns:double_barrel_scope_red_dot#inventory");
    /**
     * The two barrel parts sit in a double_barrel subfolder and are the only locations here that
     * addSpecialModels registers; getBarrelQuads switches between them.
     */
    public static final ModelResourceLocation DOUBLE_BARREL_BARREL = new ModelResourceLocation("nmcguns:double_barrel/double_barrel_barrel#inventory");
    public static final ModelResourceLocation DOUBLE_BARREL_BARREL_FLIPPED = new ModelResourceLocation("nmcguns:double_barrel/double_barrel_barrel_flipped#inventory");

    public DoubleBarrelModel(BakedModel origin, ItemStack stack, ClientLevel pLevel, LivingEntity pEntity) {
        super(origin, stack, pLevel, pEntity);
    }

    @Override
    public List<BakedQuad> m_6840_(@Nullable BlockState state, @Nullable Direction side, Random rand) {
        // The base quads go into a new list so the parts added below never enter the origin
        // model's own list.
        List<BakedQuad> quads = new ArrayList<>(origin.m_6840_(state, side, rand));

        // Side-specific requests get only the base quads; the barrel and attachments are appended
        // once, to the null-side request.
        if (side != null)
            return quads;

        quads.addAll(getBarrelQuads(state, rand));
        quads.addAll(getAttachments(state, rand));

        return quads;
    }

    /**
     * Collects quads for each recognised item in attachments. Items matching neither attachment
     * add nothing, and the same item listed twice adds its quads twice.
     */
    private List<BakedQuad> getAttachments(@Nullable BlockState state, Random rand) {
        List<BakedQuad> quads = new ArrayList<>();

        // While a reload runs (reload not 0), no attachment is drawn at all.
        if (reload != 0)
            return quads;

        for (Item attachment : attachments) {
            if (attachment == ModItems.DOUBLE_BARREL_TACTICAL_FLASHLIGHT.get()) {
                quads.addAll(get(DOUBLE_BARREL_TACTICAL_FLASHLIGHT, state, rand));
            } else if (attachment == ModItems.DOUBLE_BARREL_SCOPE_RED_DOT.get()) {
                quads.addAll(get(DOUBLE_BARREL_SCOPE_RED_DOT, state, rand));
            }
        }

        return quads;
    }

    private List<BakedQuad> getBarrelQuads(BlockState state, Random rand) {
        // Default barrel. For example, reload 1 and 28 keep this one, while 2 and 27 take the
        // flipped one below.
        ModelResourceLocation loc = DOUBLE_BARREL_BARREL;

        // Barrel swaps to the flipped model for reload ticks 2 to 27, starting just before the 3 to
        // 27 hold of RELOAD_1, so the gun is already tilting when the barrel opens and back to rest
        // by tick 30.
        if (reload >= 2 && reload < 28)
            loc = DOUBLE_BARREL_BARREL_FLIPPED;

        return get(loc, state, rand);
    }

    /**
     * Registers both barrel locations with ForgeModelBakery so they are baked as standalone
     * models; the attachment locations are not added here.
     */
    public static void addSpecialModels() {
        ForgeModelBakery.addSpecialModel(DOUBLE_BARREL_BARREL);
        ForgeModelBakery.addSpecialModel(DOUBLE_BARREL_BARREL_FLIPPED);
    }

    public BakedModel handlePerspective(ItemTransforms.TransformType type, PoseStack mat) {
        // Every transform starts from no rotation, no translation and unit scale; types the switch
        // does not name, including GROUND, keep these values.
        Vector3f rotation = new Vector3f(0, 0, 0);
        Vector3f translation = new Vector3f(0, 0, 0);
        Vector3f scale = new Vector3f(1, 1, 1);

        switch (type) {
            case THIRD_PERSON_LEFT_HAND:
            case THIRD_PERSON_RIGHT_HAND:
                translation = new Vector3f(-1.75F, -1, -5.25F);
                scale = new Vector3f(1.075F, 1.075F, 0.95F);
                break;
            case FIRST_PERSON_LEFT_HAND:
            case FIRST_PERSON_RIGHT_HAND:
                // Both first-person hands take the resting pose from ORIGINAL_FP_RIGHT, matching
                // the start and end of RELOAD_ANIMATION.
                rotation = ORIGINAL_FP_RIGHT.rotation.m_122281_();
                translation = ORIGINAL_FP_RIGHT.translation.m_122281_();
                scale = ORIGINAL_FP_RIGHT.scale.m_122281_();
                break;
            case FIXED:
                rotation = new Vector3f(0, 90, 0);
                break;
            case GUI:
                rotation = new Vector3f(115, -45, 105);
                translation = new Vector3f(1, 1.25F, 0);
                scale = vector3f(0.55f);
                break;
            default:
                break;
        }

        // Runs before transformAndGet so that aiming, melee or inherited changes to the three
        // vectors are what reach the pose stack.
        modifyPerspective(rotation, translation, scale, type);

        return transformAndGet(rotation, translation, scale, mat);
    }

    @Override
    protected void modifyPerspective(Vector3f rotation, Vector3f translation, Vector3f scale, ItemTransforms.TransformType type) {
        // Only types for which type.m_111841_() holds are changed. Aiming wins over melee, and
        // melee over the inherited behaviour, so a melee while aiming shows the aim pose.
        if (type.m_111841_()) {
            if (aiming) {
                aim(rotation, translation, scale, type);
            } else if (melee != 0) {
                // Melee overwrites all three vectors with the pose for the current melee tick,
                // discarding what handlePerspective set. For example, at tick 3 the rotation is
                // 50, 175, 0.
                Perspective perspective = getPerspectiveInBetween(MELEE_FP_ANIMATION, melee);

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
        // Slot 1 of attachments decides the aim offset. When it holds Items.f_41852_ the gun is
        // placed at translation -9, 6, 5; otherwise the sight values with a z scale of 0.1 are
        // used. Both are written before super.aim runs.
        if (attachments[1] == Items.f_41852_) {
            translation.m_122245_(-9F, 6F, 5F);
        } else {
            translation.m_122245_(-8.985F, 5.55F, 7.5F);
            scale.m_122245_(1F, 1, 0.1f);
        }

        if (type == ItemTransforms.TransformType.FIRST_PERSON_LEFT_HAND) {
            translation.m_122272_(0, 0, 0);
        }

        super.aim(rotation, translation, scale, type);
    }

    @Override
    protected ArrayList<Animation> getReloadAnimation() {
        return RELOAD_ANIMATION;
    }
}
