// Plain stand-in of Minecraft's net.minecraft.world.level.block.Block (host class, not the game's code).
package net.minecraft.world.level.block;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.Util;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class Block extends BlockBehaviour implements ItemLike {
    private static final List<BlockState> STATES_BY_ID = new ArrayList<>();
    private static final Map<BlockState, Integer> IDS = new IdentityHashMap<>();

    // stateDefinition
    protected final StateDefinition<Block, BlockState> f_49792_;
    private BlockState defaultState;
    private String descriptionId;

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
        m_7926_(builder);
        this.f_49792_ = builder.create(BlockState::new);
        m_49959_(f_49792_.m_61090_());
        synchronized (STATES_BY_ID) {
            for (BlockState s : f_49792_.m_61056_()) {
                IDS.put(s, STATES_BY_ID.size());
                STATES_BY_ID.add(s);
            }
        }
    }

    // getId(state)
    public static int m_49956_(@Nullable BlockState state) {
        if (state == null) {
            return 0;
        }
        Integer id = IDS.get(state);
        return id == null ? 0 : id;
    }

    // stateById
    public static BlockState m_49803_(int id) {
        BlockState s = id >= 0 && id < STATES_BY_ID.size() ? STATES_BY_ID.get(id) : null;
        return s == null ? Blocks.f_50016_.m_49966_() : s;
    }

    // box (in sixteenths)
    public static VoxelShape m_49796_(double x1, double y1, double z1, double x2, double y2, double z2) {
        return Shapes.m_83048_(x1 / 16.0, y1 / 16.0, z1 / 16.0, x2 / 16.0, y2 / 16.0, z2 / 16.0);
    }

    // createBlockStateDefinition
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
    }

    // registerDefaultState
    protected final void m_49959_(BlockState state) {
        this.defaultState = state;
    }

    // defaultBlockState
    public final BlockState m_49966_() {
        return defaultState;
    }

    // getStateDefinition
    public StateDefinition<Block, BlockState> m_49965_() {
        return f_49792_;
    }

    // getStateForPlacement
    @Nullable
    public BlockState m_5573_(BlockPlaceContext context) {
        return m_49966_();
    }

    // setPlacedBy
    public void m_6402_(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
    }

    // wasExploded
    public void m_7592_(Level level, BlockPos pos, Explosion explosion) {
    }

    // appendHoverText
    public void m_5871_(ItemStack stack, @Nullable BlockGetter level, List<Component> tooltip, TooltipFlag flag) {
    }

    // getDescriptionId
    public String m_7705_() {
        if (descriptionId == null) {
            descriptionId = Util.m_137492_("block", getRegistryName());
        }
        return descriptionId;
    }

    // getName
    public MutableComponent m_49954_() {
        return new TranslatableComponent(m_7705_());
    }

    // asItem
    @Override
    public Item m_5456_() {
        return Item.byBlock(this);
    }

    // popResource: drops a stack as an item entity at the block
    public static void m_49840_(Level level, BlockPos pos, ItemStack stack) {
        if (!level.f_46443_ && !stack.m_41619_()) {
            // This stub always spawns the item at the block's centre and never checks the
            // doTileDrops game rule. Minecraft instead offsets the item randomly within the block
            // and drops nothing when that rule is off.
            level.m_7967_(new ItemEntity(level, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, stack));
        }
    }

    // dropResources(state, level, pos)
    public static void m_49950_(BlockState state, Level level, BlockPos pos) {
        if (!level.f_46443_) {
            for (ItemStack stack : state.m_60724_(null)) {
                m_49840_(level, pos, stack);
            }
        }
    }

    // dropResources(state, level, pos, blockEntity)
    public static void m_49892_(BlockState state, Level level, BlockPos pos, @Nullable BlockEntity blockEntity) {
        // The block entity is ignored in this stub, so drops come from the state alone. Minecraft
        // instead passes the block entity into the loot context, where its contents can shape the
        // drops.
        m_49950_(state, level, pos);
    }

    // Forge: fire or flint and steel lit the block (TNT-like blocks override)
    public void onCaughtFire(BlockState state, Level level, BlockPos pos, @Nullable Direction face, @Nullable LivingEntity igniter) {
    }

    // Forge: an explosion removes the block
    public void onBlockExploded(BlockState state, Level level, BlockPos pos, Explosion explosion) {
        level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
        m_7592_(level, pos, explosion);
    }

    // Forge: whether an explosion drops this block
    public boolean canDropFromExplosion(BlockState state, BlockGetter level, BlockPos pos, Explosion explosion) {
        return state.m_60734_().m_6903_(explosion);
    }

    // Forge: resistance against an explosion
    public float getExplosionResistance(BlockState state, BlockGetter level, BlockPos pos, Explosion explosion) {
        return f_60444_;
    }

    @Override
    public String toString() {
        return "Block{" + (getRegistryName() == null ? getClass().getSimpleName() : getRegistryName().toString()) + "}";
    }
}
