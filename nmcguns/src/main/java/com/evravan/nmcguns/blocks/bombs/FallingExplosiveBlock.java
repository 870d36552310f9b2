/*
 * Replaces an immediate explosion with a spawned entity. ignite builds the entity through the
 * subclass's createIgnitedEntity, passing fuseModifier on, adds it with m_7967_, and plays
 * SoundEvents.f_12512_ at its position with a pitch from Helpers.getRandomPitch.
 */
package com.evravan.nmcguns.blocks.bombs;

import com.evravan.nmcguns.util.Helpers;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ExplosionDamageCalculator;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public abstract class FallingExplosiveBlock extends ExplosiveBlock {
    public FallingExplosiveBlock(ExplosionDamageCalculator explosionContext, BlockBehaviour.Properties properties) {
        super(explosionContext, properties);
    }

    protected abstract Entity createIgnitedEntity(Level world, BlockPos pos, BlockState state,
            @Nullable LivingEntity igniter, float fuseModifier);

    @Override
    public void ignite(Level world, BlockPos pos, BlockState state, @Nullable LivingEntity igniter,
            float fuseModifier) {
        // When f_46443_ is true, ignite returns before anything is created, so no entity is
        // spawned and no sound is played.
        if (world.f_46443_) {
            return;
        }
        Entity entity = createIgnitedEntity(world, pos, state, igniter, fuseModifier);
        world.m_7967_(entity);
        world.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                SoundEvents.f_12512_, SoundSource.BLOCKS, 1.0f, Helpers.getRandomPitch());
    }
}
