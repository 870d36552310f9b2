// Plain stand-in of Minecraft's net.minecraft.world.level.block.RenderShape (host class, not the game's code).
package net.minecraft.world.level.block;

public enum RenderShape {
    INVISIBLE, ENTITYBLOCK_ANIMATED, MODEL
}
