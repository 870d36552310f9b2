/*
 * A flying mob form of the rocket that paths toward a stored target and blows up on contact. Each
 * tick it tests the step ahead for blocks and entities and explodes on either; otherwise, on the
 * server, it starts a path to a live target when none is active, and explodes if the target is
 * null or dead. Shooter and target are saved as UUIDs, and its explosion always breaks blocks.
 */
package com.evravan.nmcguns.items.firearms.entity;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.control.FlyingMoveControl;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

public class TestEntity extends PathfinderMob {

	protected UUID shooterID;
	protected int radius;
	/**
	 * Within this class only m_7378_ sets it; while null or not alive, checkTargetValid explodes
	 * the mob.
	 */
	public LivingEntity f_21362_;

	public TestEntity(EntityType<? extends PathfinderMob> type, Level worldIn) {
		super(type, worldIn);
		// Flying control and navigation replace the defaults, with 30 as the turn argument.
		this.f_21342_ = new FlyingMoveControl(this, 30, false);
		this.f_21344_ = new FlyingPathNavigation(this, f_19853_);
	}

	public TestEntity(EntityType<? extends PathfinderMob> entityType, Level worldIn, Player shooter, int radius) {
		this(entityType, worldIn);
		this.shooterID = shooter.m_142081_();
		this.radius = radius;
		this.m_6034_(shooter.m_20185_(), shooter.m_20188_() - 0.06F, shooter.m_20189_());
	}

	@Override
	protected void m_8099_() {
	}

	@Override
	public boolean m_20068_() {
		return true;
	}

	@Override
	public void m_7334_(Entity entityIn) {
	}

	@Override
	public boolean m_6128_() {
		return true;
	}

	@Override
	public void m_8119_() {
		// No-gravity is set again every tick.
		this.m_20242_(true);

		AABB box = this.m_142469_().m_82369_(this.m_20184_());
		Vec3 from = m_20182_();
		Vec3 to = m_20182_().m_82549_(new Vec3(this.m_20184_().m_7096_(), this.m_20184_().m_7098_(), this.m_20184_().m_7094_()));
		EntityHitResult entityResult = ProjectileUtil.m_37304_(f_19853_, this, from, to, box, entity -> true);
		BlockHitResult blockResult = f_19853_.m_45547_(new ClipContext(from, to, ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, this));

		// A hit ends the tick here, so super.m_8119_ does not run after the explosion.
		if (blockResult.m_6662_() != HitResult.Type.MISS || entityResult != null) {
			explode();
			return;
		}

		// The target check runs before the path test, so a bad target explodes the mob even
		// mid-path; a path is requested only when none exists.
		if (!f_19853_.m_5776_() && this.checkTargetValid() && this.f_21344_.m_26570_() == null) {
			this.f_21344_.m_5624_(this.f_21362_, 6D);
		}

		super.m_8119_();
	}

	@Override
	public boolean m_6783_(double pDistance) {
		// Accepts any value up to 32 * 64 = 2048.
		return pDistance <= 32 * 64;
	}

	protected boolean checkTargetValid() {
		boolean valid = this.f_21362_ != null && this.f_21362_.m_6084_();
		if (!valid) {
			// The mob explodes as a side effect, and false is still returned.
			this.explode();
		}
		return valid;
	}

	protected boolean isMovementNoisy() {
		return false;
	}

	public boolean causeFallDamage(float distance, float damageMultiplier) {
		return false;
	}

	@Override
	public boolean m_6469_(DamageSource source, float amount) {
		return false;
	}

	@Override
	public boolean m_6573_(Player player) {
		return false;
	}

	protected void explode() {
		this.m_142687_(Entity.RemovalReason.DISCARDED);
		if (!f_19853_.m_5776_()) {
			// Unlike the rocket there is no mob griefing check.
			f_19853_.m_46518_(this, this.m_20185_(), this.m_20186_(), this.m_20189_(), this.radius, true, Explosion.BlockInteraction.BREAK);
		}
	}

	@Nullable
	public LivingEntity getShooter() {
		if (this.shooterID != null && this.f_19853_ instanceof ServerLevel) {
			Entity entity = ((ServerLevel) this.f_19853_).m_8791_(this.shooterID);
			return entity == null ? null : (LivingEntity) entity;
		}
		return null;
	}

	@Override
	public void m_7380_(CompoundTag compound) {
		super.m_7380_(compound);
		if (this.shooterID != null) {
			compound.m_128362_("owner", this.shooterID);
		}
		if (f_21362_ != null) {
			compound.m_128362_("target", this.f_21362_.m_142081_());
		}
		compound.m_128405_("radius", this.radius);
	}

	@Override
	public void m_7378_(CompoundTag compound) {
		super.m_7378_(compound);
		if (compound.m_128441_("owner")) {
			this.shooterID = compound.m_128342_("owner");
		}
		if (compound.m_128441_("target")) {
			UUID uuid = compound.m_128342_("target");
			// Looked up once at load, so it stays null if m_46003_ finds nothing then.
			this.f_21362_ = this.f_19853_.m_46003_(uuid);
		}
		this.radius = compound.m_128451_("radius");
	}

	@Override
	public Packet<?> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

}
