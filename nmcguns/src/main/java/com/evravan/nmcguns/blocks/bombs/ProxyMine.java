/*
 * Defines a mine block that sits flush against one face of its cell, has a FACING direction, can
 * hold water, and owns a ProxyMineTileEntity that ticks through ProxyMineTileEntity::tick. m_5573_
 * picks the facing and the waterlogging and stores the context's player in placer. m_142194_ then
 * hands placer to the new tile entity, so these two calls share that field in that order. m_7898_
 * and m_6861_ both test the supporting neighbour, and a failed test on a neighbour change destroys
 * the mine. explode removes the block, makes a strength-4 explosion with the tile entity's damage
 * source unless an injection cancels it, and always plays a sound.
 */
package com.evravan.nmcguns.blocks.bombs;

import com.evravan.nmcguns.api.NMCGunsInjections;
import com.evravan.nmcguns.init.ModTileEntities;
import com.evravan.nmcguns.tileentities.ProxyMineTileEntity;
import com.evravan.nmcguns.util.Helpers;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.event.ForgeEventFactory;

public class ProxyMine extends ExplosiveBlock implements EntityBlock, SimpleWaterloggedBlock {
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;
    public static final DirectionProperty FACING = BlockStateProperties.f_61372_;

    private static float radius = 0.3f;

    private static float thick = 0.1f;

    /**
     * Each shape is a 0.4 by 0.4 plate 0.1 thick pressed against one face of the cell; the long
     * decimals are the floats 0.3f, 0.7f and 0.1f widened to double, so UP_SHAPE spans x and z 0.3
     * to 0.7 and y 0 to 0.1.
     */
    private static VoxelShape UP_SHAPE = Shapes.m_83048_(
            0.30000001192092896,
            0.0,
            0.30000001192092896,
            0.699999988079071,
            0.10000000149011612,
            0.699999988079071);

    private static VoxelShape DOWN_SHAPE = Shapes.m_83048_(
            0.30000001192092896,
            0.8999999761581421,
            0.30000001192092896,
            0.699999988079071,
            1.0,
            0.699999988079071);

    private static VoxelShape SOUTH_SHAPE = Shapes.m_83048_(
            0.30000001192092896,
            0.30000001192092896,
            0.0,
            0.699999988079071,
            0.699999988079071,
            0.10000000149011612);

    private static VoxelShape NORTH_SHAPE = Shapes.m_83048_(
            0.30000001192092896,
            0.30000001192092896,
            0.8999999761581421,
            0.699999988079071,
            0.699999988079071,
            1.0);

    private static VoxelShape WEST_SHAPE = Shapes.m_83048_(
            0.8999999761581421,
            0.30000001192092896,
            0.30000001192092896,
            1.0,
            0.699999988079071,
            0.699999988079071);

    private static VoxelShape EAST_SHAPE = Shapes.m_83048_(
            0.0,
            0.30000001192092896,
            0.30000001192092896,
            0.10000000149011612,
            0.699999988079071,
            0.699999988079071);

    /**
     * Written by m_5573_ and read by m_142194_. It is null until a placement has gone through
     * m_5573_, and after that it holds the player from the latest placement.
     */
    private Player placer = null;

    public ProxyMine(BlockBehaviour.Properties properties) {
        super(properties);
        // Default state: f_61448_ (powered) false, dry, and facing NORTH.
        this.m_49959_(this.m_49965_().m_61090_().m_61124_(BlockStateProperties.f_61448_, Boolean.FALSE).m_61124_(WATERLOGGED, false).m_61124_(FACING, Direction.NORTH));
    }

