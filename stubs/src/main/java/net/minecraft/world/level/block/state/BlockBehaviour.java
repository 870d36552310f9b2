// Plain stand-in of Minecraft's net.minecraft.world.level.block.state.BlockBehaviour (host class, not the game's code).
package net.minecraft.world.level.block.state;

import java.util.List;
import java.util.Map;
import java.util.function.ToIntFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.registries.ForgeRegistryEntry;

public abstract class BlockBehaviour extends ForgeRegistryEntry<Block> {
    protected final Properties properties;
    // hasCollision
    protected final boolean f_60443_;
    // explosionResistance
    protected final float f_60444_;

    public BlockBehaviour(Properties properties) {
        this.properties = properties;
        this.f_60443_ = properties.hasCollision;
        this.f_60444_ = properties.explosionResistance;
    }

    // onPlace: after the state was set in the level
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
    }

    // onRemove: the block at pos changed away from this state; drops the block entity when the block changes
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        if (state.m_155947_() && !state.m_60713_(newState.m_60734_())) {
            level.m_46747_(pos);
        }
    }

    // neighborChanged
    public void m_6861_(BlockState state, Level level, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {
    }

    // use
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    // onProjectileHit
    public void m_5581_(Level level, BlockState state, BlockHitResult hit, Projectile projectile) {
    }

    // dropFromExplosion
    public boolean m_6903_(Explosion explosion) {
        return true;
    }

    // getShape
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return Shapes.m_83144_();
    }

    // getCollisionShape
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // This passes the caller's context on to getShape, whereas the game's default collision
        // shape asks getShape with an empty context.
        return f_60443_ ? state.m_60651_(level, pos, context) : Shapes.m_83040_();
    }

    // getRenderShape
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    // updateShape
    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        return state;
    }

    // getFluidState
    public FluidState m_5888_(BlockState state) {
        return Fluids.f_76191_.m_76145_();
    }

    // canSurvive
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        return true;
    }

    // getSignal
    public int m_6378_(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
        return 0;
    }

    // getDrops: loot tables are not read here; a block with an item (its BlockItem, or the vanilla item of its id) drops itself
    public List<ItemStack> m_7381_(BlockState state, LootContext.Builder builder) {
        // The builder is never read, so the result here does not depend on the tool, enchantments
        // or an explosion, unlike the game's loot-table drops.
        if (state.m_60795_()) {
            return List.of();
        }
        Block block = state.m_60734_();
        Item item = Item.BY_BLOCK.get(block);
        if (item == null && block.getRegistryName() != null) {
            item = Items.BY_NAME.get(block.getRegistryName());
        }
        if (item == null || item == Items.f_41852_) {
            return List.of();
        }
        return List.of(new ItemStack(item));
    }

    /** Internal: block properties. */
    public Properties properties() {
        return properties;
    }

    public static class Properties {
        Material material;
        boolean hasCollision = true;
        float destroyTime;
        float explosionResistance;
        boolean requiresCorrectToolForDrops;
        boolean canOcclude = true;
        boolean isAir;
        ToIntFunction<BlockState> lightEmission = state -> 0;

        private Properties(Material material) {
            this.material = material;
        }

        /** Internal: plain properties of a material. */
        public static Properties of(Material material) {
            return new Properties(material);
        }

        // copy(behaviour)
        public static Properties m_60926_(BlockBehaviour other) {
            Properties src = other.properties;
            Properties p = new Properties(src.material);
            p.hasCollision = src.hasCollision;
            p.destroyTime = src.destroyTime;
            p.explosionResistance = src.explosionResistance;
            p.requiresCorrectToolForDrops = src.requiresCorrectToolForDrops;
            p.canOcclude = src.canOcclude;
            p.isAir = src.isAir;
            p.lightEmission = src.lightEmission;
            return p;
        }

        // lightLevel
        public Properties m_60953_(ToIntFunction<BlockState> light) {
            this.lightEmission = light;
            return this;
        }

        // requiresCorrectToolForDrops
        public Properties m_60999_() {
            this.requiresCorrectToolForDrops = true;
            return this;
        }

        // noOcclusion
        public Properties m_60955_() {
            this.canOcclude = false;
            return this;
        }

        // noCollission
        public Properties m_60910_() {
            this.hasCollision = false;
            this.canOcclude = false;
            return this;
        }

        // strength(destroyTime, resistance)
        public Properties m_60913_(float destroyTime, float resistance) {
            this.destroyTime = destroyTime;
            this.explosionResistance = Math.max(0.0F, resistance);
            return this;
        }

        // strength(both)
        public Properties m_60978_(float strength) {
            return m_60913_(strength, strength);
        }

        // instabreak
        public Properties m_60966_() {
            return m_60978_(0.0F);
        }

        // air
        public Properties m_60996_() {
            this.isAir = true;
            return this;
        }
    }

    public abstract static class BlockStateBase extends StateHolder<Block, BlockState> {
        protected BlockStateBase(Block owner, Map<Property<?>, Comparable<?>> values) {
            super(owner, values);
        }

        protected abstract BlockState m_7160_();

        // getBlock
        public Block m_60734_() {
            return f_61112_;
        }

        // is(Block)
        public boolean m_60713_(Block block) {
            return f_61112_ == block;
        }

        // isAir
        public boolean m_60795_() {
            return f_61112_.properties().isAir;
        }

        // getMaterial
        public Material m_60767_() {
            return f_61112_.properties().material;
        }

        // getDestroySpeed
        public float m_60800_(BlockGetter level, BlockPos pos) {
            return f_61112_.properties().destroyTime;
        }

        // getSeed (render randomness)
        public long m_60726_(BlockPos pos) {
            long x = pos.m_123341_(), y = pos.m_123342_(), z = pos.m_123343_();
            // Here x is multiplied as a long and the product is returned unshifted, whereas the
            // game's Mth.getSeed multiplies x as an int and shifts the result right by 16, so
            // seeds differ for the same position.
            long seed = (x * 3129871L) ^ z * 116129781L ^ y;
            return seed * seed * 42317861L + seed * 11L;
        }

        // getLightEmission
        public int m_60791_() {
            return f_61112_.properties().lightEmission.applyAsInt(m_7160_());
        }

        // hasBlockEntity
        public boolean m_155947_() {
            return f_61112_ instanceof EntityBlock;
        }

        // getShape(level, pos, context)
        public VoxelShape m_60651_(BlockGetter level, BlockPos pos, CollisionContext context) {
            return f_61112_.m_5940_(m_7160_(), level, pos, context);
        }

        // getCollisionShape(level, pos, context)
        public VoxelShape m_60742_(BlockGetter level, BlockPos pos, CollisionContext context) {
            return f_61112_.m_5939_(m_7160_(), level, pos, context);
        }

        // getFluidState
        public FluidState m_60819_() {
            return f_61112_.m_5888_(m_7160_());
        }

        // getSignal
        public int m_60746_(BlockGetter level, BlockPos pos, Direction direction) {
            return f_61112_.m_6378_(m_7160_(), level, pos, direction);
        }

        // getDrops
        public List<ItemStack> m_60724_(LootContext.Builder builder) {
            return f_61112_.m_7381_(m_7160_(), builder);
        }

        // use
        public InteractionResult m_60664_(Level level, Player player, InteractionHand hand, BlockHitResult hit) {
            return f_61112_.m_6227_(m_7160_(), level, hit.m_82425_(), player, hand, hit);
        }

        // onPlace
        public void m_60696_(Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
            f_61112_.m_6807_(m_7160_(), level, pos, oldState, isMoving);
        }

        // onRemove
        public void m_60753_(Level level, BlockPos pos, BlockState newState, boolean isMoving) {
            f_61112_.m_6810_(m_7160_(), level, pos, newState, isMoving);
        }

        // neighborChanged
        public void m_60690_(Level level, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {
            f_61112_.m_6861_(m_7160_(), level, pos, block, fromPos, isMoving);
        }

        // updateShape
        public BlockState m_60728_(Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
            return f_61112_.m_7417_(m_7160_(), direction, neighborState, level, pos, neighborPos);
        }

        // onProjectileHit
        public void m_60669_(Level level, BlockState state, BlockHitResult hit, Projectile projectile) {
            f_61112_.m_5581_(level, state, hit, projectile);
        }

        // Forge: canDropFromExplosion
        public boolean canDropFromExplosion(BlockGetter level, BlockPos pos, Explosion explosion) {
            return f_61112_.canDropFromExplosion(m_7160_(), level, pos, explosion);
        }

        // Forge: onBlockExploded
        public void onBlockExploded(Level level, BlockPos pos, Explosion explosion) {
            f_61112_.onBlockExploded(m_7160_(), level, pos, explosion);
        }

        // Forge: getExplosionResistance
        public float getExplosionResistance(BlockGetter level, BlockPos pos, Explosion explosion) {
            return f_61112_.getExplosionResistance(m_7160_(), level, pos, explosion);
        }
    }
}
