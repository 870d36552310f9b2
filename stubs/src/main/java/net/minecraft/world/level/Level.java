// Plain stand-in of Minecraft's net.minecraft.world.level.Level (host class, not the game's code).
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.CapabilityProvider;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;

/**
 * A level: block states by position (air by default), block entities with their tickers, entities, game time,
 * a Random, game rules and the client-side flag. It keeps the explosions made and sounds played so a run can read
 * them; tick() advances the game by one tick.
 */
public abstract class Level extends CapabilityProvider<Level> implements LevelAccessor, AutoCloseable {
    /**
     * These limits are fixed for every level; in the game they come from the dimension type.
     */
    public static final int MIN_Y = -64;
    public static final int MAX_Y = 320;

    // isClientSide
    public final boolean f_46443_;
    // random
    public final Random f_46441_ = new Random();

    /** Block storage; a client level may share the server level's one (what vanilla syncs by itself). */
    protected final WorldData world;
    private final List<Entity> entities = new ArrayList<>();
    private final GameRules gameRules;
    private long gameTime;
    private final List<Explosion> explosions = new ArrayList<>();
    private final List<PlayedSound> sounds = new ArrayList<>();
    private final List<PrimedFuse> fuses = new ArrayList<>();
    private boolean tickingBlockEntities;
    private final boolean ownsWorld;
    @Nullable
    private final Level shared;

    protected Level(boolean isClientSide) {
        this(isClientSide, null);
    }

    /** The client side passes the server level to see its blocks and block entities (and game rules); such a view does not write blocks. */
    protected Level(boolean isClientSide, @Nullable Level shareWorldOf) {
        super(Level.class);
        this.f_46443_ = isClientSide;
        this.world = shareWorldOf == null ? new WorldData() : shareWorldOf.world;
        this.gameRules = shareWorldOf == null ? new GameRules() : shareWorldOf.gameRules;
        this.ownsWorld = shareWorldOf == null;
        this.shared = shareWorldOf;
        gatherCapabilities();
    }

    /** Internal: block storage shared between the server level and a client view of it. */
    protected static final class WorldData {
        final Map<BlockPos, BlockState> blocks = new HashMap<>();
        final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    }

    // ---- blocks ----

    /** Internal: whether y is inside the build height. */
    public boolean isInWorldBounds(BlockPos pos) {
        // Only the height is checked here; the game also bounds x and z to within thirty million
        // blocks of the origin.
        return pos.m_123342_() >= MIN_Y && pos.m_123342_() < MAX_Y;
    }

    // getBlockState
    @Override
    public BlockState m_8055_(BlockPos pos) {
        // Positions outside the build height read as plain air here; the game gives void air
        // there.
        BlockState s = world.blocks.get(pos);
        return s == null ? Blocks.f_50016_.m_49966_() : s;
    }

    // getFluidState
    @Override
    public FluidState m_6425_(BlockPos pos) {
        return m_8055_(pos).m_60819_();
    }

    // getBlockEntity
    @Nullable
    @Override
    public BlockEntity m_7702_(BlockPos pos) {
        return world.blockEntities.get(pos);
    }

    // setBlockEntity
    public void m_151523_(BlockEntity blockEntity) {
        if (!ownsWorld) {
            return;
        }
        BlockPos pos = blockEntity.m_58899_().m_7949_();
        BlockEntity old = world.blockEntities.put(pos, blockEntity);
        if (old != null && old != blockEntity) {
            old.m_7651_();
        }
        blockEntity.m_142339_(this);
        blockEntity.m_6339_();
    }

    // removeBlockEntity
    public void m_46747_(BlockPos pos) {
        if (!ownsWorld) {
            return;
        }
        BlockEntity be = world.blockEntities.remove(pos);
        if (be != null) {
            be.m_7651_();
        }
    }

    // setBlockAndUpdate
    public boolean m_46597_(BlockPos pos, BlockState state) {
        return m_7731_(pos, state, 3);
    }

