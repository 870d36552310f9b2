// Plain stand-in of Minecraft's net.minecraft.world.level.LevelAccessor (host class, not the game's code).
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;

public interface LevelAccessor extends LevelReader {
    // setBlock(pos, state, flags)
    boolean m_7731_(BlockPos pos, BlockState state, int flags);

    // removeBlock
    boolean m_7471_(BlockPos pos, boolean isMoving);

    // getGameTime (levelData)
    long m_46467_();

    // scheduleTick(pos, fluid, delay)
    void m_186469_(BlockPos pos, Fluid fluid, int delay);
}
