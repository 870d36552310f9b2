// Plain stand-in of Minecraft's net.minecraft.core.BlockPos (host class, not the game's code).
package net.minecraft.core;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class BlockPos extends Vec3i {
    // ZERO
    public static final BlockPos f_121853_ = new BlockPos(0, 0, 0);

    public BlockPos(int x, int y, int z) {
        super(x, y, z);
    }

    public BlockPos(double x, double y, double z) {
        super(x, y, z);
    }

    public BlockPos(Vec3 v) {
        this(v.f_82479_, v.f_82480_, v.f_82481_);
    }

    // offset
    public BlockPos m_142082_(int dx, int dy, int dz) {
        return new BlockPos(m_123341_() + dx, m_123342_() + dy, m_123343_() + dz);
    }

    // relative(Direction)
    public BlockPos m_142300_(Direction d) {
        return m_142082_(d.m_122429_(), d.m_122430_(), d.m_122431_());
    }

    // above
    public BlockPos m_7494_() {
        return m_142082_(0, 1, 0);
    }

    // below
    public BlockPos m_7495_() {
        return m_142082_(0, -1, 0);
    }

    // immutable
    public BlockPos m_7949_() {
        return this;
    }

    // betweenClosedStream(AABB): every block position whose cell lies in the box (corners floored, inclusive)
    public static Stream<BlockPos> m_121921_(AABB box) {
        int x0 = (int) Math.floor(Math.min(box.f_82288_, box.f_82291_));
        int y0 = (int) Math.floor(Math.min(box.f_82289_, box.f_82292_));
        int z0 = (int) Math.floor(Math.min(box.f_82290_, box.f_82293_));
        int x1 = (int) Math.floor(Math.max(box.f_82288_, box.f_82291_));
        int y1 = (int) Math.floor(Math.max(box.f_82289_, box.f_82292_));
        int z1 = (int) Math.floor(Math.max(box.f_82290_, box.f_82293_));
        return m_121990_(x0, y0, z0, x1, y1, z1);
    }

    // betweenClosedStream(ints)
    public static Stream<BlockPos> m_121990_(int x0, int y0, int z0, int x1, int y1, int z1) {
        // This stub builds every position up front as its own object, y outermost; Minecraft
        // streams one reused mutable position lazily, with z outermost and y in the middle.
        List<BlockPos> list = new ArrayList<>();
        for (int y = y0; y <= y1; y++) {
            for (int z = z0; z <= z1; z++) {
                for (int x = x0; x <= x1; x++) {
                    list.add(new BlockPos(x, y, z));
                }
            }
        }
        return list.stream();
    }
}
