/*
 * Builds the rendered M110 from its base model plus magazine, silencer and scope quads, and places
 * the gun for each display context. m_6840_ gathers the quads and moves the magazine quads
 * according to the reload counter. handlePerspective picks a base rotation, translation and scale
 * for each transform type, then passes them to modifyPerspective. Where m_111841_ holds for the
 * type, an aiming pose beats a melee pose, which beats the superclass handling. getReloadAnimation
 * overrides the superclass hook to return this gun's reload keyframes. The reload, melee, aiming
 * and attachments state all comes from the superclass.
 */
package com.evravan.nmcguns.items.firearms.renderer.guns.m110;

import com.evravan.nmcguns.init.ModItems;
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

public class M110Model extends ModifiedGunModel {
    /**
     * Resting first-person pose. handlePerspective uses it as the first-person base, and it is
     * also the first and last reload keyframe, so a reload starts and ends at rest.
     */
    private static final Perspective ORIGINAL_FP_RIGHT = new Perspective(new Vector3f(0, 4, 0), new Vector3f(-5.5f, 4.5f, 5.5f), new Vector3f(1f, 1f, .45f));
    private static final Perspective RELOAD_1 = new Perspective(new float[] {22, 4, -19}, new float[]{-4.5f, 5.25f, 5.5f}, new float[] {1f, 1f, .45f});
    private static final Perspective RELOAD_2 = new Perspective(new float[] {22, 4, -19}, new float[]{-4.5f, 4.75f, 5.5f}, new float[] {1f, 1f, .45f});
    /**
     * Reload keyframes, ordered by their first argument from 0 to 30. RELOAD_2 repeats at 6, 10
     * and 14, so the pose stays put over that span while getMagazineQuads moves the magazine.
     */
    protected static final ArrayList<Animation> RELOAD_ANIMATION = new ArrayList<>() {{
        add(new Animation(0, ORIGINAL_FP_RIGHT));

        add(new Animation(3, RELOAD_1));
        add(new Animation(6, RELOAD_2));
        add(new Animation(10, RELOAD_2));
        add(new Animation(14, RELOAD_2));
        add(new Animation(27, RELOAD_1));

        add(new Animation(30, ORIGINAL_FP_RIGHT));
    }};

    private static final Perspective MELEE_FP = new Perspective(new float[] {20, 95, 0}, new float[] {-9.25f, 4.25f, 7.5f}, new float[] {1f, 1f, .45f});
    /**
     * Melee keyframes start and end on MELEE_FP. The middle one at 3 changes only the Y rotation,
     * from 95 to 179, and the Z translation, from 7.5 to 5.5.
     */
    private static final ArrayList<Animation> MELEE_FP_ANIMATION = new ArrayList<>() {{
        add(new Animation(0, MELEE_FP));

        add(new Animation(3, new Perspective(new float[] {20, 179, 0}, new float[] {-9f, 4.25f, 5.5f}, new float[] {1f, 1f, .45f})));

        add(new Animation(10, MELEE_FP));
    }};

    /**
     * Locations of the part models that get looks up and lays on top of the base gun quads.
     */
    public static final ModelResourceLocation MAGAZINE = new ModelResourceLocation("nmcguns:m110_magazine#inventory");
    public static final ModelResourceLocation SILENCER = new ModelResourceLocation("nmcguns:m110_silencer#inventory");
    public static final ModelResourceLocation SCOPE_4X = new ModelResourceLocation("nmcguns:m110_scope_4x#inventory");
    public static final ModelResourceLocation SCOPE_8X = new ModelResourceLocation("nmcguns:m110_scope_8x#inventory");

    public M110Model(BakedModel origin, ItemStack stack, ClientLevel world, LivingEntity entity) {
        super(origin, stack, world, entity);
    }

    @Override
    public List<BakedQuad> m_6840_(@Nullable BlockState state, @Nullable Direction side, Random rand) {
        // The base model's quads are copied into a new list so extra parts can be appended without
        // changing the list that origin returns. A request for one face gets only these base
        // quads. The magazine and attachments are added only when side is null.
        List<BakedQuad> quads = new ArrayList<>(origin.m_6840_(state, side, rand));
        if (side != null)
            return quads;

        quads.addAll(getMagazineQuads(state, rand));

        quads.addAll(getAttachments(state, rand));

        return quads;
    }

    private List<BakedQuad> getAttachments(@Nullable BlockState state, Random rand) {
        List<BakedQuad> quads = new ArrayList<>();
        // Each attachment slot is compared with the three M110 items. A slot holding anything else
        // adds nothing, and the same item in two slots would be drawn twice.
        for (Item attachment: attachments) {
            if (attachment == ModItems.M110_SILENCER.get())
                quads.addAll(get(SILENCER, state, rand));
            else if (attachment == ModItems.M110_SCOPE_4X.get())
                quads.addAll(get(SCOPE_4X, state, rand));
            else if (attachment == ModItems.M110_SCOPE_8X.get())
                quads.addAll(get(SCOPE_8X, state, rand));
        }

        return quads;
    }

