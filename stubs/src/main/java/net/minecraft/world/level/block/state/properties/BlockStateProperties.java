// Plain stand-in of Minecraft's net.minecraft.world.level.block.state.properties.BlockStateProperties (host class, not the game's code).
package net.minecraft.world.level.block.state.properties;

import net.minecraft.core.Direction;

/**
 * Lists horizontal facing as north, south, west, east, whereas Minecraft orders it north, east,
 * south, west.
 */
public class BlockStateProperties {
    // POWERED
    public static final BooleanProperty f_61448_ = BooleanProperty.m_61465_("powered");
    // WATERLOGGED
    public static final BooleanProperty f_61362_ = BooleanProperty.m_61465_("waterlogged");
    // FACING
    public static final DirectionProperty f_61372_ = DirectionProperty.m_156003_("facing",
            Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST, Direction.UP, Direction.DOWN);
    // HORIZONTAL_FACING
    public static final DirectionProperty f_61374_ = DirectionProperty.m_156003_("facing",
            Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST);
}
