// Plain stand-in of Minecraft's net.minecraft.world.entity.HumanoidArm (host class, not the game's code).
package net.minecraft.world.entity;

public enum HumanoidArm {
    LEFT, RIGHT;

    public HumanoidArm m_20828_() { // getOpposite
        return this == LEFT ? RIGHT : LEFT;
    }
}
