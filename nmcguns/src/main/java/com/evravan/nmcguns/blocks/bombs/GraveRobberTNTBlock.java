/*
 * Clears a fixed box of blocks reaching out from the side this directional bomb faces, instead of
 * making a spherical blast. The facing comes from the placing player, can be cycled by sneaking
 * with an empty main hand, and selects both the outline and the box. Once lit, a falling bomb
 * entity is spawned turned to match. explode builds the box with calculateBox and runs the nested
 * explosion, which first lists the positions to break and hurts entities, then breaks those
 * positions in its finalize step.
 */
package com.evravan.nmcguns.blocks.bombs;

import com.evravan.nmcguns.init.ModEntityTypes;
import com.evravan.nmcguns.util.Helpers;

import java.util.List;
import java.util.stream.Stream;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.Util;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.ExplosionDamageCalculator;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.TntBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.event.ForgeEventFactory;

public class GraveRobberTNTBlock extends FallingExplosiveBlock {
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;

    /**
     * The trigger flags come from the parent class and let fire, redstone and detonators set the
     * bomb off; placement overrides the NORTH default.
     */
    public GraveRobberTNTBlock(ExplosionDamageCalculator explosionContext, BlockBehaviour.Properties properties) {
        super(explosionContext, properties);
        triggeredByFire = true;
        triggeredByRedstone = true;
        triggeredByDetonator = true;
        m_49959_(f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }

    @Override
    protected Entity createIgnitedEntity(Level world, BlockPos pos, BlockState state, @Nullable LivingEntity igniter, float fuseModifier) {
        FallingBombEntity bomb = new FallingBombEntity(ModEntityTypes.GRAVE_ROBBER_TNT.get(), state, world, pos, igniter, fuseModifier);
        // Adds the facing's horizontal index times 90 degrees to the bomb's previous yaw, kept
        // under 360, and sets the current yaw to the same value. Example: index 3 on a yaw of 0
        // gives 270.
        int dir = state.m_61143_(FACING).m_122416_();
        bomb.f_19859_ = (bomb.f_19859_ + dir * 90) % 360;
        bomb.m_146922_(bomb.f_19859_);
        return bomb;
    }

    @Override
    public void explode(Level world, BlockPos pos, BlockState state, @Nullable LivingEntity igniter) {
        AABB box = calculateBox(state.m_61143_(FACING), pos);
        GraveRobberExplosion explosion = new GraveRobberExplosion(world, igniter, explosionContext, box);

        // A listener that cancels the Forge start event ends the call before any block or entity
        // is touched and before the sound plays.
        if (ForgeEventFactory.onExplosionStart(world, explosion))
            return;

        // These two steps must run in this order: the first fills the break list and damages
        // entities, and the second reads that list.
        explosion.m_46061_(); // Do explosion
        explosion.m_46075_(true); // Finalize explosion

        // Play sound
        world.m_6263_(null, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), SoundEvents.f_11913_, SoundSource.BLOCKS, 1.0F, Helpers.getRandomPitch());
    }

