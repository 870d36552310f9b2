/*
 * Renders a launcher whose rocket model is added to the base quads for the null side. The rocket
 * is hidden when reload is at most 10 and the stack's "ammo" value is at most 0, and it slides
 * into place while reload runs from 10 to 40. handlePerspective sets vectors for each type.
 * modifyPerspective replaces them with the aim pose when type.m_111841_() is true and aiming is
 * set, and otherwise defers to the superclass.
 */
package com.evravan.nmcguns.items.firearms.renderer.guns.rockets;

import com.evravan.nmcguns.items.firearms.renderer.guns.Animation;
import com.evravan.nmcguns.items.firearms.renderer.guns.ModifiedGunModel;
import com.evravan.nmcguns.items.firearms.renderer.guns.Perspective;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Vector3f;

import java.util.ArrayList;
import java.util.Collections;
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

public class JavelinModel extends ModifiedGunModel {
    private static final Perspective ORIGINAL_FP_RIGHT = new Perspective(
            vector3f(0),
            new Vector3f(
                    -6.0f,
                    2.25f,
                    6.0f
            ),
            vector3f(1)
    );
    private static final Perspective RELOAD_1 = new Perspective(
            new float[]{
                    68,
                    -38,
                    0
            },
            new float[]{
                    -13f,
                    -0.75f,
                    3.25f
            },
            new float[]{
                    1,
                    1,
                    1
            }
    );
    /**
     * RELOAD_1 is held from count 10 to 40, the same span over which getRocketQuads moves the
     * rocket into place; the list ends back at ORIGINAL_FP_RIGHT at 50.
     */
    protected static final ArrayList<Animation> RELOAD_ANIMATION = new ArrayList<>() {{
        add(new Animation(0, ORIGINAL_FP_RIGHT));
        add(new Animation(10, RELOAD_1));
        add(new Animation(40, RELOAD_1));
        add(new Animation(50, ORIGINAL_FP_RIGHT));
    }};
    public static final ModelResourceLocation ROCKET = new ModelResourceLocation("nmcguns:fgm_148_javelin_rocket#inventory");

    public JavelinModel(BakedModel origin, ItemStack stack, @Nullable ClientLevel world, @Nullable LivingEntity entity) {
        super(origin, stack, world, entity);
    }

    @Override
    public List<BakedQuad> m_6840_(@Nullable BlockState state, @Nullable Direction side, Random rand) {
        // Copied so the rocket quads can be added without altering origin's list; non-null sides
        // return only the base quads.
        List<BakedQuad> quads = new ArrayList<>(origin.m_6840_(state, side, rand));
        if(side != null) {
            return quads;
        }
        quads.addAll(getRocketQuads(state, rand));
        return quads;
    }

    protected ModelResourceLocation getRocket() {
        return ROCKET;
    }

    protected List<BakedQuad> getRocketQuads(@Nullable BlockState state, Random rand) {
        // Once reload is above 10 the rocket is drawn even when the "ammo" value is zero. Example:
        // reload 0 with ammo 0 returns no quads, while reload 15 with ammo 0 returns them.
        if(reload <= 10 && stack.m_41784_().m_128451_("ammo") <= 0) {
            return Collections.emptyList();
        }
        return get(getRocket(), state, rand, (quad) -> {
            // Over the 30 counts after 10 the offsets shrink linearly. Reload 10 gives south -7
            // and down -5, reload 25 gives -3.5 and -2.5, and reload 39 gives about -0.23 and
            // -0.17. Counts 1 to 9 go past the start, e.g. reload 5 gives south about -8.17.
            if(reload > 0 && reload < 40) {
                translateQuad(quad, Direction.SOUTH, -7 + (float) (7.0/30.0) * (reload - 10));
                translateQuad(quad, Direction.DOWN, -5 + (float) (5.0/30.0) * (reload - 10));
            }
        });
    }

    /**
     * Types without a case, such as GUI and GROUND, keep zero rotation, zero translation and unit
     * scale before modifyPerspective runs.
     */
    public BakedModel handlePerspective(ItemTransforms.TransformType type, PoseStack mat) {
        Vector3f rotation = new Vector3f(0,0,0);
        Vector3f translation = new Vector3f(0,0,0);
        Vector3f scale = new Vector3f(1,1,1);
        switch(type) {
            case THIRD_PERSON_LEFT_HAND:
            case THIRD_PERSON_RIGHT_HAND:
                translation = new Vector3f(-4.25f, 2.25f, 4);
                break;
            case FIRST_PERSON_LEFT_HAND:
            case FIRST_PERSON_RIGHT_HAND:
                rotation = ORIGINAL_FP_RIGHT.rotation.m_122281_();
                translation = ORIGINAL_FP_RIGHT.translation.m_122281_();
                scale = ORIGINAL_FP_RIGHT.scale.m_122281_();
                break;
            case FIXED:
                translation = new Vector3f(0,0.75f,0);
                break;
            default:
                break;
        }
        modifyPerspective(rotation, translation, scale, type);
        return transformAndGet(rotation, translation, scale, mat);
    }

    @Override
    protected void modifyPerspective(Vector3f rotation, Vector3f translation, Vector3f scale, ItemTransforms.TransformType type) {
        // Only aiming replaces the vectors here; there is no melee or fire pose, so every other
        // case goes to the four-argument superclass method.
        if(type.m_111841_()) {
            if(aiming) {
                aim(rotation, translation, scale, type);
            } else {
                super.modifyPerspective(rotation, translation, scale, type);
            }
        }
    }

    @Override
    protected void aim(Vector3f rotation, Vector3f translation, Vector3f scale, ItemTransforms.TransformType type) {
        rotation.m_122245_(0,0,0);
        translation.m_122245_(-7.35f, 7.95f, 9.5f);
        scale.m_122245_(1,1,0.5f);
        // First-person left hand also shifts translation by -3.2 on x through m_122272_ before the
        // superclass aim runs.
        if(type == ItemTransforms.TransformType.FIRST_PERSON_LEFT_HAND) {
            translation.m_122272_(-3.2f, 0,0);
        }
        super.aim(rotation, translation, scale, type);
    }

    @Override
    protected ArrayList<Animation> getReloadAnimation() {
        return RELOAD_ANIMATION;
    }
}
