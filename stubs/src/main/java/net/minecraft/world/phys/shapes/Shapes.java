// Plain stand-in of Minecraft's net.minecraft.world.phys.shapes.Shapes (host class, not the game's code).
package net.minecraft.world.phys.shapes;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.phys.AABB;

public final class Shapes {
    private static final VoxelShape EMPTY = new VoxelShape(List.of());
    private static final VoxelShape BLOCK = new VoxelShape(List.of(new AABB(0, 0, 0, 1, 1, 1)));

    private Shapes() {
    }

    // empty
    public static VoxelShape m_83040_() {
        return EMPTY;
    }

    // block
    public static VoxelShape m_83144_() {
        return BLOCK;
    }

    // box
    public static VoxelShape m_83048_(double x1, double y1, double z1, double x2, double y2, double z2) {
        // Reversed bounds get reordered here; Minecraft throws when a min exceeds a max.
        return new VoxelShape(List.of(new AABB(x1, y1, z1, x2, y2, z2)));
    }

    // join(a, b, op): kept as box lists; OR unites, AND/ONLY_FIRST keep the first, FALSE empties
    public static VoxelShape m_83113_(VoxelShape a, VoxelShape b, BooleanOp op) {
        if (op.m_82701_(true, true) || op.m_82701_(false, true)) {
            List<AABB> all = new ArrayList<>(a.m_83299_());
            all.addAll(b.m_83299_());
            return new VoxelShape(all);
        }
        if (op.m_82701_(true, false)) {
            return a;
        }
        return EMPTY;
    }

}