    // setBlock(pos, state, flags)
    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        return m_6933_(pos, state, flags, 512);
    }

    // setBlock(pos, state, flags, recursionLeft): 1 = notify neighbours, 16 = no shape updates, 64 = moving
    public boolean m_6933_(BlockPos pos, BlockState state, int flags, int recursionLeft) {
        // a client view of the server's blocks does not write: the server side is the one that changes the world
        if (!ownsWorld || !isInWorldBounds(pos)) {
            return false;
        }
        pos = pos.m_7949_();
        BlockState old = m_8055_(pos);
        if (old == state) {
            return false;
        }
        boolean moving = (flags & 64) != 0;
        if (state.m_60795_()) {
            world.blocks.remove(pos);
        } else {
            world.blocks.put(pos, state);
        }
        boolean sameBlock = old.m_60713_(state.m_60734_());
        if (!f_46443_) {
            old.m_60753_(this, pos, state, moving);
        } else if (!sameBlock && old.m_155947_()) {
            m_46747_(pos);
        }
        if (!f_46443_) {
            state.m_60696_(this, pos, old, moving);
        }
        BlockState now = m_8055_(pos);
        if (now == state && state.m_155947_() && state.m_60734_() instanceof EntityBlock entityBlock) {
            BlockEntity be = m_7702_(pos);
            if (be == null || !be.m_58903_().m_155262_(state)) {
                BlockEntity created = entityBlock.m_142194_(pos, state);
                if (created != null) {
                    m_151523_(created);
                }
            } else {
                be.m_155250_(state);
            }
        }
        if ((flags & 1) != 0) {
            m_46672_(pos, old.m_60734_());
        }
        if ((flags & 16) == 0 && recursionLeft > 0) {
            int next = flags & ~(1 | 32);
            for (Direction d : Direction.values()) {
                BlockPos npos = pos.m_142300_(d);
                BlockState nstate = m_8055_(npos);
                BlockState updated = nstate.m_60728_(d.m_122424_(), m_8055_(pos), this, npos, pos);
                if (updated != nstate) {
                    m_6933_(npos, updated, next, recursionLeft - 1);
                }
            }
        }
        return true;
    }

    // removeBlock
    @Override
    public boolean m_7471_(BlockPos pos, boolean isMoving) {
        // The block always becomes air; the game leaves the block's fluid in place.
        return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3 | (isMoving ? 64 : 0));
    }

    // destroyBlock(pos, drop)
    public boolean m_46961_(BlockPos pos, boolean drop) {
        return m_7740_(pos, drop, null, 512);
    }

    // destroyBlock(pos, drop, entity, recursionLeft): drops the block as an item entity when asked
    public boolean m_7740_(BlockPos pos, boolean drop, @Nullable Entity entity, int recursionLeft) {
        BlockState state = m_8055_(pos);
        if (state.m_60795_()) {
            return false;
        }
        if (drop) {
            // The breaking entity is not passed on for the drops, unlike in the game.
            Block.m_49892_(state, this, pos, m_7702_(pos));
        }
        // The block always becomes air; the game puts back the fluid's own block, so a waterlogged
        // block leaves water.
        return m_6933_(pos, Blocks.f_50016_.m_49966_(), 3, recursionLeft);
    }

    // updateNeighborsAt: each neighbour's neighborChanged
    public void m_46672_(BlockPos pos, Block changed) {
        for (Direction d : Direction.values()) {
            m_46586_(pos.m_142300_(d), changed, pos);
        }
    }

    // neighborChanged(pos, block, fromPos)
    public void m_46586_(BlockPos pos, Block changed, BlockPos fromPos) {
        if (!f_46443_) {
            m_8055_(pos).m_60690_(this, pos, changed, fromPos, false);
        }
    }

    // getSignal: signal the block at pos gives out towards direction
    public int m_46681_(BlockPos pos, Direction direction) {
        return m_8055_(pos).m_60746_(this, pos, direction);
    }

    // hasNeighborSignal: a neighbour gives a signal into pos
    public boolean m_46753_(BlockPos pos) {
        for (Direction d : Direction.values()) {
            if (m_46681_(pos.m_142300_(d), d) > 0) {
                return true;
            }
        }
        return false;
    }

    // destroyBlockProgress (nothing is drawn)
    public void m_6801_(int breakerId, BlockPos pos, int progress) {
    }

    // scheduleTick(pos, fluid, delay): fluids do not flow in this stand-in
    @Override
    public void m_186469_(BlockPos pos, Fluid fluid, int delay) {
    }

    /** Internal: TNT at pos is lit: the block goes and a power-4 blast follows after the fuse (ticks). */
    public void primeTnt(BlockPos pos, @Nullable LivingEntity igniter, int fuse) {
        fuses.add(new PrimedFuse(pos.m_7949_(), igniter, Math.max(1, fuse)));
    }

    // ---- entities ----

    // addFreshEntity: fires Forge's EntityJoinWorldEvent (cancelable)
    public boolean m_7967_(Entity entity) {
        if (entity == null || entities.contains(entity)) {
            return false;
        }
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinWorldEvent(entity, this))) {
            return false;
        }
        entity.f_19853_ = this;
        entities.add(entity);
        entity.onAddedToWorld();
        return true;
    }

    /** Internal: removes an entity from the level (without killing it). */
    public void removeEntity(Entity entity) {
        if (entities.remove(entity)) {
            entity.onRemovedFromWorld();
        }
    }

    /** Internal: every entity in the level, in the order added; a client view also shows the server's entities but its players. */
    public List<Entity> getAllEntities() {
        if (shared == null) {
            return List.copyOf(entities);
        }
        List<Entity> all = new ArrayList<>(entities);
        for (Entity e : shared.getAllEntities()) {
            if (!(e instanceof Player)) all.add(e);
        }
        return all;
    }

    /** Internal: every block entity in the level, in the order placed (added by group F, for rendering). */
    public List<BlockEntity> getAllBlockEntities() {
        return new ArrayList<>(world.blockEntities.values());
    }

    /** Internal: entity by UUID. */
    @Nullable
    public Entity entityByUUID(UUID uuid) {
        for (Entity e : entities) {
            if (e.m_142081_().equals(uuid)) return e;
        }
        return null;
    }

    // players
    public List<? extends Player> m_6907_() {
        List<Player> list = new ArrayList<>();
        for (Entity e : entities) {
            if (e instanceof Player p) list.add(p);
        }
        return list;
    }

    // getPlayerByUUID
    @Nullable
    public Player m_46003_(UUID uuid) {
        for (Player p : m_6907_()) {
            if (p.m_142081_().equals(uuid)) return p;
        }
        return null;
    }

    // getNearestPlayer(x, y, z, maxDistance, predicate): maxDistance < 0 means any distance
    @Nullable
    public Player m_5788_(double x, double y, double z, double maxDistance, @Nullable Predicate<Entity> predicate) {
        Player best = null;
        double bestSq = -1.0;
        for (Player p : m_6907_()) {
            if (predicate != null && !predicate.test(p)) continue;
            double d = p.m_20275_(x, y, z);
            if ((maxDistance < 0.0 || d < maxDistance * maxDistance) && (bestSq < 0 || d < bestSq)) {
                best = p;
                bestSq = d;
            }
        }
        return best;
    }

    // getEntities(except, box, predicate)
    public List<Entity> m_6249_(@Nullable Entity except, AABB box, Predicate<? super Entity> predicate) {
        List<Entity> list = new ArrayList<>();
        for (Entity e : getAllEntities()) { // a client view also sees the server's entities
            if (e != except && !e.m_146910_() && e.m_142469_().m_82381_(box) && predicate.test(e)) {
                list.add(e);
            }
        }
        return list;
    }

    // getEntities(except, box)
    public List<Entity> m_45933_(@Nullable Entity except, AABB box) {
        return m_6249_(except, box, e -> true);
    }

    // getEntitiesOfClass(class, box, predicate)
    public <T extends Entity> List<T> m_6443_(Class<T> clazz, AABB box, Predicate<? super T> predicate) {
        List<T> list = new ArrayList<>();
        for (Entity e : getAllEntities()) {
            if (clazz.isInstance(e) && !e.m_146910_() && e.m_142469_().m_82381_(box)) {
                T t = clazz.cast(e);
                if (predicate.test(t)) {
                    list.add(t);
                }
            }
        }
        return list;
    }

    // getEntitiesOfClass(class, box)
    public <T extends Entity> List<T> m_45976_(Class<T> clazz, AABB box) {
        return m_6443_(clazz, box, e -> true);
    }

    // ---- explosions ----

    // explode(source, x, y, z, power, interaction)
    public Explosion m_46511_(@Nullable Entity source, double x, double y, double z, float power, Explosion.BlockInteraction interaction) {
        return m_7703_(source, null, null, x, y, z, power, false, interaction);
    }

    // explode(source, x, y, z, power, fire, interaction)
    public Explosion m_46518_(@Nullable Entity source, double x, double y, double z, float power, boolean fire, Explosion.BlockInteraction interaction) {
        return m_7703_(source, null, null, x, y, z, power, fire, interaction);
    }

    // explode(source, damageSource, calculator, x, y, z, power, fire, interaction)
    public Explosion m_7703_(@Nullable Entity source, @Nullable DamageSource damageSource, @Nullable ExplosionDamageCalculator calculator,
            double x, double y, double z, float power, boolean fire, Explosion.BlockInteraction interaction) {
        Explosion explosion = new Explosion(this, source, damageSource, calculator, x, y, z, power, fire, interaction);
        if (ForgeEventFactory.onExplosionStart(this, explosion)) {
            return explosion;
        }
        explosion.m_46061_();
        explosion.m_46075_(true);
        return explosion;
    }

    /** Internal: called when an explosion starts (not cancelled); kept so a run can read it. */
    public void recordExplosion(Explosion explosion) {
        explosions.add(explosion);
    }

    /** Internal: the explosions made in this level, oldest first. */
    public List<Explosion> getExplosions() {
        return Collections.unmodifiableList(explosions);
    }

    // ---- clip ----
    // (BlockGetter.m_45547_ walks the blocks of this level)

    // ---- sounds and particles ----

    // playSound(player, x, y, z, sound, source, volume, pitch)
    public void m_6263_(@Nullable Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(new PlayedSound(player, x, y, z, sound, source, volume, pitch));
    }

    // playSound(player, pos, sound, source, volume, pitch)
    public void m_5594_(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(player, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source, volume, pitch);
    }

    // playSound(player, entity, sound, source, volume, pitch)
    public void m_6269_(@Nullable Player player, Entity entity, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(player, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), sound, source, volume, pitch);
    }

    /** Internal: the sounds played in this level, oldest first. */
    public List<PlayedSound> getSounds() {
        return Collections.unmodifiableList(sounds);
    }

    // addParticle (nothing is drawn)
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
    }

    // ---- state ----

    // isClientSide
    @Override
    public boolean m_5776_() {
        return f_46443_;
    }

    // getGameTime (a client view reads the server level's clock)
    @Override
    public long m_46467_() {
        return shared != null ? shared.m_46467_() : gameTime;
    }

    // getGameRules
    public GameRules m_46469_() {
        return gameRules;
    }

    // ---- tick ----

    /** One game tick: game time, lit TNT fuses, entities (removed ones leave), block entities with tickers. */
    public void tick() {
        gameTime++;
        tickFuses();
        for (Entity e : new ArrayList<>(entities)) {
            if (!e.m_146910_()) {
                e.m_8119_();
            }
        }
        for (Entity e : new ArrayList<>(entities)) {
            if (e.m_146910_()) {
                removeEntity(e);
            }
        }
        tickBlockEntities();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void tickBlockEntities() {
        // a client view of the server's blocks leaves the (shared) block entities to the server's tick
        if (tickingBlockEntities || !ownsWorld) {
            return;
        }
        tickingBlockEntities = true;
        try {
            for (BlockEntity be : new ArrayList<>(world.blockEntities.values())) {
                if (be.m_58901_()) {
                    continue;
                }
                BlockPos pos = be.m_58899_();
                BlockState state = m_8055_(pos);
                if (!(state.m_60734_() instanceof EntityBlock entityBlock) || !be.m_58903_().m_155262_(state)) {
                    continue;
                }
                BlockEntityTicker ticker = entityBlock.m_142354_(this, state, (BlockEntityType) be.m_58903_());
                if (ticker != null) {
                    ticker.m_155252_(this, pos, state, be);
                }
            }
        } finally {
            tickingBlockEntities = false;
        }
    }

    private void tickFuses() {
        if (f_46443_ || fuses.isEmpty()) {
            return;
        }
        for (PrimedFuse f : new ArrayList<>(fuses)) {
            if (--f.fuse <= 0) {
                fuses.remove(f);
                // No TNT entity is made: the blast has no source entity and starts at the block's
                // position, where the game's primed TNT can move first.
                m_7703_(null, DamageSource.m_19373_(f.igniter), null, f.pos.m_123341_() + 0.5, f.pos.m_123342_() + 0.0625,
                        f.pos.m_123343_() + 0.5, 4.0F, false, Explosion.BlockInteraction.BREAK);
            }
        }
    }

    /** Internal: lit TNT still burning (position, igniter, ticks left). */
    public List<PrimedFuse> getPrimedFuses() {
        return Collections.unmodifiableList(fuses);
    }

    @Override
    public void close() {
    }

    /** A sound played: who (null = everyone), where, what, how loud. */
    public record PlayedSound(@Nullable Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    /** Lit TNT waiting for its fuse. */
    public static final class PrimedFuse {
        public final BlockPos pos;
        @Nullable
        public final LivingEntity igniter;
        public int fuse;

        PrimedFuse(BlockPos pos, @Nullable LivingEntity igniter, int fuse) {
            this.pos = pos;
            this.igniter = igniter;
            this.fuse = fuse;
        }
    }
}
