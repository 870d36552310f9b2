// Plain stand-in of Minecraft's net.minecraft.world.level.LevelReader (host class, not the game's code).
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public interface LevelReader extends BlockGetter {
    // isClientSide
    boolean m_5776_();

    // isEmptyBlock
    default boolean m_46859_(BlockPos pos) {
        return m_8055_(pos).m_60795_();
    }
}
