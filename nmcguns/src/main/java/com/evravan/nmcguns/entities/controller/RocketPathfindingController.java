/*
 * Steers a rocket entity toward the nearest living entity within SENSE_RANGE blocks, other than
 * its shooter. The constructor sets the starting direction from the shooter's yaw and pitch. Each
 * update call picks a target, nudges currentDirection toward it by turnRate per axis, and sets the
 * rocket's motion to that direction times speed. toNBT and fromNBT save and restore the direction
 * and the scaled rates.
 */
package com.evravan.nmcguns.entities.controller;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class RocketPathfindingController {

    /**
     * Number of blocks the rocket's bounding box grows on every side when searching for targets.
     */
    private static final int SENSE_RANGE = 10;

    private final Entity rocket;
    private final double speed;
    private final double turnRate;

    private LivingEntity shooter;

    private Level world;
    private Vec3 currentDirection;
    private Vec3 targetDirection;
    private LivingEntity target;

    public RocketPathfindingController(Entity rocketIn, LivingEntity shooterIn, double moveSpeed, double turnSpeed)
    {
        this.rocket = rocketIn;
        // Example: moveSpeed 20 gives 2.0 blocks of motion per tick.
        this.speed = moveSpeed / 10.0D;
        // Example: turnSpeed 90 gives 90 / 180 / 20 = 0.025, the amount added to or subtracted
        // from each direction component per tick.
        this.turnRate = (turnSpeed / 180.0D) / 20.0D;
        shoot(shooterIn);
        this.world = rocketIn.m_20193_();
    }

    private void shoot(LivingEntity shooterIn) {
        this.shooter = shooterIn;
        // 0.017453292 converts degrees to radians, and these three lines build a look vector from
        // yaw and pitch. Example: yaw 0 and pitch 0 give (0, 0, 1), facing +z.
        float x = -Mth.m_14031_(shooter.m_146908_() * 0.017453292F) * Mth.m_14089_(shooter.m_146909_() * 0.017453292F);
        float y = -Mth.m_14031_(shooter.m_146909_() * 0.017453292F);
        float z = Mth.m_14089_(shooter.m_146908_() * 0.017453292F) * Mth.m_14089_(shooter.m_146909_() * 0.017453292F);
        this.currentDirection = new Vec3(x, y, z).m_82541_();
    }

    /**
     * Runs once per tick: it keeps the last target even when none is in range now, but flies on
     * straight once that target is dead, and it sets the motion every tick so the rocket flies at
     * a steady speed.
     */
    public void update() {
        final LivingEntity nextTarget = calculateTarget();
        if (nextTarget != null) {
            this.target = nextTarget;
        }

        if (target != null && target.m_6084_()) {
            // Aims at the centre of the target's bounding box, as a unit vector from the rocket's
            // position.
            this.targetDirection = target.m_142469_().m_82399_().m_82546_(rocket.m_20182_()).m_82541_();
            this.currentDirection = calculateNewDirection();
        }

        // currentDirection is always normalized, so the motion's length equals speed.
        rocket.m_20256_(currentDirection.m_82490_(speed));
        rocket.f_19864_ = true;
    }

    private LivingEntity calculateTarget() {
        final List<LivingEntity> possibleTargets = world.m_45976_(LivingEntity.class, rocket.m_142469_().m_82400_(SENSE_RANGE));

        // -1 marks "no candidate yet", since squared distances are never negative.
        double bestDistance = -1;
        LivingEntity bestTarget = null;

        for (LivingEntity testTarget : possibleTargets) {
            if (!testTarget.m_6084_() || testTarget == shooter)
                continue;

            final double distSq = testTarget.m_20280_(rocket);
            // On equal distances the entity found earlier in the list is kept.
            if (distSq < bestDistance || bestDistance == -1) {
                bestDistance = distSq;
                bestTarget = testTarget;
            }

        }

        // Null when no living entity other than the shooter is in range.
        return bestTarget;
    }

    /**
     * Turns by a fixed step per axis rather than in proportion to the gap. Each component moves
     * turnRate toward the target's component, and an equal component is left alone; the sum is
     * then normalized. Example with turnRate 0.025: current (0, 0, 1) and target (1, 0, 0) give
     * (0.025, 0, 0.975) before normalizing.
     */
    private Vec3 calculateNewDirection() {
        if(targetDirection == null)
            return currentDirection;

        double xShift = 0;
        double yShift = 0;
        double zShift = 0;

        if(targetDirection.f_82479_ > currentDirection.f_82479_) {
            xShift = turnRate;
        } else if(targetDirection.f_82479_ < currentDirection.f_82479_) {
            xShift = turnRate * -1;
        }

        if(targetDirection.f_82480_ > currentDirection.f_82480_) {
            yShift = turnRate;
        } else if(targetDirection.f_82480_ < currentDirection.f_82480_) {
            yShift = turnRate * -1;
        }

        if(targetDirection.f_82481_ > currentDirection.f_82481_) {
            zShift = turnRate;
        } else if(targetDirection.f_82481_ < currentDirection.f_82481_) {
            zShift = turnRate * -1;
        }

        return currentDirection.m_82520_(xShift, yShift, zShift).m_82541_();
    }

    public CompoundTag toNBT() {
        final CompoundTag nbt = new CompoundTag();
        nbt.m_128347_("cdx", currentDirection.f_82479_);
        nbt.m_128347_("cdy", currentDirection.f_82480_);
        nbt.m_128347_("cdz", currentDirection.f_82481_);
        nbt.m_128347_("speed", speed);
        nbt.m_128347_("turnspeed", turnRate);
        // The shooter is saved as a UUID string, but fromNBT takes the shooter as an argument
        // instead of reading this entry.
        nbt.m_128359_("shooter", shooter.m_142081_().toString());
        return nbt;
    }

    public static RocketPathfindingController fromNBT(CompoundTag nbt, Entity rocket, LivingEntity shooter) {
        // stored values are already scaled, undo the constructor's scaling
        final RocketPathfindingController result = new RocketPathfindingController(rocket, shooter, nbt.m_128459_("speed") * 10.0D, nbt.m_128459_("turnspeed") * 180.0D * 20.0D);
        // The constructor aims along the given shooter's current look, so this line replaces that
        // with the saved flight direction.
        result.currentDirection = new Vec3(nbt.m_128459_("cdx"), nbt.m_128459_("cdy"), nbt.m_128459_("cdz"));
        return result;
    }
}