    /**
     * Overridable, so a subclass can swap in another magazine model and still get the reload
     * motion in getMagazineQuads.
     */
    protected ModelResourceLocation getMagazine() {
        return MAGAZINE;
    }

    protected List<BakedQuad> getMagazineQuads(@Nullable BlockState state, Random rand) {
        return get(getMagazine(), state, rand, quad -> {
            // Offset follows the reload counter. Values 5 to 9 give a DOWN offset of 0 to 4
            // (reload 7 gives 2). Values 10 to 12 hold it at DOWN 5. Values 13 to 17 give an UP
            // offset of -5 to -1 (reload 15 gives -3). Outside 5 to 17 the quads are left in
            // place.
            if (reload >= 5 && reload < 10) {
                translateQuad(quad, Direction.DOWN, 1f * (reload - 5));
            } else if (reload >= 10 && reload < 13) {
                translateQuad(quad, Direction.DOWN, 5);
            } else if (reload >= 13 && reload < 18) {
                translateQuad(quad, Direction.UP, -5 + 1f * (reload - 13));
            }
        });
    }

    public BakedModel handlePerspective(ItemTransforms.TransformType type, PoseStack mat) {
        // Identity starting pose. Types the switch does not list fall to default and keep it.
        Vector3f rotation = new Vector3f(0, 0, 0);
        Vector3f translation = new Vector3f(0, 0, 0);
        Vector3f scale = new Vector3f(1, 1, 1);

        switch (type) {
            case THIRD_PERSON_LEFT_HAND:
            case THIRD_PERSON_RIGHT_HAND:
                rotation = new Vector3f(0, 0, 0);
                translation = new Vector3f(-2.5f, -.75f, -3f);
                scale = new Vector3f(1.225f, 1.225f, 1.1f);
                break;

            case FIRST_PERSON_LEFT_HAND:
            case FIRST_PERSON_RIGHT_HAND:
                // Both hands share the same resting pose. modifyPerspective and aim later write
                // into these vectors in place through set and setY.
                rotation = ORIGINAL_FP_RIGHT.rotation.m_122281_();
                translation = ORIGINAL_FP_RIGHT.translation.m_122281_();
                scale = ORIGINAL_FP_RIGHT.scale.m_122281_();
                break;

            case FIXED:
                rotation =  new Vector3f(0, -90, 0);
                break;

            case GUI:
                rotation = new Vector3f(63, -41, 77);
                translation = new Vector3f(1.25f, 0.5f, 0);
                scale = vector3f(0.6f);
                break;

            default:
                break;
        }

        // Runs after the per-type base is chosen, so aiming and melee poses can replace it.
        modifyPerspective(rotation, translation, scale, type);

        Transformation transformationMatrix = getTransformationMatrix(rotation, translation, scale);
        // Pushing is skipped for an identity transform. The model itself is returned, so rendering
        // goes on with these quads.
        if (!transformationMatrix.isIdentity())
            transformationMatrix.push(mat);

        return this;
    }

    @Override
    protected void modifyPerspective(Vector3f rotation, Vector3f translation, Vector3f scale, ItemTransforms.TransformType type) {
        // Acts only when m_111841_ holds for the type; otherwise the vectors keep the switch
        // values. A melee value of zero falls through to the superclass.
        if (type.m_111841_()) {
            if (aiming) {
                aim(rotation, translation, scale, type);
            } else if (melee != 0) {
                // The melee counter picks a pose from MELEE_FP_ANIMATION, and that pose replaces
                // all three vectors.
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
        // attachments[1] holds the scope; an empty slot means aiming down the plain sights
        if (attachments[1] == Items.f_41852_) {
            // Only the Y rotation is changed. X and Z keep the values passed in.
            rotation.setY(-0.8f);
            translation.m_122245_(-9f, 5.75f, 7.25f);
            scale.m_122245_(1f, 1f, 0.45f);
        } else {
            // Each scope gets its own Y rotation and translation. A scope-slot item other than
            // these two changes neither of them and gets only the scale set below.
            if (attachments[1] == ModItems.M110_SCOPE_4X.get()) {
                rotation.setY(-1.25f);
                translation.m_122245_(-8.848f, -5.585f, 8.5f);
            } else if (attachments[1] == ModItems.M110_SCOPE_8X.get()) {
                rotation.setY(-0.35f);
                translation.m_122245_(-9.22f, -5.185f, 8.5f);
                scale.m_122245_(1f, 1f, 0.4f);
            }
            scale.m_122245_(4f, 4f, 0.1f);
        }

        // The superclass aim runs last, on this gun's adjusted vectors.
        super.aim(rotation, translation, scale, type);
    }

    @Override
    protected ArrayList<Animation> getReloadAnimation() {
        return RELOAD_ANIMATION;
    }
}
