// Plain stand-in of Minecraft's net.minecraft.world.level.block.DirectionalBlock (host class, not the game's code).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

public abstract class DirectionalBlock extends Block {
    // FACING
    public static final DirectionProperty f_52588_ = BlockStateProperties.f_61372_;

    protected DirectionalBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
