// Plain stand-in of Minecraft's net.minecraft.world.phys.shapes.VoxelShape (host class, not the game's code).
package net.minecraft.world.phys.shapes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/** Kept as a plain list of boxes in block-local units (0..1). */
public class VoxelShape {
    private final List<AABB> boxes;

    public VoxelShape(List<AABB> boxes) {
        // The boxes stay exactly as given, overlaps included, and toAabbs returns them unchanged;
        // Minecraft's shapes keep a voxel grid and rebuild merged boxes from it.
        this.boxes = Collections.unmodifiableList(new ArrayList<>(boxes));
    }

    // toAabbs
    public List<AABB> m_83299_() {
        return boxes;
    }

    // move
    public VoxelShape m_83216_(double x, double y, double z) {
        List<AABB> moved = new ArrayList<>();
        for (AABB a : boxes) {
            moved.add(a.m_82386_(x, y, z));
        }
        return new VoxelShape(moved);
    }

    // clip(from, to, pos): nearest entry of the segment into one of the boxes placed at pos
    public BlockHitResult m_83220_(Vec3 from, Vec3 to, BlockPos pos) {
        double best = 2;
        AABB hitBox = null;
        for (AABB a : boxes) {
            AABB w = a.m_82338_(pos);
            double t = w.clipFraction(from, to);
            if (t >= 0 && t < best) {
                best = t;
                hitBox = w;
            }
        }
        if (hitBox == null) {
            return null;
        }
        Vec3 loc = from.m_165921_(to, best);
        Direction face = faceOf(hitBox, loc, from, to);
        return new BlockHitResult(loc, face, pos, best == 0);
    }

    private static Direction faceOf(AABB box, Vec3 loc, Vec3 from, Vec3 to) {
        double eps = 1.0E-7;
        if (Math.abs(loc.f_82479_ - box.f_82288_) < eps) return Direction.WEST;
        if (Math.abs(loc.f_82479_ - box.f_82291_) < eps) return Direction.EAST;
        if (Math.abs(loc.f_82480_ - box.f_82289_) < eps) return Direction.DOWN;
        if (Math.abs(loc.f_82480_ - box.f_82292_) < eps) return Direction.UP;
        if (Math.abs(loc.f_82481_ - box.f_82290_) < eps) return Direction.NORTH;
        if (Math.abs(loc.f_82481_ - box.f_82293_) < eps) return Direction.SOUTH;
        Vec3 d = to.m_82546_(from);
        return Direction.m_122372_(-d.f_82479_, -d.f_82480_, -d.f_82481_);
    }
}
