// Plain stand-in of Minecraft's net.minecraft.core.Direction (host class, not the game's code).
package net.minecraft.core;

public enum Direction {
    DOWN(0, 1, -1, 0, -1, 0, Axis.Y, "down"),
    UP(1, 0, -1, 0, 1, 0, Axis.Y, "up"),
    NORTH(2, 3, 2, 0, 0, -1, Axis.Z, "north"),
    SOUTH(3, 2, 0, 0, 0, 1, Axis.Z, "south"),
    WEST(4, 5, 1, -1, 0, 0, Axis.X, "west"),
    EAST(5, 4, 3, 1, 0, 0, Axis.X, "east");

    private static final Direction[] BY_2D = {SOUTH, WEST, NORTH, EAST};

    private final int data3d;
    private final int opposite;
    private final int data2d;
    private final int sx, sy, sz;
    private final Axis axis;
    private final String name;

    Direction(int data3d, int opposite, int data2d, int sx, int sy, int sz, Axis axis, String name) {
        this.data3d = data3d;
        this.opposite = opposite;
        this.data2d = data2d;
        this.sx = sx;
        this.sy = sy;
        this.sz = sz;
        this.axis = axis;
        this.name = name;
    }

    // get3DDataValue
    public int m_122411_() {
        return data3d;
    }

    // get2DDataValue
    public int m_122416_() {
        return data2d;
    }

    // getOpposite
    public Direction m_122424_() {
        return values()[opposite];
    }

    // getStepX
    public int m_122429_() {
        return sx;
    }

    // getStepY
    public int m_122430_() {
        return sy;
    }

    // getStepZ
    public int m_122431_() {
        return sz;
    }

    // getAxis
    public Axis m_122434_() {
        return axis;
    }

    // from3DDataValue
    public static Direction m_122376_(int value) {
        return values()[Math.abs(value % 6)];
    }

    // from2DDataValue
    public static Direction m_122407_(int value) {
        return BY_2D[Math.abs(value % 4)];
    }

    /** Internal: the nearest direction of a vector. */
    public static Direction m_122372_(double x, double y, double z) {
        Direction best = NORTH;
        // Starting below any dot product makes a zero vector give DOWN; the game starts at
        // Float.MIN_VALUE and gives NORTH.
        double bestDot = -Double.MAX_VALUE;
        for (Direction d : values()) {
            double dot = x * d.sx + y * d.sy + z * d.sz;
            if (dot > bestDot) {
                bestDot = dot;
                best = d;
            }
        }
        return best;
    }

    @Override
    public String toString() {
        return name;
    }

    public enum Axis {
        X, Y, Z;

    }
}
