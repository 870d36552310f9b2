// Plain stand-in of Minecraft's net.minecraft.world.entity.MoverType (host class, not the game's code).
package net.minecraft.world.entity;

public enum MoverType {
    SELF, PLAYER, PISTON, SHULKER_BOX, SHULKER
}
