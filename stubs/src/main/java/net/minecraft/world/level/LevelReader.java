// Plain stand-in of Minecraft's net.minecraft.world.level.LevelReader (host class, not the game's code).
package net.minecraft.world.level;

public interface LevelReader extends BlockGetter {
    // isClientSide
    boolean m_5776_();
}
