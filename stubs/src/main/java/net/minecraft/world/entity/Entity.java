// Plain stand-in of Minecraft's net.minecraft.world.entity.Entity (host class, not the game's code).
package net.minecraft.world.entity;

import java.util.Random;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.CapabilityProvider;

public abstract class Entity extends CapabilityProvider<Entity> {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();

    public enum RemovalReason {
        KILLED(true), DISCARDED(true), UNLOADED_TO_CHUNK(false), UNLOADED_WITH_PLAYER(false), CHANGED_DIMENSION(false);

        private final boolean destroy;

        RemovalReason(boolean destroy) {
            this.destroy = destroy;
        }

        public boolean m_146965_() { // shouldDestroy
            return destroy;
        }
    }

    public Level f_19853_; // level
    public final Random f_19796_ = new Random(); // random
    protected final SynchedEntityData f_19804_; // entityData
    public boolean f_19864_; // hurtMarked
    public boolean f_19850_; // blocksBuilding
    public double f_19854_; // xo
    public double f_19855_; // yo
    public double f_19856_; // zo
    public float f_19859_; // yRotO
    public float f_19860_; // xRotO
    public boolean f_19861_; // onGround
    public int f_19802_; // invulnerableTime
    public int f_19797_; // tickCount
    public float f_19787_; // walkDist
    public float f_19867_; // walkDistO

    private final EntityType<?> type;
    private int id = ENTITY_COUNTER.incrementAndGet();
    private UUID uuid = UUID.randomUUID();
    private double x;
    private double y;
    private double z;
    private float yRot;
    private float xRot;
    private Vec3 deltaMovement = new Vec3(0, 0, 0);
    private AABB bb;
    private EntityDimensions dimensions;
    private float eyeHeight;
    private Pose pose = Pose.STANDING;
    private int remainingFireTicks;
    private boolean noGravity;
    private boolean invisible;
    private boolean shiftKeyDown;
    private boolean invulnerable;
    @Nullable
    private RemovalReason removalReason;
    private CompoundTag persistentData;

    public Entity(EntityType<?> type, Level level) {
        super(Entity.class);
        this.type = type;
        this.f_19853_ = level;
        this.dimensions = type != null ? type.m_20680_() : EntityDimensions.m_20395_(0.6F, 1.8F);
        this.f_19804_ = new SynchedEntityData(this);
        this.m_8097_();
        this.m_6034_(0, 0, 0);
        this.eyeHeight = this.m_6380_(Pose.STANDING, this.dimensions);
        this.gatherCapabilities(); // Forge's AttachCapabilitiesEvent for this entity
    }

    // ---- identity ----

    public EntityType<?> m_6095_() { // getType
        return type;
    }

    public int m_142049_() { // getId
        return id;
    }

    public UUID m_142081_() { // getUUID
        return uuid;
    }

    public void m_20084_(UUID uuid) { // setUUID
        this.uuid = uuid;
    }

    public Level m_20193_() { // getLevel
        return f_19853_;
    }

    public SynchedEntityData m_20088_() { // getEntityData
        return f_19804_;
    }

    public Component m_7755_() { // getName
        // Plain text of the type's registry path or the class name, while the game uses a custom
        // name or the translated type name.
        return new TextComponent(type != null && type.getRegistryName() != null ? type.getRegistryName().m_135815_() : getClass().getSimpleName());
    }

    public Component m_5446_() { // getDisplayName
        // Returns the bare name, without the team formatting, hover event and UUID insertion that
        // the game adds.
        return m_7755_();
    }

    public CompoundTag getPersistentData() {
        if (persistentData == null) {
            persistentData = new CompoundTag();
        }
        return persistentData;
    }

    // ---- synched data / save hooks ----

    protected abstract void m_8097_(); // defineSynchedData

    protected abstract void m_7378_(CompoundTag tag); // readAdditionalSaveData

    protected abstract void m_7380_(CompoundTag tag); // addAdditionalSaveData

    public abstract Packet<?> m_5654_(); // getAddEntityPacket

    public void m_7350_(EntityDataAccessor<?> key) { // onSyncedDataUpdated
    }

