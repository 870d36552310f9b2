/*
 * Entity a lit explosive turns into. Each tick it moves under its own motion vector, counts down a
 * fuse and, at zero, removes itself; when f_46443_ is false it then calls explode on the stored
 * block if that is an ExplosiveBlock. The fuse lives in a field and in the synced FUSE entry.
 * setFuse writes both, and m_7350_ copies FUSE back into the field when it changes. ORIGIN and
 * STATE_ID are synced for getOrigin and getBlockState, while bombState and igniter stay local.
 */
package com.evravan.nmcguns.blocks.bombs;

import com.evravan.nmcguns.NMCGuns;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkHooks;

public class FallingBombEntity extends Entity {
    private static final EntityDataAccessor<Integer> FUSE = SynchedEntityData.m_135353_(FallingBombEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<BlockPos> ORIGIN = SynchedEntityData.m_135353_(FallingBombEntity.class, EntityDataSerializers.f_135038_);
    private static final EntityDataAccessor<Integer> STATE_ID = SynchedEntityData.m_135353_(FallingBombEntity.class, EntityDataSerializers.f_135028_);

    /**
     * Set by the full constructor or by loading; null for an entity built with the short
     * constructor until loaded, and read by explode and m_7380_.
     */
    private BlockState bombState;
    @Nullable
    private LivingEntity igniter;
    private int fuse;

    public FallingBombEntity(EntityType<? extends FallingBombEntity> type, Level worldIn) {
        super(type, worldIn);
        this.f_19850_ = true;
    }

    /**
     * fuseModifier scales a 60-tick base and is truncated by the int cast: 1.0 gives 60, 0.25
     * gives 15.
     */
    public FallingBombEntity(EntityType<? extends FallingBombEntity> type, BlockState bombStateIn, Level worldIn, BlockPos posIn,
            @Nullable LivingEntity igniter, float fuseModifier) {
        this(type, worldIn);
        // Centred on the block in x and z by adding 0.5, keeping the block's y.
        this.m_6034_(posIn.m_123341_() + 0.5, posIn.m_123342_(), posIn.m_123343_() + 0.5);
        this.m_20334_(0.0, 0.2D, 0.0);
        this.setFuse((int) (60.0F * fuseModifier));
        this.f_19854_ = posIn.m_123341_();
        this.f_19855_ = posIn.m_123342_();
        this.f_19856_ = posIn.m_123343_();
        this.igniter = igniter;
        this.bombState = bombStateIn;
        this.f_19804_.m_135381_(ORIGIN, posIn);
        this.f_19804_.m_135381_(STATE_ID, Block.m_49956_(bombState));
        this.f_19864_ = true;
    }
    
    @Override
    public void onAddedToWorld() {
    	super.onAddedToWorld();
        this.f_19853_.m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_12512_, SoundSource.BLOCKS, 1.0F, 1.0F);
    }
    
    protected void m_8097_() {
        // Defaults are a fuse of 80, ORIGIN at BlockPos.f_121853_ and state id 0; the full
        // constructor overwrites all three.
        this.f_19804_.m_135372_(FUSE, 80);
        this.f_19804_.m_135372_(ORIGIN, BlockPos.f_121853_);
        this.f_19804_.m_135372_(STATE_ID, 0);
    }

