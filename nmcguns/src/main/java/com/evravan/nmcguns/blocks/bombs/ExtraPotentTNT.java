package com.evravan.nmcguns.blocks.bombs;

import com.evravan.nmcguns.init.ModEntityTypes;
import com.evravan.nmcguns.util.Helpers;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.ExplosionDamageCalculator;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.ForgeEventFactory;

/**
 * Falling TNT whose explosion removes every block within its power, in blocks, of where the bomb
 * lands, except those its tier's explosion context spares. Each tier adds power 8, as the rockets made
 * from it show (the RPG-7 rocket, power 8, from tier 1; the Javelin rocket, power 16, from tier 2).
 */
public class ExtraPotentTNT extends FallingExplosiveBlock {
    private final float power;

    public ExtraPotentTNT(ExplosionDamageCalculator explosionContext, BlockBehaviour.Properties properties, int tier) {
        super(explosionContext, properties);
        triggeredByFire = true;
        triggeredByRedstone = true;
        triggeredByDetonator = true;
        // Power is 8 × (tier + 1), so tier 0 gives 8, tier 1 gives 16 and tier 2 gives 24.
        power = 8 * (tier + 1);
    }

    @Override
    protected Entity createIgnitedEntity(Level world, BlockPos pos, BlockState state, @Nullable LivingEntity igniter, float fuseModifier) {
        return new FallingBombEntity(ModEntityTypes.EXTRA_POTENT_TNT.get(), state, world, pos, igniter, fuseModifier);
    }

    @Override
    public void explode(Level world, BlockPos pos, BlockState state, @Nullable LivingEntity igniter) {
        CustomExplosion explosion = new CustomExplosion(world, igniter, explosionContext, pos, power);

        // A cancelled start event skips both the blast and the sound.
        if (ForgeEventFactory.onExplosionStart(world, explosion))
            return;

        explosion.m_46061_(); // Do explosion
        explosion.m_46075_(true); // Finalize explosion

        world.m_6263_(null, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), SoundEvents.f_11913_, SoundSource.BLOCKS, 4.0F, Helpers.getRandomPitch());
    }

    /**
     * Ignores blast resistance: the explosion context alone decides which blocks in the sphere
     * survive.
     */
    public static class CustomExplosion extends Explosion {
        /**
         * These hold the same centre and power that the base constructor receives; m_46061_ and
         * m_46075_ read these copies.
         */
        private final double x, y, z;
        private final float power;

        public CustomExplosion(Level world, @Nullable LivingEntity exploder, ExplosionDamageCalculator explosionContext, BlockPos pos, float power) {
            // BlockInteraction.NONE keeps the base class from choosing blocks of its own.
            super(world, exploder, null, explosionContext, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, power, false, Explosion.BlockInteraction.NONE);
            this.x = pos.m_123341_() + 0.5;
            this.y = pos.m_123342_() + 0.5;
            this.z = pos.m_123343_() + 0.5;
            this.power = power;
        }

        @Override
        public void m_46061_() {
            // A cube reaching power blocks from the centre on each axis; the first filter below
            // trims it to a sphere.
            AABB box = new AABB(x - power, y - power, z - power, x + power, y + power, z + power);
            List<BlockPos> affectedBlockPositions = m_46081_();

            // Air is skipped, and every other position must also pass the damage calculator at
            // full power.
            BlockPos.m_121921_(box).filter(pos -> distance(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5) <= power)
                    .filter(pos -> !f_46012_.m_8055_(pos).m_60795_() && f_46019_.m_6714_(this, f_46012_, pos, f_46012_.m_8055_(pos), power))
                    .forEach(pos -> affectedBlockPositions.add(pos.m_7949_()));
            // Entities come from the whole cube, so those in its corners are gathered but fall
            // outside the damage range below.
            List<Entity> hits = f_46012_.m_6443_(Entity.class, box, Entity::m_6084_);

            // The event is told twice the power, which is the largest damage dealt below.
            ForgeEventFactory.onExplosionDetonate(f_46012_, this, hits, power * 2);

            // Damage falls off linearly from twice the power at the centre to nothing at the edge.
            hits.forEach(hit -> {
                double dist = distance(hit.m_20185_(), hit.m_20186_(), hit.m_20189_());
                // For example, power 16 and an entity 10 away give 2 × (16 − 10) = 12 damage; at
                // 16 or more there is none.
                if (dist < power)
                    hit.m_6469_(m_46077_(), (float) (2 * (power - dist)));
            });
        }

        @Override
        public void m_46075_(boolean spawnParticles) {
            // Explosive blocks in reach (this mod's and TNT) are set off by onBlockExploded.
            m_46081_().forEach(pos -> {
                BlockState blockstate = f_46012_.m_8055_(pos);
                if (!blockstate.m_60795_())
                    blockstate.onBlockExploded(f_46012_, pos, this);
            });

            // One particle is shown at the centre, and only from a server level; spawnParticles is
            // not read.
            if (f_46012_ instanceof ServerLevel level)
                level.m_8767_(ParticleTypes.f_123812_, x, y, z, 1, 0.0, 0.0, 0.0, 0);
        }

        private double distance(double px, double py, double pz) {
            return Math.sqrt((px - x) * (px - x) + (py - y) * (py - y) + (pz - z) * (pz - z));
        }
    }
}
