/*
 * Defines an EMP block whose explode finds every living entity within a sphere of radius 10 around
 * the block. For each one, it queues a client-side lightning effect and deals 40 damage, then
 * removes the block and plays a sound. The constructor sets which triggers can set it off, and
 * EMPTileEntity::tick drives its block entity.
 */
package com.evravan.nmcguns.blocks.bombs.emp;

import com.evravan.nmcguns.blocks.bombs.ExplosiveBlock;
import com.evravan.nmcguns.blocks.bombs.emp.tile.EMPTileEntity;
import com.evravan.nmcguns.client.PointToPointLightning;
import com.evravan.nmcguns.init.ModTileEntities;
import com.evravan.nmcguns.util.Helpers;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;

public class EMPBlock extends ExplosiveBlock implements EntityBlock {
    private static final int RANGE = 10;
    /**
     * The range is squared once so it can be compared with m_20275_'s squared distance without
     * taking a root.
     */
    private static final int RANGE_SQ = RANGE * RANGE;

    public EMPBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // These flags are fields of ExplosiveBlock; here fire, redstone and detonator are all
        // switched on.
        this.triggeredByFire = true;
        this.triggeredByRedstone = true;
        this.triggeredByDetonator = true;
    }

    @Override
    public void explode(Level world, BlockPos pos, BlockState state, @Nullable LivingEntity igniter) {
        if(!world.m_5776_()) {
            // The AABB grows the block box by 10 on each side, making a cube. The squared-distance
            // test below trims it to a sphere, so a mob at (6, 0, 8) is hit (6² + 8² = 100), but
            // one at (7, 0, 8) is not (49 + 64 = 113).
            List<LivingEntity> entities = world.m_6443_(LivingEntity.class, new AABB(pos).m_82400_(RANGE), LivingEntity::m_6084_);

            for(LivingEntity e : entities) {
                // The distance is measured to the block's integer coordinates, not to its centre.
                double d = e.m_20275_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());

                if(d <= RANGE_SQ) {
                    // The double supplier means the PointToPointLightning call runs only on the
                    // physical client, so a dedicated server never loads that class.
                    DistExecutor.runWhenOn(Dist.CLIENT, () -> () -> PointToPointLightning.renderLightningBolt(pos, e));
                    // Each entity inside the sphere takes 40 damage from DamageSource.f_19306_.
                    e.m_6469_(DamageSource.f_19306_, 40.0F);
                }
            }

            // The block is removed only after every entity has been hit, and the sound then plays
            // at its position.
            world.m_7471_(pos, false);
            world.m_6263_(null, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), SoundEvents.f_12089_, SoundSource.BLOCKS, 1f, Helpers.getRandomPitch());
        }
    }

    @Override
    public RenderShape m_7514_(BlockState pState) {
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new EMPTileEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // Only the EMP_BLOCK type gets EMPTileEntity::tick; any other type gets null.
        return type == ModTileEntities.EMP_BLOCK.get() ? EMPTileEntity::tick : null;
    }
}
