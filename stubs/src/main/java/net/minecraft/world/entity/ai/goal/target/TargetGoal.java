// Plain stand-in of Minecraft's net.minecraft.world.entity.ai.goal.target.TargetGoal (host class, not the game's code).
package net.minecraft.world.entity.ai.goal.target;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;

public abstract class TargetGoal extends Goal {
    protected final Mob f_26135_; // mob
    @Nullable
    protected LivingEntity f_26137_; // targetMob

    /**
     * mustSee is ignored; the game drops targets unseen for too long.
     */
    public TargetGoal(Mob mob, boolean mustSee) {
        this.f_26135_ = mob;
    }

    // Keeps going while the mob's target is alive and within follow range.
    @Override
    public boolean m_8045_() { // canContinueToUse
        LivingEntity target = f_26135_.m_5448_();
        if (target == null) {
            target = f_26137_;
        }
        if (target == null || !target.m_6084_()) {
            return false;
        }
        double range = f_26135_.m_21133_(Attributes.f_22277_);
        if (f_26135_.m_20280_(target) > range * range) {
            return false;
        }
        f_26135_.m_6710_(target);
        return true;
    }

    @Override
    public void m_8056_() { // start
    }

    @Override
    public void m_8041_() { // stop
        f_26135_.m_6710_(null);
        f_26137_ = null;
    }
}
