// Plain stand-in of Minecraft's net.minecraft.world.level.ExplosionDamageCalculator (host class, not the game's code).
package net.minecraft.world.level;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

public class ExplosionDamageCalculator {
    public ExplosionDamageCalculator() {
    }

    // getBlockExplosionResistance: empty for air without fluid, else the block's resistance
    public Optional<Float> m_6617_(Explosion explosion, BlockGetter level, BlockPos pos, BlockState state, FluidState fluid) {
        if (state.m_60795_() && fluid.m_76178_()) {
            return Optional.empty();
        }
        // Fluid resistance is ignored here, unlike in the game.
        return Optional.of(state.getExplosionResistance(level, pos, explosion));
    }

    // shouldBlockExplode
    public boolean m_6714_(Explosion explosion, BlockGetter level, BlockPos pos, BlockState state, float power) {
        return true;
    }
}
