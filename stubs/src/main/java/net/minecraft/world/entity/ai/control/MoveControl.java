// Plain stand-in of Minecraft's net.minecraft.world.entity.ai.control.MoveControl (host class, not the game's code).
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;

public class MoveControl {
    public MoveControl(Mob mob) {
    }

    public void m_6849_(double x, double y, double z, double speed) { // setWantedPosition
    }

    /**
     * Empty here; the game steers the mob toward its wanted position.
     */
    public void m_8126_() { // tick
    }
}
