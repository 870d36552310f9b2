/*
 * Animated block entity for the EMP block: the static tick method counts openTime down and sets
 * the open flag when it reaches zero. The GeckoLib predicate reads the same two values on each
 * animation update to choose between looping "open" and clearing the animation. The save and load
 * overrides persist both values under the keys "time" and "open". Both fields are static, so every
 * instance of this class reads and writes the same pair.
 */
package com.evravan.nmcguns.blocks.bombs.emp.tile;

import com.evravan.nmcguns.init.ModTileEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.builder.ILoopType;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;
import software.bernie.geckolib3.util.GeckoLibUtil;

public class EMPTileEntity extends BlockEntity implements IAnimatable {
    AnimationFactory factory = GeckoLibUtil.createFactory(this);

    static boolean open = false;
    static int openTime = -1;

    public EMPTileEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModTileEntities.EMP_BLOCK.get(), pPos, pBlockState);
    }

    /**
     * Counts down only while openTime is positive. From 2, one tick leaves 1 and the next leaves 0
     * and sets open. At -1 or 0 nothing changes, so open keeps its last value.
     */
    public static <T extends BlockEntity> void tick(Level level, BlockPos pos, BlockState state, T blockEntity) {
        if (openTime > 0) {
            openTime--;

            if (openTime == 0) {
                open = true;
            }
        }
    }

    @Override
    public void registerControllers(AnimationData data) {
        data.addAnimationController(new AnimationController(this, "movementController", 0, this::predicate));
    }

    /**
     * The controller loops "open" while the countdown runs and after it finishes, and is cleared
     * otherwise; CONTINUE keeps the controller active in every case.
     */
    private <P extends IAnimatable> PlayState predicate(AnimationEvent<P> event) {
        if (openTime > 0) {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("open", ILoopType.EDefaultLoopTypes.LOOP));
        } else if (open) {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("open", ILoopType.EDefaultLoopTypes.LOOP));
        } else {
            event.getController().setAnimation(null);
        }
        return PlayState.CONTINUE;
    }

    @Override
    public AnimationFactory getFactory() {
        return factory;
    }

    @Override
    public void m_183515_(@NotNull CompoundTag compound) {
        super.m_183515_(compound);
        compound.m_128405_("time", openTime);
        compound.m_128379_("open", open);
    }

    @Override
    public void m_142466_(@NotNull CompoundTag nbt) {
        super.m_142466_(nbt);
        open = nbt.m_128471_("open");
        openTime = nbt.m_128451_("time");
    }

}
