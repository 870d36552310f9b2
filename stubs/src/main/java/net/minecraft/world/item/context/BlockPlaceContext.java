// Plain stand-in of Minecraft's net.minecraft.world.item.context.BlockPlaceContext (host class, not the game's code).
package net.minecraft.world.item.context;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class BlockPlaceContext extends UseOnContext {
    private final BlockPos relativePos;
    protected boolean f_43628_; // replaceClicked

    public BlockPlaceContext(UseOnContext context) {
        this(context.m_43725_(), context.m_43723_(), context.m_43724_(), context.m_43722_(), context.m_43718_());
    }

    protected BlockPlaceContext(Level level, @Nullable Player player, InteractionHand hand, ItemStack stack, BlockHitResult hitResult) {
        super(level, player, hand, stack, hitResult);
        this.relativePos = hitResult.m_82425_().m_142300_(hitResult.m_82434_());
        // the clicked block is replaced only when it is air
        this.f_43628_ = level.m_8055_(hitResult.m_82425_()).m_60795_();
    }

    @Override
    public BlockPos m_8083_() { // getClickedPos: where the block goes
        return f_43628_ ? super.m_8083_() : relativePos;
    }

    /**
     * Only air is replaceable here; the game also replaces blocks like tall grass.
     */
    public boolean m_7059_() { // canPlace
        return f_43628_ || m_43725_().m_8055_(m_8083_()).m_60795_();
    }

    /** Directions sorted by how closely the player looks along them (the first is the nearest). */

}
