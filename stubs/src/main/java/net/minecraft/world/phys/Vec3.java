// Plain stand-in of Minecraft's net.minecraft.world.phys.Vec3 (host class, not the game's code).
package net.minecraft.world.phys;

import net.minecraft.core.Vec3i;

public class Vec3 {
    // ZERO
    public static final Vec3 f_82478_ = new Vec3(0, 0, 0);

    // x, y, z
    public final double f_82479_;
    public final double f_82480_;
    public final double f_82481_;

    public Vec3(double x, double y, double z) {
        this.f_82479_ = x;
        this.f_82480_ = y;
        this.f_82481_ = z;
    }

    // atCenterOf
    public static Vec3 m_82512_(Vec3i p) {
        return new Vec3(p.m_123341_() + 0.5, p.m_123342_() + 0.5, p.m_123343_() + 0.5);
    }

    // atLowerCornerOf
    public static Vec3 m_82528_(Vec3i p) {
        return new Vec3(p.m_123341_(), p.m_123342_(), p.m_123343_());
    }

    // x()
    public double m_7096_() {
        return f_82479_;
    }

    // y()
    public double m_7098_() {
        return f_82480_;
    }

    // z()
    public double m_7094_() {
        return f_82481_;
    }

    // add(Vec3)
    public Vec3 m_82549_(Vec3 o) {
        return m_82520_(o.f_82479_, o.f_82480_, o.f_82481_);
    }

    // add(x, y, z)
    public Vec3 m_82520_(double x, double y, double z) {
        return new Vec3(f_82479_ + x, f_82480_ + y, f_82481_ + z);
    }

    // subtract(Vec3)
    public Vec3 m_82546_(Vec3 o) {
        return m_82520_(-o.f_82479_, -o.f_82480_, -o.f_82481_);
    }

    // scale
    public Vec3 m_82490_(double f) {
        return new Vec3(f_82479_ * f, f_82480_ * f, f_82481_ * f);
    }

    // multiply(x, y, z)
    public Vec3 m_82542_(double x, double y, double z) {
        return new Vec3(f_82479_ * x, f_82480_ * y, f_82481_ * z);
    }

    // normalize
    public Vec3 m_82541_() {
        double len = Math.sqrt(m_82556_());
        return len < 1.0E-4 ? f_82478_ : new Vec3(f_82479_ / len, f_82480_ / len, f_82481_ / len);
    }

    // distanceTo
    public double m_82554_(Vec3 o) {
        return Math.sqrt(m_82557_(o));
    }

    // distanceToSqr(Vec3)
    public double m_82557_(Vec3 o) {
        return m_82531_(o.f_82479_, o.f_82480_, o.f_82481_);
    }

    // distanceToSqr(x, y, z)
    public double m_82531_(double x, double y, double z) {
        double dx = x - f_82479_, dy = y - f_82480_, dz = z - f_82481_;
        return dx * dx + dy * dy + dz * dz;
    }

    // lengthSqr
    public double m_82556_() {
        return f_82479_ * f_82479_ + f_82480_ * f_82480_ + f_82481_ * f_82481_;
    }

    // horizontalDistanceSqr
    public double m_165925_() {
        return f_82479_ * f_82479_ + f_82481_ * f_82481_;
    }

    // lerp
    public Vec3 m_165921_(Vec3 to, double t) {
        return new Vec3(f_82479_ + (to.f_82479_ - f_82479_) * t, f_82480_ + (to.f_82480_ - f_82480_) * t,
                f_82481_ + (to.f_82481_ - f_82481_) * t);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Vec3 v)) return false;
        return Double.compare(v.f_82479_, f_82479_) == 0 && Double.compare(v.f_82480_, f_82480_) == 0
                && Double.compare(v.f_82481_, f_82481_) == 0;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(f_82479_) * 961 + Double.hashCode(f_82480_) * 31 + Double.hashCode(f_82481_);
    }

    @Override
    public String toString() {
        return "(" + f_82479_ + ", " + f_82480_ + ", " + f_82481_ + ")";
    }
}
