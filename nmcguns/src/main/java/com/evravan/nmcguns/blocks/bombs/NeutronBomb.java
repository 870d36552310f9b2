/*
 * Defines a detonator-only bomb block whose block entity drives an opening animation that also
 * moves its outline. Binding a detonator sets BOUND and, on the client, tells the block entity to
 * open. getShape then lifts the closed outline by the block entity's offset until it matches the
 * open one. On detonation the client shows eight particles, while the server clears the block,
 * sets off a block-destroying blast of power 40 and plays a sound.
 */
package com.evravan.nmcguns.blocks.bombs;

import com.evravan.nmcguns.init.ModTileEntities;
import com.evravan.nmcguns.tileentities.NeutronBombTile;
import com.evravan.nmcguns.util.Helpers;

import java.util.stream.Stream;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class NeutronBomb extends ExplosiveBlock implements EntityBlock {
    /**
     * True once a detonator has been bound; only then does the outline follow the block entity's
     * progress.
     */
    public static final BooleanProperty BOUND = BooleanProperty.m_61465_("bound");

    /**
     * Only the detonator trigger flag is set here, and new blocks start unbound.
     */
    public NeutronBomb(BlockBehaviour.Properties properties) {
        super(properties);
        triggeredByDetonator = true;
        m_49959_(f_49792_.m_61090_().m_61124_(BOUND, false));
    }

    /**
     * The client branch only draws effects and the server branch makes every world change, so each
     * side does its own half when called.
     */
    @Override
    public void explode(Level world, BlockPos pos, BlockState state, @Nullable LivingEntity igniter) {
        if (world.f_46443_) {
            // Particles go here
            world.m_7106_(ParticleTypes.f_123812_, pos.m_123341_() + 5, pos.m_123342_(), pos.m_123343_(), 1.0, 0, 0);
            world.m_7106_(ParticleTypes.f_123812_, pos.m_123341_() - 5, pos.m_123342_(), pos.m_123343_(), 1.0, 0, 0);
            world.m_7106_(ParticleTypes.f_123812_, pos.m_123341_(), pos.m_123342_(), pos.m_123343_() + 5, 1.0, 0, 0);
            world.m_7106_(ParticleTypes.f_123812_, pos.m_123341_(), pos.m_123342_(), pos.m_123343_() - 5, 1.0, 0, 0);
            world.m_7106_(ParticleTypes.f_123812_, pos.m_123341_() + 15, pos.m_123342_(), pos.m_123343_(), 1.0, 0, 0);
            world.m_7106_(ParticleTypes.f_123812_, pos.m_123341_() - 15, pos.m_123342_(), pos.m_123343_(), 1.0, 0, 0);
            world.m_7106_(ParticleTypes.f_123812_, pos.m_123341_(), pos.m_123342_(), pos.m_123343_() + 15, 1.0, 0, 0);
            world.m_7106_(ParticleTypes.f_123812_, pos.m_123341_(), pos.m_123342_(), pos.m_123343_() - 15, 1.0, 0, 0);
        } else {
            // Clearing the bomb first means the blast finds air at its own position rather than
            // the bomb.
            world.m_7471_(pos, false); // Remove block

            // Creates explosion
            world.m_46511_(null, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), 40, Explosion.BlockInteraction.DESTROY);

            // Play sound
            world.m_6263_(null, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), SoundEvents.f_11913_, SoundSource.BLOCKS, 1.0F, Helpers.getRandomPitch());
        }
    }

    /**
     * Only the client triggers the block entity's opening. Both sides then set a bound state built
     * from the default state, which is complete since BOUND is the only property.
     */
    @Override
    public void onDetonatorBind(Level world, BlockPos pos) {
        if (world.m_5776_()) {
            BlockEntity te = world.m_7702_(pos);

            if (te instanceof NeutronBombTile)
                ((NeutronBombTile) te).triggerOpen();
        }

        world.m_46597_(pos, m_49966_().m_61124_(BOUND, true));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(BOUND);
    }

    /**
     * Animated entity-block rendering leaves drawing to the block entity's renderer instead of a
     * baked model.
     */
    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new NeutronBombTile(pos, state);
    }

    /**
     * Hands out NeutronBombTile.tick only for the bomb's own block entity type, on either side;
     * any other type gets no ticker.
     */
    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        return type == ModTileEntities.NEUTRON_BOMB.get() ? NeutronBombTile::tick : null;
    }

    /**
     * Outline when fully open: every closed box raised by 5 sixteenths, which is the 0.3125 of a
     * block used in getShape.
     */
    VoxelShape SHAPE_OPEN = Stream.of(
        Block.m_49796_(8, 6, 6, 10, 10, 10),
        Block.m_49796_(8.25, 9.25, 7.5, 10.25, 10.25, 8.5),
        Block.m_49796_(8.25, 8, 9.25, 10.25, 9, 10.25),
        Block.m_49796_(8.25, 9.75, 7.5, 10.25, 10.75, 8.5),
        Block.m_49796_(8.25, 8, 5.75, 10.25, 9, 6.75),
        Block.m_49796_(6, 6, 6, 8, 10, 10),
        Block.m_49796_(5.75, 9.25, 7.5, 7.75, 10.25, 8.5),
        Block.m_49796_(5.75, 8, 9.25, 7.75, 9, 10.25),
        Block.m_49796_(5.75, 9.75, 7.5, 7.75, 10.75, 8.5),
        Block.m_49796_(5.75, 8, 5.75, 7.75, 9, 6.75),
        Block.m_49796_(7.5, 7, 7, 8.5, 9, 9),
        Block.m_49796_(7.5, 5, 5, 8.5, 11, 11),
        Block.m_49796_(8, 5.5, 5.5, 9, 10.5, 10.5)
    ).reduce((shape1, shape2) -> Shapes.m_83113_(shape1, shape2, BooleanOp.f_82695_)).get();

    /**
     * Outline at rest, a union of thirteen boxes in sixteenths of a block that stands on the
     * block's floor.
     */
    VoxelShape SHAPE_CLOSED = Stream.of(
        Block.m_49796_(8, 1, 6, 10, 5, 10),
        Block.m_49796_(8.25, 4.25, 7.5, 10.25, 5.25, 8.5),
        Block.m_49796_(8.25, 3, 9.25, 10.25, 4, 10.25),
        Block.m_49796_(8.25, 4.75, 7.5, 10.25, 5.75, 8.5),
        Block.m_49796_(8.25, 3, 5.75, 10.25, 4, 6.75),
        Block.m_49796_(6, 1, 6, 8, 5, 10),
        Block.m_49796_(5.75, 4.25, 7.5, 7.75, 5.25, 8.5),
        Block.m_49796_(5.75, 3, 9.25, 7.75, 4, 10.25),
        Block.m_49796_(5.75, 4.75, 7.5, 7.75, 5.75, 8.5),
        Block.m_49796_(5.75, 3, 5.75, 7.75, 4, 6.75),
        Block.m_49796_(7.5, 2, 7, 8.5, 4, 9),
        Block.m_49796_(7.5, 0, 5, 8.5, 6, 11),
        Block.m_49796_(8, 0.5, 5.5, 9, 5.5, 10.5)
    ).reduce((shape1, shape2) -> Shapes.m_83113_(shape1, shape2, BooleanOp.f_82695_)).get();

    /**
     * Unbound bombs use the closed outline. Bound ones follow the block entity's offset: the
     * closed outline moves up 0.3125 blocks times the offset, and an offset of exactly 1 returns
     * the open outline itself. Example: an offset of 0.5 lifts it 0.15625 blocks, 2.5 sixteenths.
     * A bound position without the expected block entity counts as open.
     */
    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        if (state.m_61143_(BOUND)) {
            BlockEntity te = world.m_7702_(pos);
            if (!(te instanceof NeutronBombTile))
                return SHAPE_OPEN;

            float progress = ((NeutronBombTile)te).getOffset();

            return progress == 1.0f ? SHAPE_OPEN : SHAPE_CLOSED.m_83216_(0, 0.3125f * progress, 0);
        }

        return SHAPE_CLOSED;
    }
}