    /**
     * Faces the block the way the placing player looks, so the box runs away from the player.
     */
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        return super.m_5573_(context).m_61124_(FACING, context.m_8125_());
    }

    /**
     * FACING is the only property; without it the setValue calls in the constructor and in
     * placement would throw.
     */
    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING);
    }

    /**
     * On the server, sneaking with an empty main hand steps the facing to the next horizontal
     * index, wrapping 3 back to 0. The parent's interaction still runs afterwards, whether or not
     * the block turned, and its result is returned.
     */
    @Override
    public InteractionResult m_6227_(BlockState state, Level world, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // Rotate the block
        if (!world.f_46443_ && player.m_6144_() && hand == InteractionHand.MAIN_HAND) {
            ItemStack itemstack = player.m_21205_();

            if (itemstack.m_41619_()) {
                int dir = state.m_61143_(FACING).m_122416_();
                Direction newDir = Direction.m_122407_((dir + 1) % 4 );
                BlockState newState = m_49966_().m_61124_(FACING, newDir);

                world.m_46597_(pos, newState);
            }
        }

        return super.m_6227_(state, world, pos, player, hand, hit);
    }

    /**
     * Explosion whose targets are the given box rather than rays from a centre; the base position
     * and radius are zero and take no part in the overridden steps.
     */
    private static class GraveRobberExplosion extends Explosion {
        /**
         * Power handed to the damage calculator when it judges each box position; it is not a
         * radius.
         */
        private final static float POWER = 2000;

        private final AABB bb;

        public GraveRobberExplosion(Level world, @Nullable LivingEntity exploder, ExplosionDamageCalculator explosionContext, AABB bb) {
            super(world, exploder, null, explosionContext, 0, 0, 0, 0, false, Explosion.BlockInteraction.NONE);

            this.bb = bb;
        }

        /**
         * Fills the break list with every box position the calculator accepts at POWER. The Forge
         * detonate event may then edit the entity list, with 20 given as diameter, before each
         * remaining entity takes 10 damage.
         */
        @Override
        public void m_46061_() {
            List<BlockPos> affectedBlockPositions = m_46081_();

			// Each accepted position is copied to an immutable one, since the box stream reuses a
			// single mutable position.
			BlockPos.m_121921_(bb).filter(pos -> f_46019_.m_6714_(this, f_46012_, pos, f_46012_.m_8055_(pos), POWER)).forEach(pos -> affectedBlockPositions.add(pos.m_7949_()));
			// The space of every dug block: the box grown by one block on its maximum sides.
			List<Entity> hits = this.f_46012_.m_6443_(Entity.class, bb.m_82363_(1, 1, 1), Entity::m_6084_);

            // Pre-reqs for event
            ForgeEventFactory.onExplosionDetonate(this.f_46012_, this, hits, 20);

            // Do damage
            hits.forEach(hit -> hit.m_6469_(this.m_46077_(), 10));
        }

        /**
         * Breaks the gathered positions in list order; the particle flag is ignored because
         * breakBlock rolls its own particles.
         */
        @Override
        public void m_46075_(boolean spawnParticles) {
            m_46081_().forEach(this::breakBlock);
        }

        /**
         * Non-air blocks may drop loot and are then either primed, if they are TNT, or handed to
         * their explosion hook, and finally set to air. Drops spawn at the block's corner rather
         * than its centre. Air positions only take the particle roll.
         */
        private void breakBlock(BlockPos pos) {
            BlockState blockstate = f_46012_.m_8055_(pos);

            if (!blockstate.m_60795_()) {
                if (blockstate.canDropFromExplosion(f_46012_, pos, null)) {
                    // Read before the position is cleared, so the loot context can include it.
                    BlockEntity tileentity = blockstate.m_155947_() ? f_46012_.m_7702_(pos) : null;
                    LootContext.Builder builder = (new LootContext.Builder((ServerLevel)f_46012_)).m_78977_(f_46012_.f_46441_).m_78972_(LootContextParams.f_81460_, Vec3.m_82512_(pos)).m_78972_(LootContextParams.f_81463_, ItemStack.f_41583_).m_78984_(LootContextParams.f_81462_, tileentity).m_78984_(LootContextParams.f_81455_, null);
                    blockstate.m_60724_(builder).forEach((stack) -> f_46012_.m_7967_(new ItemEntity(f_46012_, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), stack)));
                }

                if (blockstate.m_60734_() instanceof TntBlock) {
                    ((TntBlock)blockstate.m_60734_()).onCaughtFire(blockstate, f_46012_, pos, null, null);
                } else {
                    blockstate.onBlockExploded(f_46012_, pos, this);
                }

                f_46012_.m_46597_(pos, Blocks.f_50016_.m_49966_());
            }

            // Roughly one position in ten, air included, sends a single particle to clients; this
            // needs a server level.
            if (f_46012_.f_46441_.nextInt(10) == 0)
                ((ServerLevel)f_46012_).m_8767_(ParticleTypes.f_123812_, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), 1, 0.0, 0.0, 0.0, 0);
        }
    }

    final int LENGTH = 20;
    final int WIDTH = 4;
    final int HEIGHT = 4;

    /**
     * The default bounds serve SOUTH: z from pos.z + 1 to pos.z + 21, x two blocks either side, y
     * from pos.y to pos.y + 4. NORTH runs z from pos.z to pos.z - 20. EAST and WEST swap the axes,
     * running x from pos.x + 1 to pos.x + 21 or from pos.x to pos.x - 20. Example: EAST at (0, 64,
     * 0) gives x 1 to 21, z -2 to 2, y 64 to 68. AABB sorts each corner pair itself.
     */
    private AABB calculateBox(Direction facing, BlockPos pos) {
        // WIDTH / 4 (floored) is the half-width, 1 for WIDTH 4; with the extra block each side
        // the box runs from x-2 to x+2, five blocks across.
        int halfWidth = (int) Math.floor(WIDTH / 4.0f);

        int z1 = pos.m_123343_() + 1;
        int z2 = z1 + LENGTH;

        int x1 = pos.m_123341_() + halfWidth + 1;
        int x2 = pos.m_123341_() - halfWidth - 1;

        int y1 = pos.m_123342_();
        int y2 = y1 + HEIGHT;

        switch (facing) {
            case NORTH -> {
                z1 = z1 - 1;
                z2 = z1 - LENGTH;
            }
            case EAST -> {
                x1 = pos.m_123341_() + 1;
                x2 = x1 + LENGTH;
                z1 = pos.m_123343_() + halfWidth + 1;
                z2 = pos.m_123343_() - halfWidth - 1;
            }
            case WEST -> {
                x1 = pos.m_123341_();
                x2 = x1 - LENGTH;
                z1 = pos.m_123343_() + halfWidth + 1;
                z2 = pos.m_123343_() - halfWidth - 1;
            }
        }

        return new AABB(x1, y1, z1, x2, y2, z2);
    }

    /**
     * The default label shares NORTH's branch, so any other facing falls back to the north
     * outline.
     */
    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
        switch (state.m_61143_(FACING)) {
            case SOUTH:
                return southShape;
            case EAST:
                return eastShape;
            case WEST:
                return westShape;
            default:
            case NORTH:
                return northShape;
        }
    }

    /**
     * Outline for SOUTH in sixteenths of a block, a union of eight boxes, some of which reach
     * above the block to y 21. The other three outlines are the same boxes turned to their facing.
     */
    VoxelShape southShape = Stream.of(
        Block.m_49796_(3, 6, 1, 13, 16, 11),
        Block.m_49796_(8, 16, 3.5, 8, 21, 8.5),
        Block.m_49796_(8, 16, 3.5, 8, 21, 8.5),
        Block.m_49796_(13, 7, 4.5, 14, 15, 7.5),
        Block.m_49796_(2, 7, 4.5, 3, 15, 7.5),
        Block.m_49796_(5, 3, 3, 11, 5, 9),
        Block.m_49796_(6, 0, 4, 10, 6, 8),
        Block.m_49796_(4, 7, 11, 12, 15, 15)
    ).reduce((shape1, shape2) -> Shapes.m_83113_(shape1, shape2, BooleanOp.f_82695_)).get();

    VoxelShape northShape = Stream.of(
        Block.m_49796_(3, 6, 5, 13, 16, 15),
        Block.m_49796_(8, 16, 7.5, 8, 21, 12.5),
        Block.m_49796_(8, 16, 7.5, 8, 21, 12.5),
        Block.m_49796_(2, 7, 8.5, 3, 15, 11.5),
        Block.m_49796_(13, 7, 8.5, 14, 15, 11.5),
        Block.m_49796_(5, 3, 7, 11, 5, 13),
        Block.m_49796_(6, 0, 8, 10, 6, 12),
        Block.m_49796_(4, 7, 1, 12, 15, 5)
    ).reduce((shape1, shape2) -> Shapes.m_83113_(shape1, shape2, BooleanOp.f_82695_)).get();

    VoxelShape eastShape = Stream.of(
        Block.m_49796_(1, 6, 3, 11, 16, 13),
        Block.m_49796_(3.5, 16, 8, 8.5, 21, 8),
        Block.m_49796_(3.5, 16, 8, 8.5, 21, 8),
        Block.m_49796_(4.5, 7, 2, 7.5, 15, 3),
        Block.m_49796_(4.5, 7, 13, 7.5, 15, 14),
        Block.m_49796_(3, 3, 5, 9, 5, 11),
        Block.m_49796_(4, 0, 6, 8, 6, 10),
        Block.m_49796_(11, 7, 4, 15, 15, 12)
    ).reduce((shape1, shape2) -> Shapes.m_83113_(shape1, shape2, BooleanOp.f_82695_)).get();

    VoxelShape westShape = Stream.of(
        Block.m_49796_(5, 6, 3, 15, 16, 13),
        Block.m_49796_(7.5, 16, 8, 12.5, 21, 8),
        Block.m_49796_(7.5, 16, 8, 12.5, 21, 8),
        Block.m_49796_(8.5, 7, 13, 11.5, 15, 14),
        Block.m_49796_(8.5, 7, 2, 11.5, 15, 3),
        Block.m_49796_(7, 3, 5, 13, 5, 11),
        Block.m_49796_(8, 0, 6, 12, 6, 10),
        Block.m_49796_(1, 7, 4, 5, 15, 12)
    ).reduce((shape1, shape2) -> Shapes.m_83113_(shape1, shape2, BooleanOp.f_82695_)).get();

    /**
     * Adds one gray line whose translation key is built from "description" and the registry name,
     * placed before the parent's lines.
     */
    @Override
    public void m_5871_(ItemStack stack, BlockGetter worldIn, List<Component> tooltip, TooltipFlag flagIn) {
        tooltip.add(new TranslatableComponent(Util.m_137492_("description", getRegistryName())).m_130940_(ChatFormatting.GRAY));
        super.m_5871_(stack, worldIn, tooltip, flagIn);
    }
}
