// Plain stand-in of Minecraft's net.minecraft.core.Vec3i (host class, not the game's code).
package net.minecraft.core;

public class Vec3i implements Comparable<Vec3i> {
    private int x;
    private int y;
    private int z;

    public Vec3i(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Vec3i(double x, double y, double z) {
        this((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    // getX
    public int m_123341_() {
        return x;
    }

    // getY
    public int m_123342_() {
        return y;
    }

    // getZ
    public int m_123343_() {
        return z;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Vec3i v)) return false;
        return x == v.x && y == v.y && z == v.z;
    }

    @Override
    public int hashCode() {
        return (y + z * 31) * 31 + x;
    }

    @Override
    public int compareTo(Vec3i o) {
        if (y != o.y) return Integer.compare(y, o.y);
        if (z != o.z) return Integer.compare(z, o.z);
        return Integer.compare(x, o.x);
    }

    @Override
    public String toString() {
        // Gives, for example, "[1, 2, 3]"; the game's Vec3i names its fields instead, as
        // Vec3i{x=1, y=2, z=3}.
        return "[" + x + ", " + y + ", " + z + "]";
    }
}
