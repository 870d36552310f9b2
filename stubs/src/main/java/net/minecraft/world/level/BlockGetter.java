// Plain stand-in of Minecraft's net.minecraft.world.level.BlockGetter (host class, not the game's code).
package net.minecraft.world.level;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;

public interface BlockGetter {
    // getBlockEntity
    @Nullable
    BlockEntity m_7702_(BlockPos pos);

    // getBlockState
    BlockState m_8055_(BlockPos pos);

    // getFluidState
    FluidState m_6425_(BlockPos pos);

    // clip: walks the segment block by block and returns the first hit against a block's shape (MISS otherwise)
    default BlockHitResult m_45547_(ClipContext ctx) {
        Vec3 from = ctx.m_45702_();
        Vec3 to = ctx.m_45693_();
        Vec3 d = to.m_82546_(from);
        if (d.m_82556_() < 1.0E-14) {
            return missAt(ctx);
        }
        int x = (int) Math.floor(from.f_82479_), y = (int) Math.floor(from.f_82480_), z = (int) Math.floor(from.f_82481_);
        int endX = (int) Math.floor(to.f_82479_), endY = (int) Math.floor(to.f_82480_), endZ = (int) Math.floor(to.f_82481_);
        int stepX = d.f_82479_ > 0 ? 1 : d.f_82479_ < 0 ? -1 : 0;
        int stepY = d.f_82480_ > 0 ? 1 : d.f_82480_ < 0 ? -1 : 0;
        int stepZ = d.f_82481_ > 0 ? 1 : d.f_82481_ < 0 ? -1 : 0;
        double tDeltaX = stepX == 0 ? Double.MAX_VALUE : Math.abs(1.0 / d.f_82479_);
        double tDeltaY = stepY == 0 ? Double.MAX_VALUE : Math.abs(1.0 / d.f_82480_);
        double tDeltaZ = stepZ == 0 ? Double.MAX_VALUE : Math.abs(1.0 / d.f_82481_);
        double tMaxX = stepX == 0 ? Double.MAX_VALUE : tDeltaX * (stepX > 0 ? (x + 1 - from.f_82479_) : (from.f_82479_ - x));
        double tMaxY = stepY == 0 ? Double.MAX_VALUE : tDeltaY * (stepY > 0 ? (y + 1 - from.f_82480_) : (from.f_82480_ - y));
        double tMaxZ = stepZ == 0 ? Double.MAX_VALUE : tDeltaZ * (stepZ > 0 ? (z + 1 - from.f_82481_) : (from.f_82481_ - z));
        int guard = 0;
        // This walk stops after 100000 cells and then reports a miss, while the game's walk has no
        // such cap and always runs on to the end cell.
        while (guard++ < 100000) {
            BlockPos pos = new BlockPos(x, y, z);
            BlockHitResult hit = clipIn(ctx, pos, from, to);
            if (hit != null) {
                return hit;
            }
            if (x == endX && y == endY && z == endZ) {
                break;
            }
            if (tMaxX <= tMaxY && tMaxX <= tMaxZ) {
                if (tMaxX > 1.0) break;
                x += stepX;
                tMaxX += tDeltaX;
            } else if (tMaxY <= tMaxZ) {
                if (tMaxY > 1.0) break;
                y += stepY;
                tMaxY += tDeltaY;
            } else {
                if (tMaxZ > 1.0) break;
                z += stepZ;
                tMaxZ += tDeltaZ;
            }
        }
        return missAt(ctx);
    }

    private BlockHitResult clipIn(ClipContext ctx, BlockPos pos, Vec3 from, Vec3 to) {
        BlockState state = m_8055_(pos);
        BlockHitResult best = null;
        if (!state.m_60795_()) {
            VoxelShape shape = ctx.m_45694_(state, this, pos);
            best = shape.m_83220_(from, to, pos);
        }
        FluidState fluid = m_6425_(pos);
        if (ctx.isFluidHit(fluid)) {
            // Fluids that stop the ray are clipped against a full cube here, while the game clips
            // against the fluid state's own shape, which can be lower than a full block.
            BlockHitResult fh = net.minecraft.world.phys.shapes.Shapes.m_83144_().m_83220_(from, to, pos);
            if (fh != null && (best == null || from.m_82557_(fh.m_82450_()) < from.m_82557_(best.m_82450_()))) {
                best = fh;
            }
        }
        return best;
    }

    private static BlockHitResult missAt(ClipContext ctx) {
        Vec3 d = ctx.m_45702_().m_82546_(ctx.m_45693_());
        return BlockHitResult.m_82426_(ctx.m_45693_(), Direction.m_122372_(d.f_82479_, d.f_82480_, d.f_82481_), new BlockPos(ctx.m_45693_()));
    }
}
