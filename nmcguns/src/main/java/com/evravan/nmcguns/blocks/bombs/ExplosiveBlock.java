/*
 * Base for blocks that explode. Every trigger path here goes through ignite, which by default
 * calls the subclass's explode at once. Three protected flags, all false unless a subclass sets
 * them, gate the triggers. triggeredByFire covers onCaughtFire, use with flint and steel or a fire
 * charge, and projectiles passing m_6060_. triggeredByRedstone covers m_6807_ and m_6861_.
 * triggeredByDetonator is only reported by canBeTriggeredByDetonator. onBlockExploded ignites
 * regardless of the flags.
 */
package com.evravan.nmcguns.blocks.bombs;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.FireChargeItem;
import net.minecraft.world.item.FlintAndSteelItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.ExplosionDamageCalculator;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public abstract class ExplosiveBlock extends Block {

    /**
     * Null when the one-argument constructor is used; stored for subclasses, not read in this
     * class.
     */
    protected ExplosionDamageCalculator explosionContext;
    protected boolean triggeredByFire = false;
    protected boolean triggeredByRedstone = false;
    protected boolean triggeredByDetonator = false;

    public ExplosiveBlock(BlockBehaviour.Properties properties) {
        this(null, properties);
    }

    public ExplosiveBlock(ExplosionDamageCalculator explosionContext, BlockBehaviour.Properties properties) {
        super(properties);
        this.explosionContext = explosionContext;
    }

    /**
     * fuseModifier is ignored here; FallingExplosiveBlock overrides ignite to pass it on to the
     * entity it spawns.
     */
    public void ignite(Level world, BlockPos pos, BlockState state, @Nullable LivingEntity igniter, float fuseModifier) {
        explode(world, pos, state, igniter);
    }

    public abstract void explode(Level world, BlockPos pos, BlockState state, @Nullable LivingEntity igniter);

    public boolean canBeTriggeredByDetonator() {
        return triggeredByDetonator;
    }

    public void onDetonatorBind(Level world, BlockPos pos) {

    }

    @Override
    public void onCaughtFire(BlockState state, Level level, BlockPos pos, Direction direction,
            LivingEntity igniter) {
        if (triggeredByFire) {
            ignite(level, pos, state, igniter, 1.0f);
        }
    }

    @Override
    public void m_6807_(BlockState state, Level world, BlockPos pos, BlockState oldState, boolean isMoving) {
        // Skips the case where oldState is already this block (per m_60713_ with m_60734_), then
        // ignites only if m_46753_ holds for pos.
        if (triggeredByRedstone && !oldState.m_60713_(state.m_60734_())) {
            if (world.m_46753_(pos)) {
                world.m_7471_(pos, false);
                ignite(world, pos, state, null, 1.0f);
            }
        }
    }

    @Override
    public void m_6861_(BlockState state, Level world, BlockPos pos, Block blockIn, BlockPos fromPos, boolean isMoving) {
        if (triggeredByRedstone) {
            if (world.m_46753_(pos)) {
                world.m_7471_(pos, false);
                ignite(world, pos, state, null, 1.0f);
            }
        }
    }

    @Override
    public void onBlockExploded(BlockState state, Level world, BlockPos pos, Explosion explosion) {
        // Runs on any explosion, whatever the flags. fuseModifier is nextFloat()/4 + 0.125, so it
        // lies in [0.125, 0.375). With FallingBombEntity's 60-tick base, that gives a fuse of 7 to
        // 22 ticks.
        super.onBlockExploded(state, world, pos, explosion);
        if (!world.f_46443_) {
            ignite(world, pos, state, explosion.m_46079_(), (world.f_46441_.nextFloat() / 4.0f + 0.125f));
        }
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level world, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        if (triggeredByFire) {
            ItemStack stack = player.m_21120_(hand);
            Item item = stack.m_41720_();
            // Only these two item classes ignite. A damageable item goes through m_41622_ with
            // amount 1 and a callback on the hand used; any other item goes through m_41774_(1).
            if (item instanceof FlintAndSteelItem || item instanceof FireChargeItem) {
                world.m_7471_(pos, false);
                ignite(world, pos, state, player, 1.0f);
                if (item.isDamageable(stack)) {
                    stack.m_41622_(1, player, entity -> entity.m_21190_(hand));
                } else {
                    stack.m_41774_(1);
                }
                return InteractionResult.m_19078_(world.f_46443_);
            }
        }
        // Reached when triggeredByFire is false or the held item is neither flint and steel nor a
        // fire charge.
        return super.m_6227_(state, world, pos, player, hand, hit);
    }
    
    @Override
    public void m_5581_(Level world, BlockState state, BlockHitResult hit, Projectile projectile) {
        if (!world.f_46443_) {
            if (triggeredByFire && projectile.m_6060_()) {
                Entity shooter = projectile.m_37282_();
                BlockPos pos = hit.m_82425_();
                world.m_7471_(pos, false);
                // The shooter becomes the igniter only if it is a LivingEntity; any other shooter
                // gives null.
                ignite(world, pos, state, shooter instanceof LivingEntity ? (LivingEntity) shooter : null, 1.0f);
            }
        }
    }

    @Override
    public boolean m_6903_(Explosion explosionIn) {
        return false;
    }
}
