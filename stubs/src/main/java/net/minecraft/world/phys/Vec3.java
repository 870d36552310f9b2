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

    // atBottomCenterOf
    public static Vec3 m_82539_(Vec3i p) {
        return new Vec3(p.m_123341_() + 0.5, p.m_123342_(), p.m_123343_() + 0.5);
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

    // subtract(x, y, z)
    public Vec3 m_82492_(double x, double y, double z) {
        return m_82520_(-x, -y, -z);
    }

    // vectorTo
    public Vec3 m_82505_(Vec3 o) {
        return o.m_82546_(this);
    }

    // scale
    public Vec3 m_82490_(double f) {
        return new Vec3(f_82479_ * f, f_82480_ * f, f_82481_ * f);
    }

    // multiply(x, y, z)
    public Vec3 m_82542_(double x, double y, double z) {
        return new Vec3(f_82479_ * x, f_82480_ * y, f_82481_ * z);
    }

    // multiply(Vec3)
    public Vec3 m_82559_(Vec3 o) {
        return m_82542_(o.f_82479_, o.f_82480_, o.f_82481_);
    }

    // reverse
    public Vec3 m_82548_() {
        return m_82490_(-1.0);
    }

    // normalize
    public Vec3 m_82541_() {
        double len = Math.sqrt(m_82556_());
        return len < 1.0E-4 ? f_82478_ : new Vec3(f_82479_ / len, f_82480_ / len, f_82481_ / len);
    }

    // dot
    public double m_82526_(Vec3 o) {
        return f_82479_ * o.f_82479_ + f_82480_ * o.f_82480_ + f_82481_ * o.f_82481_;
    }

    // cross
    public Vec3 m_82537_(Vec3 o) {
        return new Vec3(f_82480_ * o.f_82481_ - f_82481_ * o.f_82480_, f_82481_ * o.f_82479_ - f_82479_ * o.f_82481_,
                f_82479_ * o.f_82480_ - f_82480_ * o.f_82479_);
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

    // length
    public double m_82553_() {
        return Math.sqrt(m_82556_());
    }

    // lengthSqr
    public double m_82556_() {
        return f_82479_ * f_82479_ + f_82480_ * f_82480_ + f_82481_ * f_82481_;
    }

    // horizontalDistance
    public double m_165924_() {
        return Math.sqrt(m_165925_());
    }

    // horizontalDistanceSqr
    public double m_165925_() {
        return f_82479_ * f_82479_ + f_82481_ * f_82481_;
    }

    // xRot (rotation about the X axis)
    public Vec3 m_82496_(float a) {
        double c = Math.cos(a), s = Math.sin(a);
        return new Vec3(f_82479_, f_82480_ * c + f_82481_ * s, f_82481_ * c - f_82480_ * s);
    }

    // yRot (rotation about the Y axis)
    public Vec3 m_82524_(float a) {
        double c = Math.cos(a), s = Math.sin(a);
        return new Vec3(f_82479_ * c + f_82481_ * s, f_82480_, f_82481_ * c - f_82479_ * s);
    }

    // zRot
    public Vec3 m_82535_(float a) {
        double c = Math.cos(a), s = Math.sin(a);
        return new Vec3(f_82479_ * c + f_82480_ * s, f_82480_ * c - f_82479_ * s, f_82481_);
    }

    // lerp
    public Vec3 m_165921_(Vec3 to, double t) {
        return new Vec3(f_82479_ + (to.f_82479_ - f_82479_) * t, f_82480_ + (to.f_82480_ - f_82480_) * t,
                f_82481_ + (to.f_82481_ - f_82481_) * t);
    }

    // closerThan
    public boolean m_82509_(Vec3 o, double d) {
        return m_82557_(o) < d * d;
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
