/*
 * Pistol variant of the gun model that replaces the default fire tilt with a short recoil
 * animation. While reloading, it uses the reload keyframes just as the base class does. Otherwise
 * a nonzero fire value looks up FIRE_ANIMATION and applies the result to the vectors through
 * m_122253_.
 */
package com.evravan.nmcguns.items.firearms.renderer.guns;

import com.evravan.nmcguns.items.firearms.gun.FirearmItem;
import com.mojang.math.Vector3f;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public abstract class ModifiedPistolModel extends ModifiedGunModel {

    public ModifiedPistolModel(BakedModel origin, ItemStack stack, ClientLevel world, LivingEntity entity) {
        super(origin, stack, world, entity);
    }

    /**
     * Two keyframes shared by every pistol model: a zero pose at tick 0, and at tick 2 a value of
     * 25 on the first rotation component with -0.5 on the second and third translation components.
     */
    private final static List<Animation> FIRE_ANIMATION = new ArrayList<Animation>() {{
        add(new Animation(0,
                new Perspective(
                        new float[]{0, 0, 0},
                        new float[]{0, 0, 0},
                        new float[]{0, 0, 0})
        ));
        add(new Animation(2,
                new Perspective(
                        new float[]{25, 0, 0},
                        new float[]{0, -0.5f, -0.5f},
                        new float[]{0, 0, 0})
        ));
    }};

    @Override
    protected void modifyPerspective(Vector3f rotation, Vector3f translation, Vector3f scale, ItemTransforms.TransformType type, boolean shouldTiltDefault) {
        if (type == getMainHandType() || (FirearmItem.canDualWield(this.stack) && type == getOffHandType())) {
            if (this.reload != 0) {
                Perspective perspective = getPerspectiveInBetween(getReloadAnimation(), this.reload);
                rotation.set(perspective.getRotation());
                translation.set(perspective.getTranslation());
                scale.set(perspective.getScale());
            } else if (this.fire != 0) {
                // Going from the tick-0 frame to the tick-2 frame,
                // Animation.getPerspectiveInBetween at fire 1 computes f = (1 - 0) / 2 = 0.5,
                // which is halfway to the recoil pose.
                Perspective perspective = getPerspectiveInBetween(FIRE_ANIMATION, this.fire);
                rotation.m_122253_(perspective.rotation);
                translation.m_122253_(perspective.translation);
                scale.m_122253_(perspective.scale);
            }
        }
    }
}
