// Plain stand-in of Minecraft's net.minecraft.core.particles.BlockParticleOption (host class, not the game's code).
package net.minecraft.core.particles;

import net.minecraft.world.level.block.state.BlockState;

public class BlockParticleOption implements ParticleOptions {
    private final BlockState state;

    /**
     * The type is dropped here; the game keeps it.
     */
    public BlockParticleOption(ParticleType<BlockParticleOption> type, BlockState state) {
        this.state = state;
    }

}