    public CompoundTag m_20240_(CompoundTag tag) { // saveWithoutId
        // Writes flat PosX and YRot keys and few fields, while the game writes Pos, Motion and
        // Rotation lists among others.
        tag.m_128362_("UUID", uuid);
        tag.m_128347_("PosX", x);
        tag.m_128347_("PosY", y);
        tag.m_128347_("PosZ", z);
        tag.m_128350_("YRot", yRot);
        tag.m_128350_("XRot", xRot);
        tag.m_128376_("Fire", (short) remainingFireTicks);
        if (persistentData != null) {
            tag.m_128365_("ForgeData", persistentData.m_6426_());
        }
        CompoundTag caps = serializeCaps();
        if (caps != null) {
            tag.m_128365_("ForgeCaps", caps);
        }
        m_7380_(tag);
        return tag;
    }

    // ---- position / rotation / motion ----

    public double m_20185_() { // getX
        return x;
    }

    public double m_20186_() { // getY
        return y;
    }

    public double m_20189_() { // getZ
        return z;
    }

    public Vec3 m_20182_() { // position
        return new Vec3(x, y, z);
    }

    public BlockPos m_142538_() { // blockPosition
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public void m_6034_(double x, double y, double z) { // setPos
        this.x = x;
        this.y = y;
        this.z = z;
        this.bb = dimensions.m_20393_(x, y, z);
    }

    public void m_146884_(Vec3 pos) { // setPos(Vec3)
        m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
    }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) { // moveTo
        m_6034_(x, y, z);
        m_146922_(yRot);
        m_146926_(xRot);
        m_20167_(x, y, z);
        f_19859_ = yRot;
        f_19860_ = xRot;
    }

    public void m_20167_(double x, double y, double z) { // sets the old (previous tick) position
        f_19854_ = x;
        f_19855_ = y;
        f_19856_ = z;
    }

    public float m_146908_() { // getYRot
        return yRot;
    }

    public float m_146909_() { // getXRot
        return xRot;
    }

    public void m_146922_(float yRot) { // setYRot
        this.yRot = yRot;
    }

    public void m_146926_(float xRot) { // setXRot
        this.xRot = xRot;
    }

    // Unit vector the entity looks along, from its rotation (degrees).
    public Vec3 m_20154_() { // getLookAngle
        return m_20252_(1.0F);
    }

    public Vec3 m_20252_(float partialTicks) { // getViewVector
        // Ignores partialTicks, while the game blends the previous and current rotation when it is
        // below 1.
        float pitch = xRot * ((float) Math.PI / 180F);
        float yaw = -yRot * ((float) Math.PI / 180F);
        double cy = Math.cos(yaw);
        double sy = Math.sin(yaw);
        double cp = Math.cos(pitch);
        double sp = Math.sin(pitch);
        return new Vec3(sy * cp, -sp, cy * cp);
    }

    public Vec3 m_20184_() { // getDeltaMovement
        return deltaMovement;
    }

    public void m_20256_(Vec3 motion) { // setDeltaMovement
        this.deltaMovement = motion;
    }

    public void m_20334_(double x, double y, double z) { // setDeltaMovement
        m_20256_(new Vec3(x, y, z));
    }

    /**
     * Does nothing here, while the game pushes the two entities apart.
     */
    public void m_7334_(Entity other) { // push(Entity)
    }

    // Plain move: position += motion; lands on a solid block below (sets onGround) when falling.
    public void m_6478_(MoverType type, Vec3 motion) { // move
        // There is no box collision, unlike the game: only the block at the new position is
        // checked, and only when falling.
        double nx = x + motion.f_82479_;
        double ny = y + motion.f_82480_;
        double nz = z + motion.f_82481_;
        f_19861_ = false;
        if (motion.f_82480_ < 0 && f_19853_ != null) {
            BlockPos below = new BlockPos((int) Math.floor(nx), (int) Math.floor(ny), (int) Math.floor(nz));
            if (!f_19853_.m_8055_(below).m_60795_()) {
                ny = below.m_123342_() + 1.0;
                f_19861_ = true;
            }
        }
        m_6034_(nx, ny, nz);
    }

    public boolean m_20096_() { // isOnGround
        return f_19861_;
    }

    public boolean m_20068_() { // isNoGravity
        return noGravity;
    }

    public void m_20242_(boolean noGravity) { // setNoGravity
        this.noGravity = noGravity;
    }

    public boolean m_20073_() { // updateInWaterStateAndDoFluidPushing
        // Always false here, while the game checks fluids and pushes the entity along their flow.
        return false;
    }

    // ---- size / box / eyes ----

    public AABB m_142469_() { // getBoundingBox
        return bb;
    }

    public float m_20206_() { // getBbHeight
        return dimensions.f_20378_;
    }

    protected float m_6380_(Pose pose, EntityDimensions size) { // getEyeHeight(Pose, EntityDimensions)
        return size.f_20378_ * 0.85F;
    }

