// Plain stand-in of Minecraft's net.minecraft.world.phys.shapes.BooleanOp (host class, not the game's code).
package net.minecraft.world.phys.shapes;

public interface BooleanOp {
    // OR
    BooleanOp f_82695_ = (a, b) -> a || b;

    // apply
    boolean m_82701_(boolean first, boolean second);
}
