// Plain stand-in of Minecraft's net.minecraft.world.level.block.TntBlock (host class, not the game's code).
package net.minecraft.world.level.block;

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
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/** TNT: lit by fire, redstone, burning projectiles or another explosion; it then goes off as a power-4 blast after its fuse. */
public class TntBlock extends Block {
    /** Internal: fuse of lit TNT, and of TNT set off by another explosion. */
    public static final int FUSE = 80;

    public TntBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    // Forge: lit by fire / flint and steel
    @Override
    public void onCaughtFire(BlockState state, Level level, BlockPos pos, @Nullable Direction face, @Nullable LivingEntity igniter) {
        m_57436_(level, pos, igniter);
    }

    // onPlace: lit at once when placed powered
    @Override
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
        if (!oldState.m_60713_(state.m_60734_()) && level.m_46753_(pos)) {
            onCaughtFire(state, level, pos, null, null);
            level.m_7471_(pos, false);
        }
    }

    // neighborChanged: lit by redstone
    @Override
    public void m_6861_(BlockState state, Level level, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {
        if (level.m_46753_(pos)) {
            onCaughtFire(state, level, pos, null, null);
            level.m_7471_(pos, false);
        }
    }

    // wasExploded: another blast primes it with a short fuse
    @Override
    public void m_7592_(Level level, BlockPos pos, Explosion explosion) {
        if (!level.f_46443_) {
            // Gives 20 to 59 ticks (20 + 0..39), unlike Minecraft, where chain-lit TNT gets 10 to
            // 29 (80/8 + 0..19).
            int fuse = FUSE / 4 + level.f_46441_.nextInt(FUSE / 2);
            level.primeTnt(pos, explosion.m_46079_(), fuse);
        }
    }

    // use: flint and steel or a fire charge lights it
    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        ItemStack stack = player.m_21120_(hand);
        if (stack.m_41720_() instanceof FlintAndSteelItem || stack.m_41720_() instanceof FireChargeItem) {
            onCaughtFire(state, level, pos, hit.m_82434_(), player);
            level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 11);
            if (!player.m_150110_().f_35937_) {
                if (stack.m_41720_() instanceof FlintAndSteelItem) {
                    stack.m_41622_(1, player, p -> p.m_21190_(hand));
                } else {
                    stack.m_41774_(1);
                }
            }
            return InteractionResult.m_19078_(level.f_46443_);
        }
        return super.m_6227_(state, level, pos, player, hand, hit);
    }

    // onProjectileHit: a burning projectile lights it
    @Override
    public void m_5581_(Level level, BlockState state, BlockHitResult hit, Projectile projectile) {
        // No mayInteract check here, unlike Minecraft, so any burning projectile lights it.
        if (!level.f_46443_ && projectile.m_6060_()) {
            Entity owner = projectile.m_37282_();
            BlockPos pos = hit.m_82425_();
            m_57436_(level, pos, owner instanceof LivingEntity living ? living : null);
            level.m_7471_(pos, false);
        }
    }

    // dropFromExplosion
    @Override
    public boolean m_6903_(Explosion explosion) {
        return false;
    }

    // explode(level, pos, igniter): primes the TNT with the full fuse
    private static void m_57436_(Level level, BlockPos pos, @Nullable LivingEntity igniter) {
        if (!level.f_46443_) {
            level.primeTnt(pos, igniter, FUSE);
        }
    }
}