    @Override
    public void explode(Level world, BlockPos pos, BlockState state, @Nullable LivingEntity igniter) {
        // The tile entity lookup, the block removal, the explosion and the sound all happen only
        // when m_5776_() returns false.
        if (!world.m_5776_()) {
            // Read the tile entity before the block (and with it the tile entity) is removed
            ProxyMineTileEntity tileEntity = (ProxyMineTileEntity)world.m_7702_(pos);
            world.m_7471_(pos, false);

            // When checkInjectionBool returns true, the explosion is skipped, but the block is
            // already gone and the sound below still plays.
            if(!NMCGunsInjections.checkInjectionBool(NMCGunsInjections.PROXY_MINE_EXPLOSION_INJECTS, world, pos, state, igniter)) {
                // If no tile entity was found, the explosion gets a null damage source.
                DamageSource source = tileEntity != null ? tileEntity.getDamageSource() : null;
                // igniter may be null here; whether blocks break depends only on the mob-griefing
                // event's answer for it.
                Explosion.BlockInteraction explosionMode = ForgeEventFactory.getMobGriefingEvent(world, igniter) ? Explosion.BlockInteraction.BREAK : Explosion.BlockInteraction.NONE;
                world.m_7703_(null, source, null, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), 4F, false, explosionMode);
            }

            world.m_6263_(null, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), SoundEvents.f_11913_, SoundSource.BLOCKS, 1f, Helpers.getRandomPitch());
        }
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        // All three properties must be registered here before the constructor can give them
        // defaults or m_5573_ can set FACING and WATERLOGGED.
        pBuilder.m_61104_(WATERLOGGED, FACING, BlockStateProperties.f_61448_);
    }

    public BlockState m_7417_(BlockState pState, Direction pDirection, BlockState pNeighborState, LevelAccessor pLevel, BlockPos pCurrentPos, BlockPos pNeighborPos) {
        // Only waterlogged mines call m_186469_ for Fluids.f_76193_; the returned state always
        // comes unchanged from the parent.
        if (pState.m_61143_(WATERLOGGED)) {
            pLevel.m_186469_(pCurrentPos, Fluids.f_76193_, Fluids.f_76193_.m_6718_(pLevel));
        }

        return super.m_7417_(pState, pDirection, pNeighborState, pLevel, pCurrentPos, pNeighborPos);
    }

    public FluidState m_5888_(BlockState pState) {
        // Matches WATERLOGGED, so a waterlogged mine reports Fluids.f_76193_ as its fluid and a
        // dry one reports the parent's.
        return pState.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(pState);
    }

    @Override
    public void m_6861_(BlockState state, Level world, BlockPos pos, Block blockIn, BlockPos fromPos, boolean isMoving) {
        Direction dir = state.m_61143_(FACING);
        // The support is the neighbour at pos.m_142300_(dir.m_122424_()), the same cell that
        // m_7898_ tests.
        BlockState supportState = world.m_8055_(pos.m_142300_(dir.m_122424_()));

        if(!supportState.m_60767_().m_76334_()) {
            // The parent's neighbour handling below still runs after this removal.
            world.m_46961_(pos, true);
        }

        super.m_6861_(state, world, pos, blockIn, fromPos, isMoving);
    }

    public BlockState m_5573_(BlockPlaceContext context) {
        // The player from the context is kept until m_142194_ creates the tile entity.
        this.placer = context.m_43723_();
        Direction direction = context.m_43719_();
        BlockState blockstate = context.m_43725_().m_8055_(context.m_8083_().m_142300_(direction.m_122424_()));
        FluidState fluidState = context.m_43725_().m_6425_(context.m_8083_());

        // Example: with the clicked face direction NORTH, if the block at
        // pos.m_142300_(NORTH.m_122424_()) is another ProxyMine whose FACING is NORTH, the new
        // mine gets NORTH.m_122424_(); otherwise it gets NORTH. Both branches set WATERLOGGED when
        // the fluid already at the target cell is Fluids.f_76193_.
        return blockstate.m_60713_(this) && blockstate.m_61143_(FACING) == direction ? this.m_49966_().m_61124_(FACING, direction.m_122424_())
                .m_61124_(WATERLOGGED, fluidState.m_76152_() == Fluids.f_76193_) : this.m_49966_().m_61124_(FACING, direction)
                .m_61124_(WATERLOGGED, fluidState.m_76152_() == Fluids.f_76193_);
    }

    @Override
    public boolean m_7898_(BlockState state, LevelReader worldIn, BlockPos pos) {
        Direction dir = state.m_61143_(FACING);

        BlockState supportState = worldIn.m_8055_(pos.m_142300_(dir.m_122424_()));
        // This uses the same support test as m_6861_, so a change to one should be made to the
        // other.
        return supportState.m_60767_().m_76334_();
    }

    public VoxelShape m_5940_(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
        Direction dir = state.m_61143_(FACING);

        switch (dir) {
            case DOWN:
                return DOWN_SHAPE;
            case UP:
                return UP_SHAPE;
            case SOUTH:
                return SOUTH_SHAPE;
            case WEST:
                return WEST_SHAPE;
            case EAST:
                return EAST_SHAPE;
            // default falls through to NORTH, so any facing not listed above gets NORTH_SHAPE,
            // which spans z 0.9 to 1.0.
            default:
            case NORTH:
                return NORTH_SHAPE;
        }
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // placer may be null if m_5573_ did not run for this placement.
        return new ProxyMineTileEntity(this.placer, pos, state);
    }

    @Nullable
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // A ticker is returned only for the PROXY_MINE type; any other type gets null and does not
        // tick.
        return type == ModTileEntities.PROXY_MINE.get() ? ProxyMineTileEntity::tick : null;
    }

    public RenderShape m_7514_(BlockState pState) {
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }
}
