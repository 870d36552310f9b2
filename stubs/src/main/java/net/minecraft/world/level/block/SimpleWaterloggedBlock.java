// Plain stand-in of Minecraft's net.minecraft.world.level.block.SimpleWaterloggedBlock (host class, not the game's code).
package net.minecraft.world.level.block;

/**
 * Empty here, unlike Minecraft's, which supplies bucket pickup and fluid placement defaults.
 */
public interface SimpleWaterloggedBlock {
}
