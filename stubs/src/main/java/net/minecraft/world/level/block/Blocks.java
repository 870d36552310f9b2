// Plain stand-in of Minecraft's net.minecraft.world.level.block.Blocks (host class, not the game's code).
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Only a few of the game's blocks are defined here, and none sets requiresCorrectToolForDrops,
 * which the game sets on every block here but air, water, TNT and fire; crying obsidian also gives
 * no light here, unlike the game's level of 10.
 */
public class Blocks {
    // AIR
    public static final Block f_50016_ = register("air", new Block(BlockBehaviour.Properties.of(Material.AIR).m_60910_().m_60996_()));
    // STONE
    public static final Block f_50069_ = register("stone", new Block(BlockBehaviour.Properties.of(Material.STONE).m_60913_(1.5F, 6.0F)));
    // GRANITE
    public static final Block f_50122_ = register("granite", new Block(BlockBehaviour.Properties.of(Material.STONE).m_60913_(1.5F, 6.0F)));
    // WATER
    public static final Block f_49990_ = register("water", new Block(BlockBehaviour.Properties.of(Material.WATER).m_60910_().m_60978_(100.0F)) {
        @Override
        public FluidState m_5888_(BlockState state) {
            // This always returns a source here, because this block has no level property, whereas
            // the game's water block picks its fluid state from that level.
            return Fluids.f_76193_.m_76068_(false);
        }

        @Override
        public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
            return Shapes.m_83040_();
        }
    });
    // TNT
    public static final Block f_50077_ = register("tnt", new TntBlock(BlockBehaviour.Properties.of(Material.EXPLOSIVE).m_60966_()));
    // OBSIDIAN
    public static final Block f_50080_ = register("obsidian", new Block(BlockBehaviour.Properties.of(Material.STONE).m_60913_(50.0F, 1200.0F)));
    // FIRE
    public static final Block f_50083_ = register("fire", new Block(BlockBehaviour.Properties.of(Material.FIRE).m_60910_().m_60966_()) {
        @Override
        public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
            return Block.m_49796_(0.0, 0.0, 0.0, 16.0, 1.0, 16.0);
        }
    });
    // DIAMOND_ORE
    public static final Block f_50089_ = register("diamond_ore", new Block(BlockBehaviour.Properties.of(Material.STONE).m_60913_(3.0F, 3.0F)));
    // END_STONE
    public static final Block f_50259_ = register("end_stone", new Block(BlockBehaviour.Properties.of(Material.STONE).m_60913_(3.0F, 9.0F)));
    // EMERALD_ORE
    public static final Block f_50264_ = register("emerald_ore", new Block(BlockBehaviour.Properties.of(Material.STONE).m_60913_(3.0F, 3.0F)));
    // REDSTONE_BLOCK: a power source of 15 on every side
    public static final Block f_50330_ = register("redstone_block", new Block(BlockBehaviour.Properties.of(Material.METAL).m_60913_(5.0F, 6.0F)) {

        @Override
        public int m_6378_(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
            return 15;
        }
    });
    // ANCIENT_DEBRIS
    public static final Block f_50722_ = register("ancient_debris", new Block(BlockBehaviour.Properties.of(Material.METAL).m_60913_(30.0F, 1200.0F)));
    // CRYING_OBSIDIAN
    public static final Block f_50723_ = register("crying_obsidian", new Block(BlockBehaviour.Properties.of(Material.STONE).m_60913_(50.0F, 1200.0F)));

    private static Block register(String name, Block block) {
        // This only names the block, whereas the game's register also adds the block to the block
        // registry.
        block.setRegistryName("minecraft", name);
        return block;
    }
}