    @Override
    public boolean m_6087_() {
        return !this.m_146910_();
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Worked example from the constructor's 0.2 on y with m_20068_ false: 0.2 - 0.04 = 0.16,
        // then scaled by 0.98 gives 0.1568 after the first tick.
        if (!this.m_20068_()) {
            this.m_20256_(this.m_20184_().m_82520_(0.0D, -0.04D, 0.0D));
        }

        this.m_6478_(MoverType.SELF, this.m_20184_());
        this.m_20256_(this.m_20184_().m_82490_(0.98D));
        if (this.f_19861_) {
            // When f_19861_ is set, x and z are scaled by 0.7 and y is negated and halved, e.g.
            // -0.3 becomes 0.15.
            this.m_20256_(this.m_20184_().m_82542_(0.7D, -0.5D, 0.7D));
        }

        // Only the local field counts down; the synced FUSE entry is not decremented here. With a
        // fuse of 60, removal and explode happen on the 60th tick.
        --this.fuse;
        if (this.fuse <= 0) {
            // m_142687_ runs before explode, which still reads bombState, igniter and the position
            // from m_142538_ afterwards.
            this.m_142687_(Entity.RemovalReason.DISCARDED);
            if (!this.f_19853_.f_46443_) {
                this.explode();
            }
        } else {
            // m_20073_ runs every tick until the fuse ends. The particle appears only when
            // f_46443_ is true, 0.5 above the entity's y.
            this.m_20073_();
            if (this.f_19853_.f_46443_) {
                this.f_19853_.m_7106_(ParticleTypes.f_123762_, this.m_20185_(), this.m_20186_() + 0.5D,
                        this.m_20189_(), 0.0D, 0.0D, 0.0D);
            }
        }
    }

    /**
     * bombState must be non-null here, as set by the full constructor or loaded data; any block
     * that is not an ExplosiveBlock does nothing.
     */
    protected void explode() {
        Block block = this.bombState.m_60734_();
        if (block instanceof ExplosiveBlock) {
            ((ExplosiveBlock) block).explode(this.f_19853_, this.m_142538_(), this.bombState, this.igniter);
        }
    }

    @Override
    protected void m_7380_(CompoundTag compound) {
        // The fuse is written as a short under "Fuse". igniter and ORIGIN are not saved, so a
        // loaded entity has a null igniter.
        compound.m_128376_("Fuse", (short) this.getFuse());
        compound.m_128365_("BlockState", NbtUtils.m_129202_(this.bombState));
    }

    @Override
    protected void m_7378_(CompoundTag compound) {
        this.setFuse(compound.m_128448_("Fuse"));
        this.bombState = NbtUtils.m_129241_(compound.m_128469_("BlockState"));
        // STATE_ID is refreshed from the loaded state so getBlockState matches bombState.
        this.f_19804_.m_135381_(STATE_ID, Block.m_49956_(bombState));
    }

    @Override
    protected float m_6380_(Pose poseIn, EntityDimensions sizeIn) {
        // Fixed at 0.15 whatever the pose or size.
        return 0.15f;
    }

    /**
     * Writes the synced entry and the field together, so getFuse and getFuseDataManager agree
     * right after the call.
     */
    public void setFuse(int fuseIn) {
        this.f_19804_.m_135381_(FUSE, fuseIn);
        this.fuse = fuseIn;
    }

    @Override
    public void m_7350_(EntityDataAccessor<?> key) {
        // Only FUSE is copied into a field; ORIGIN and STATE_ID are read straight from synced data
        // by their getters.
        if (FUSE.equals(key)) {
            this.fuse = this.getFuseDataManager();
        }
    }

    public int getFuseDataManager() {
        return this.f_19804_.m_135370_(FUSE);
    }

    public int getFuse() {
        return this.fuse;
    }

    /**
     * Derived from the synced STATE_ID via Block.m_49803_, not from bombState, so it reflects the
     * last synced id.
     */
    public BlockState getBlockState() {
        return Block.m_49803_(this.f_19804_.m_135370_(STATE_ID));
    }

    public BlockPos getOrigin() {
        return this.f_19804_.m_135370_(ORIGIN);
    }

    @Override
    public Packet<?> m_5654_() {
        NMCGuns.LOGGER.debug("made packet");
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    @Override
    public boolean m_6000_(double x, double y, double z) {
        // Returns true for any coordinates.
        return true;
    }
    
    @OnlyIn(Dist.CLIENT)
    public Level getWorldObj() {
    	NMCGuns.LOGGER.debug("got world from renderer");
        return this.f_19853_;
    }
}
