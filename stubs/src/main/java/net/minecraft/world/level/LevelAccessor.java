// Plain stand-in of Minecraft's net.minecraft.world.level.LevelAccessor (host class, not the game's code).
package net.minecraft.world.level;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;

public interface LevelAccessor extends LevelReader {
    // setBlock(pos, state, flags)
    boolean m_7731_(BlockPos pos, BlockState state, int flags);

    // removeBlock
    boolean m_7471_(BlockPos pos, boolean isMoving);

    // getRandom
    Random m_5822_();

    // getGameTime (levelData)
    long m_46467_();

    // scheduleTick(pos, fluid, delay)
    void m_186469_(BlockPos pos, Fluid fluid, int delay);

    // scheduleTick(pos, block, delay)
    void m_186460_(BlockPos pos, Block block, int delay);
}
