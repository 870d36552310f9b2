/*
 * Renders a launcher whose rocket model is added to the base quads for the null side. The rocket
 * is hidden when reload is at most 10 and the "ammo" value is at most 0, and it moves only along
 * south while reload is 1 to 39. handlePerspective gives each listed view its own scale.
 * modifyPerspective swaps in the aim pose when type.m_111841_() is true and aiming is set.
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

public class RPG7Model extends ModifiedGunModel {
    /**
     * Default first-person pose with scale 4, 4, 2.25. RELOAD_1 keeps the same scale, so only
     * rotation and translation change during reload.
     */
    private static final Perspective ORIGINAL_FP_RIGHT = new Perspective(vector3f(0),
            new Vector3f(-1.75f, 2.25f, 4.5f), new Vector3f(4f, 4f, 2.25f));
    private static final Perspective RELOAD_1 = new Perspective(new float[]{31, -73, 18}, new float[]{-9f, 0f, 4.5f},
            new float[]{4f, 4f, 2.25f});
    /**
     * Counts 0, 6, 44, 50: RELOAD_1 holds from 6 to 44, while getRocketQuads moves the rocket only
     * between reload 10 and 40, inside that hold.
     */
    protected static final ArrayList<Animation> RELOAD_ANIMATION = new ArrayList<>() {{
        add(new Animation(0, ORIGINAL_FP_RIGHT));
        add(new Animation(6, RELOAD_1));
        add(new Animation(44, RELOAD_1));
        add(new Animation(50, ORIGINAL_FP_RIGHT));
    }};
    public static final ModelResourceLocation ROCKET = new ModelResourceLocation("nmcguns:rpg_7_rocket#inventory");

    public RPG7Model(BakedModel origin, ItemStack stack, @Nullable ClientLevel world, @Nullable LivingEntity entity) {
        super(origin, stack, world, entity);
    }

    @Override
    public List<BakedQuad> m_6840_(@Nullable BlockState state, @Nullable Direction side, Random rand) {
        // Copied so the rocket quads can be added without altering origin's list; non-null sides
        // get only the base quads.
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
        // Once reload is above 10 the rocket shows regardless of ammo. Example: reload 0 with ammo
        // 0 returns nothing, while reload 20 with ammo 0 returns the rocket.
        if(reload <= 10 && stack.m_41784_().m_128451_("ammo") <= 0) {
            return Collections.emptyList();
        }
        return get(getRocket(), state, rand, (quad) -> {
            // South offset only, from -7 at reload 10 to -3.5 at 25 and about -0.23 at 39. Reload
            // 5 gives about -8.17.
            if(reload > 0 && reload < 40) {
                translateQuad(quad, Direction.SOUTH, -7 + (float) (7.0/30.0) * (reload - 10));
            }
        });
    }

    /**
     * THIRD_PERSON, GROUND, FIXED and GUI set scales of 3.25, 2.5, 2.5 and 2. Any type without a
     * case keeps unit scale with no rotation or translation.
     */
    public BakedModel handlePerspective(ItemTransforms.TransformType type, PoseStack mat) {
        Vector3f rotation = new Vector3f(0,0,0);
        Vector3f translation = new Vector3f(0,0,0);
        Vector3f scale = new Vector3f(1,1,1);
        switch(type) {
            case THIRD_PERSON_LEFT_HAND:
            case THIRD_PERSON_RIGHT_HAND:
                translation = new Vector3f(-1, -0.5f, 7);
                scale = vector3f(3.25f);
                break;
            case FIRST_PERSON_LEFT_HAND:
            case FIRST_PERSON_RIGHT_HAND:
                rotation = ORIGINAL_FP_RIGHT.rotation.m_122281_();
                translation = ORIGINAL_FP_RIGHT.translation.m_122281_();
                scale = ORIGINAL_FP_RIGHT.scale.m_122281_();
                break;
            case GROUND:
                scale = vector3f(2.5f);
                break;
            case FIXED:
                rotation = new Vector3f(0,90,0);
                translation = new Vector3f(-2,0, -0.75f);
                scale = vector3f(2.5f);
                break;
            case GUI:
                rotation = new Vector3f(67, 128, -49);
                translation = new Vector3f(-0.5f,-1,0);
                scale = vector3f(2);
                break;
            default:
                break;
        }
        modifyPerspective(rotation, translation, scale, type);
        return transformAndGet(rotation, translation, scale, mat);
    }

    @Override
    protected void modifyPerspective(Vector3f rotation, Vector3f translation, Vector3f scale, ItemTransforms.TransformType type) {
        // Vectors change only when type.m_111841_() is true: the aim pose when aiming, otherwise
        // the four-argument superclass method.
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
        rotation.m_122245_(5f,0,0);
        translation.m_122245_(-8.395f, 4.8f, 8);
        scale.m_122245_(3,3,1.5f);
        // First-person left hand also shifts translation by -1.2 on x through m_122272_ before the
        // superclass aim runs.
        if(type == ItemTransforms.TransformType.FIRST_PERSON_LEFT_HAND) {
            translation.m_122272_(-1.2f, 0,0);
        }
        super.aim(rotation, translation, scale, type);
    }

    @Override
    protected ArrayList<Animation> getReloadAnimation() {
        return RELOAD_ANIMATION;
    }
}