    public float m_20192_() { // getEyeHeight
        return eyeHeight;
    }

    public double m_20188_() { // getEyeY
        return y + eyeHeight;
    }

    public Pose m_20089_() { // getPose
        return pose;
    }

    public void m_20124_(Pose pose) { // setPose
        this.pose = pose;
        this.eyeHeight = m_6380_(pose, dimensions);
    }

    // ---- distances ----

    public double m_20275_(double x, double y, double z) { // distanceToSqr
        double dx = this.x - x;
        double dy = this.y - y;
        double dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double m_20280_(Entity other) { // distanceToSqr(Entity)
        return m_20275_(other.x, other.y, other.z);
    }

    // ---- tick ----

    public void m_8119_() { // tick
        m_6075_();
    }

    public void m_6075_() { // baseTick
        f_19854_ = x;
        f_19855_ = y;
        f_19856_ = z;
        f_19859_ = yRot;
        f_19860_ = xRot;
        f_19797_++;
        if (f_19802_ > 0) {
            f_19802_--;
        }
        if (remainingFireTicks > 0) {
            if (m_5825_()) {
                remainingFireTicks = Math.max(0, remainingFireTicks - 4);
            } else {
                if (remainingFireTicks % 20 == 0 && !f_19853_.m_5776_()) {
                    m_6469_(DamageSource.f_19307_, 1.0F);
                }
                remainingFireTicks--;
            }
        }
        // A fixed floor, while the game uses the level's minimum build height minus 64.
        if (y < -128) {
            m_142687_(RemovalReason.DISCARDED);
        }
    }

    // ---- fire ----

    public void m_20254_(int seconds) { // setSecondsOnFire
        int ticks = seconds * 20;
        if (remainingFireTicks < ticks) {
            remainingFireTicks = ticks;
        }
    }

    public int m_20094_() { // getRemainingFireTicks
        return remainingFireTicks;
    }

    public void m_20095_() { // clearFire
        remainingFireTicks = 0;
    }

    public boolean m_6060_() { // isOnFire
        return !m_5825_() && remainingFireTicks > 0;
    }

    public boolean m_5825_() { // fireImmune
        return type != null && type.m_20672_();
    }

    // ---- damage ----

    public boolean m_6469_(DamageSource source, float amount) { // hurt
        if (m_6673_(source)) {
            return false;
        }
        // The game marks a vulnerable entity as hurt before returning false, which this stub does
        // not do.
        return false;
    }

    public boolean m_6673_(DamageSource source) { // isInvulnerableTo
        return m_146910_() || invulnerable && !source.m_19378_();
    }

    public boolean m_20147_() { // isInvulnerable
        return invulnerable;
    }

    public boolean m_6128_() { // ignoreExplosion
        return false;
    }

    public boolean m_6087_() { // isPickable
        return false;
    }

    // ---- state ----

    public boolean m_6084_() { // isAlive
        return !m_146910_();
    }

    public boolean m_146910_() { // isRemoved
        return removalReason != null;
    }

    public void m_142687_(RemovalReason reason) { // remove
        if (removalReason == null) {
            removalReason = reason;
        }
        if (reason.m_146965_()) {
            invalidateCaps();
        }
    }

    public void m_146870_() { // discard
        m_142687_(RemovalReason.DISCARDED);
    }

    public boolean m_20145_() { // isInvisible
        return invisible;
    }

    public boolean m_20177_(net.minecraft.world.entity.player.Player player) { // isInvisibleTo
        // Ignores the player, while the game shows invisible entities to spectators and to
        // teammates whose team can see friendly invisibles.
        return invisible;
    }

    public boolean m_5833_() { // isSpectator
        return false;
    }

    public boolean m_6144_() { // isShiftKeyDown
        return shiftKeyDown;
    }

    public void m_20260_(boolean down) { // setShiftKeyDown
        this.shiftKeyDown = down;
    }

    public SoundSource m_5720_() { // getSoundSource
        return SoundSource.NEUTRAL;
    }

    public boolean m_6783_(double distance) { // shouldRenderAtSqrDistance
        // A fixed 64-block range, while the game scales the range with bounding box size and a
        // view scale.
        return distance < 4096.0;
    }

    public boolean m_6000_(double x, double y, double z) { // shouldRender
        return m_6783_(m_20275_(x, y, z));
    }

    // ---- Forge hooks ----

    public void onAddedToWorld() {
    }

    public void onRemovedFromWorld() {
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + id + " at " + x + ", " + y + ", " + z + "]";
    }
}
