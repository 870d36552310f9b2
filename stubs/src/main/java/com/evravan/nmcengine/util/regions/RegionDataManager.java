// Plain stand-in of nmcengine's com.evravan.nmcengine.util.regions.RegionDataManager (host class, not nmcengine's code).
package com.evravan.nmcengine.util.regions;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/** The regions of one level: each a box and the properties it blocks. */
public class RegionDataManager {
    private static final Map<Level, RegionDataManager> BY_LEVEL = new WeakHashMap<>();

    /** One region: an axis-aligned box (min inclusive, max exclusive) and its blocked properties. */
    public record Region(double minX, double minY, double minZ, double maxX, double maxY, double maxZ, Set<String> blockedProperties) {
        public boolean contains(double x, double y, double z) {
            return x >= minX && x < maxX && y >= minY && y < maxY && z >= minZ && z < maxZ;
        }
    }

    private final List<Region> regions = new CopyOnWriteArrayList<>();

    public static synchronized RegionDataManager get(Level level) {
        return BY_LEVEL.computeIfAbsent(level, l -> new RegionDataManager());
    }

    /** Internal: adds a region from two corners (any order) blocking the given properties. */
    public Region addRegion(double x1, double y1, double z1, double x2, double y2, double z2, Set<String> blockedProperties) {
        Region r = new Region(Math.min(x1, x2), Math.min(y1, y2), Math.min(z1, z2), Math.max(x1, x2), Math.max(y1, y2), Math.max(z1, z2),
                Set.copyOf(blockedProperties));
        regions.add(r);
        return r;
    }

    /** Internal: adds a region over the box blocking the given properties (e.g. "firearm_permit"). */
    public Region addRegion(AABB box, Set<String> blockedProperties) {
        return addRegion(box.f_82288_, box.f_82289_, box.f_82290_, box.f_82291_, box.f_82292_, box.f_82293_, blockedProperties);
    }

    /** Internal: removes every region. */
    public void clearRegions() {
        regions.clear();
    }

    public boolean isAGPropertyBlocked(Vec3 pos, String property) {
        for (Region r : regions) {
            if (r.blockedProperties().contains(property) && r.contains(pos.f_82479_, pos.f_82480_, pos.f_82481_)) {
                return true;
            }
        }
        return false;
    }
}
