// Plain stand-in of Minecraft's net.minecraft.world.item.context.BlockPlaceContext (host class, not the game's code).
package net.minecraft.world.item.context;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class BlockPlaceContext extends UseOnContext {
    private final BlockPos relativePos;
    protected boolean f_43628_; // replaceClicked

    public BlockPlaceContext(Player player, InteractionHand hand, ItemStack stack, BlockHitResult hitResult) {
        this(player.f_19853_, player, hand, stack, hitResult);
    }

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

    public boolean m_7059_() { // canPlace
        return f_43628_ || m_43725_().m_8055_(m_8083_()).m_60795_();
    }

    public boolean m_7058_() { // replacingClickedOnBlock
        return f_43628_;
    }

    public Direction m_7820_() { // getNearestLookingDirection
        return m_6232_()[0];
    }

    /** Directions sorted by how closely the player looks along them (the first is the nearest). */
    public Direction[] m_6232_() { // getNearestLookingDirections
        Player player = m_43723_();
        if (player == null) {
            return new Direction[] {Direction.DOWN, Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST, Direction.UP};
        }
        double yaw = Math.toRadians(player.m_146908_());
        double pitch = Math.toRadians(player.m_146909_());
        double lx = -Math.sin(yaw) * Math.cos(pitch);
        double ly = -Math.sin(pitch);
        double lz = Math.cos(yaw) * Math.cos(pitch);
        Direction[] dirs = {Direction.DOWN, Direction.UP, Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST};
        double[][] vec = {{0, -1, 0}, {0, 1, 0}, {0, 0, -1}, {0, 0, 1}, {-1, 0, 0}, {1, 0, 0}};
        Integer[] order = {0, 1, 2, 3, 4, 5};
        java.util.Arrays.sort(order, (a, b) -> Double.compare(
                vec[b][0] * lx + vec[b][1] * ly + vec[b][2] * lz,
                vec[a][0] * lx + vec[a][1] * ly + vec[a][2] * lz));
        Direction[] out = new Direction[6];
        for (int i = 0; i < 6; i++) {
            out[i] = dirs[order[i]];
        }
        return out;
    }

}
