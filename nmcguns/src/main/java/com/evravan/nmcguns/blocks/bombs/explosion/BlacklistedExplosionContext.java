/*
 * Explosion damage calculator that spares a given set of blocks: its per-block boolean override
 * answers false for any state whose block is in the set.
 */
package com.evravan.nmcguns.blocks.bombs.explosion;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.ExplosionDamageCalculator;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.util.Lazy;

public class BlacklistedExplosionContext extends ExplosionDamageCalculator {
    private final Lazy<Set<Block>> ineffectiveBlocks;

    public BlacklistedExplosionContext(Lazy<Set<Block>> ineffectiveBlocks) {
        this.ineffectiveBlocks = ineffectiveBlocks;
    }

    @Override
    public boolean m_6714_(Explosion explosion, BlockGetter reader, BlockPos pos, BlockState state, float power) {
        return !this.ineffectiveBlocks.get().contains(state.m_60734_());
    }
}
