// Plain stand-in of Minecraft's net.minecraft.world.level.block.entity.BlockEntity (host class, not the game's code).
package net.minecraft.world.level.block.entity;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * setChanged has an empty body here, whereas the game's setChanged, once a level is set, marks
 * that level's chunk as changed and updates comparator output around the block.
 */
public abstract class BlockEntity {
    private final BlockEntityType<?> type;
    // level
    @Nullable
    protected Level f_58857_;
    // worldPosition
    protected final BlockPos f_58858_;
    // remove
    protected boolean f_58859_;
    private BlockState blockState;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.type = type;
        this.f_58858_ = pos.m_7949_();
        this.blockState = state;
    }

    // getType
    public BlockEntityType<?> m_58903_() {
        return type;
    }

    // getLevel
    @Nullable
    public Level m_58904_() {
        return f_58857_;
    }

    // setLevel
    public void m_142339_(Level level) {
        this.f_58857_ = level;
    }

    // getBlockPos
    public BlockPos m_58899_() {
        return f_58858_;
    }

    // getBlockState
    public BlockState m_58900_() {
        return blockState;
    }

    // setBlockState
    public void m_155250_(BlockState state) {
        this.blockState = state;
    }

    // load
    public void m_142466_(CompoundTag tag) {
    }

    // saveAdditional
    protected void m_183515_(CompoundTag tag) {
    }

    // setChanged
    public void m_6596_() {
    }

    // isRemoved
    public boolean m_58901_() {
        return f_58859_;
    }

    // setRemoved
    public void m_7651_() {
        this.f_58859_ = true;
    }

    // clearRemoved
    public void m_6339_() {
        this.f_58859_ = false;
    }
}
