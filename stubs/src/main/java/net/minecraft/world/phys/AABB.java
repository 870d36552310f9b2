// Plain stand-in of Minecraft's net.minecraft.world.phys.AABB (host class, not the game's code).
package net.minecraft.world.phys;

import java.util.Optional;

import net.minecraft.core.BlockPos;

/**
 * Orders its corners on construction and answers overlap, growth, movement and segment clipping;
 * clipFraction is a helper Minecraft's AABB does not have.
 */
public class AABB {
    // minX, minY, minZ, maxX, maxY, maxZ
    public final double f_82288_;
    public final double f_82289_;
    public final double f_82290_;
    public final double f_82291_;
    public final double f_82292_;
    public final double f_82293_;

    public AABB(double x1, double y1, double z1, double x2, double y2, double z2) {
        this.f_82288_ = Math.min(x1, x2);
        this.f_82289_ = Math.min(y1, y2);
        this.f_82290_ = Math.min(z1, z2);
        this.f_82291_ = Math.max(x1, x2);
        this.f_82292_ = Math.max(y1, y2);
        this.f_82293_ = Math.max(z1, z2);
    }

    public AABB(BlockPos pos) {
        this(pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), pos.m_123341_() + 1, pos.m_123342_() + 1, pos.m_123343_() + 1);
    }

    public AABB(Vec3 a, Vec3 b) {
        this(a.f_82479_, a.f_82480_, a.f_82481_, b.f_82479_, b.f_82480_, b.f_82481_);
    }

    // inflate(d)
    public AABB m_82400_(double d) {
        return m_82377_(d, d, d);
    }

    // inflate(x, y, z)
    public AABB m_82377_(double x, double y, double z) {
        return new AABB(f_82288_ - x, f_82289_ - y, f_82290_ - z, f_82291_ + x, f_82292_ + y, f_82293_ + z);
    }

    // expandTowards(Vec3)
    public AABB m_82369_(Vec3 v) {
        return m_82363_(v.f_82479_, v.f_82480_, v.f_82481_);
    }

    // expandTowards(x, y, z)
    public AABB m_82363_(double x, double y, double z) {
        double x1 = f_82288_, y1 = f_82289_, z1 = f_82290_, x2 = f_82291_, y2 = f_82292_, z2 = f_82293_;
        if (x < 0) x1 += x; else x2 += x;
        if (y < 0) y1 += y; else y2 += y;
        if (z < 0) z1 += z; else z2 += z;
        return new AABB(x1, y1, z1, x2, y2, z2);
    }

    // move(x, y, z)
    public AABB m_82386_(double x, double y, double z) {
        return new AABB(f_82288_ + x, f_82289_ + y, f_82290_ + z, f_82291_ + x, f_82292_ + y, f_82293_ + z);
    }

    // move(BlockPos)
    public AABB m_82338_(BlockPos p) {
        return m_82386_(p.m_123341_(), p.m_123342_(), p.m_123343_());
    }

    // intersects(AABB)
    public boolean m_82381_(AABB o) {
        return m_82314_(o.f_82288_, o.f_82289_, o.f_82290_, o.f_82291_, o.f_82292_, o.f_82293_);
    }

    // intersects(doubles)
    public boolean m_82314_(double x1, double y1, double z1, double x2, double y2, double z2) {
        return f_82288_ < x2 && f_82291_ > x1 && f_82289_ < y2 && f_82292_ > y1 && f_82290_ < z2 && f_82293_ > z1;
    }

    // getCenter
    public Vec3 m_82399_() {
        return new Vec3((f_82288_ + f_82291_) / 2, (f_82289_ + f_82292_) / 2, (f_82290_ + f_82293_) / 2);
    }

    // clip(from, to): the first point where the segment enters the box (slab test); empty when it starts inside
    public Optional<Vec3> m_82371_(Vec3 from, Vec3 to) {
        double t = clipFraction(from, to);
        if (t < 0 || (t == 0 && strictlyInside(from))) {
            return Optional.empty();
        }
        return Optional.of(from.m_165921_(to, t));
    }

    private boolean strictlyInside(Vec3 v) {
        return v.f_82479_ > f_82288_ && v.f_82479_ < f_82291_ && v.f_82480_ > f_82289_ && v.f_82480_ < f_82292_
                && v.f_82481_ > f_82290_ && v.f_82481_ < f_82293_;
    }

    /** Internal: fraction along from->to where the segment enters the box, 0 when it starts inside, -1 on a miss. */
    public double clipFraction(Vec3 from, Vec3 to) {
        double[] lo = {f_82288_, f_82289_, f_82290_};
        double[] hi = {f_82291_, f_82292_, f_82293_};
        double[] o = {from.f_82479_, from.f_82480_, from.f_82481_};
        double[] d = {to.f_82479_ - from.f_82479_, to.f_82480_ - from.f_82480_, to.f_82481_ - from.f_82481_};
        double tmin = 0.0, tmax = 1.0;
        for (int i = 0; i < 3; i++) {
            if (Math.abs(d[i]) < 1.0E-12) {
                if (o[i] < lo[i] || o[i] > hi[i]) return -1;
            } else {
                double t1 = (lo[i] - o[i]) / d[i];
                double t2 = (hi[i] - o[i]) / d[i];
                if (t1 > t2) {
                    double tmp = t1;
                    t1 = t2;
                    t2 = tmp;
                }
                tmin = Math.max(tmin, t1);
                tmax = Math.min(tmax, t2);
                if (tmin > tmax) return -1;
            }
        }
        return tmin;
    }

    @Override
    public String toString() {
        return "AABB[" + f_82288_ + ", " + f_82289_ + ", " + f_82290_ + "] -> [" + f_82291_ + ", " + f_82292_ + ", " + f_82293_ + "]";
    }
}
