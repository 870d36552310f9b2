// Plain stand-in of Forge's net.minecraftforge.event.entity.living.LivingKnockBackEvent (host class, not Forge's code).
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Cancelable;

// Fired from LivingEntity's knock-back; cancelled: no knock-back.
@Cancelable
public class LivingKnockBackEvent extends LivingEvent {
    /**
     * Unlike Forge, there are no setters or original values.
     */
    protected float strength;
    protected double ratioX;
    protected double ratioZ;

    public LivingKnockBackEvent(LivingEntity target, float strength, double ratioX, double ratioZ) {
        super(target);
        this.strength = strength;
        this.ratioX = ratioX;
        this.ratioZ = ratioZ;
    }

    public float getStrength() {
        return strength;
    }

    public double getRatioX() {
        return ratioX;
    }

    public double getRatioZ() {
        return ratioZ;
    }
}
