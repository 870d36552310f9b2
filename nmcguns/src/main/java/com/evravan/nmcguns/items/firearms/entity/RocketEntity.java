/*
 * A rocket that, on the server, is steered each tick by a RocketPathfindingController and moved by
 * adding its motion to its position. Each tick it tests the step ahead for blocks and entities and
 * its own box for living non-shooters; any hit, or reaching its range, makes it explode. The
 * shooter is kept as a UUID and looked up again when needed.
 */
package com.evravan.nmcguns.items.firearms.entity;

import com.evravan.nmcguns.NMCGuns;
import com.evravan.nmcguns.api.NMCGunsInjections;
import com.evravan.nmcguns.entities.controller.RocketPathfindingController;

import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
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
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.network.NetworkHooks;

public class RocketEntity extends Entity {

	private RocketPathfindingController moveController;
	/**
	 * Counts server ticks, not distance: range 100 means the rocket explodes on its 100th tick.
	 */
	protected int rangeTravelled;
	protected int range;
	protected UUID shooterID;
	public int explosionRadius;

	public RocketEntity(EntityType<?> entityTypeIn, Level worldIn) {
		super(entityTypeIn, worldIn);
	}

	@Override
	protected void m_8097_() {
	}

	public RocketEntity(EntityType<?> entityTypeIn, Level worldIn, Player shooter, int range, int radius) {
		super(entityTypeIn, worldIn);
		this.range = range;
		this.shooterID = shooter.m_142081_();
		this.explosionRadius = radius;
		// Only this constructor builds a controller; the two-argument one relies on m_7378_
		// restoring it.
		this.moveController = new RocketPathfindingController(this, shooter, 7.0D, 270.0D);
		this.m_6034_(shooter.m_20185_(), shooter.m_20188_() - 0.06F, shooter.m_20189_());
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
		// Steering, hit tests and movement run only when m_5776_ is false, the only place the
		// controller is used.
		if (!f_19853_.m_5776_()) {
			moveController.update();
			super.m_8119_();
			this.rangeTravelled++;
			this.setCorrectPitchYaw();

			// The box is swept by this tick's motion so the entity search covers the whole step.
			AABB box = this.m_142469_().m_82369_(this.m_20184_());
			Vec3 from = m_20182_();
			Vec3 to = m_20182_().m_82549_(new Vec3(this.m_20184_().m_7096_(), this.m_20184_().m_7098_(), this.m_20184_().m_7094_()));
			EntityHitResult entityResult = ProjectileUtil.m_37304_(f_19853_, this, from, to, box, entity -> true);

			BlockHitResult blockResult = f_19853_.m_45547_(new ClipContext(from, to, ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, this));
			// Explodes when the clip meets a block outline, an entity lies along the step, or the
			// tick count reaches range.
			if (blockResult.m_6662_() != HitResult.Type.MISS || entityResult != null || rangeTravelled >= range) {
				explode();
			} else {
				if (!f_19853_.m_5776_()) {
					// A live living entity overlapping the box also sets it off, except the
					// shooter; if the shooter isn't found, no one is excluded.
					List<Entity> livingInBox = f_19853_.m_6249_(this, this.m_142469_(), e -> e instanceof LivingEntity && e.m_6084_() && (this.getShooter() == null || !this.getShooter().m_142081_().equals(e.m_142081_())));
					if (livingInBox.size() > 0) {
						this.explode();
					}
				}
			}
		}

		// Particles appear only when the level time is a multiple of 20, with small random spread.
		if (this.f_19853_ instanceof ServerLevel && f_19853_.m_46467_() % 20 == 0) {
			((ServerLevel) this.f_19853_).m_8767_(ParticleTypes.f_123755_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 3, (this.f_19796_.nextFloat() - 0.5F) / 2, (this.f_19796_.nextFloat() - 0.5F) / 2, (this.f_19796_.nextFloat() - 0.5F) / 2, 0.01F);
		}

		if (!f_19853_.m_5776_()) {
			this.move();
			this.m_20167_(this.m_20185_(), this.m_20186_(), this.m_20189_());
		}
	}

	@Override
	public boolean m_6469_(DamageSource source, float amount) {
		return false;
	}

	protected void explode() {
		// Removal always happens first; the blast is skipped on the client or when
		// checkInjectionBool returns true.
		this.m_142687_(Entity.RemovalReason.DISCARDED);
		if (!f_19853_.m_5776_() && !NMCGunsInjections.checkInjectionBool(NMCGunsInjections.ROCKET_EXPLOSION_INJECTS, this)) {
			// Blocks break only if the mob griefing event allows it for the shooter, which may be
			// null.
			Explosion.BlockInteraction explosionMode = ForgeEventFactory.getMobGriefingEvent(f_19853_, getShooter()) ? Explosion.BlockInteraction.BREAK : Explosion.BlockInteraction.NONE;
			f_19853_.m_46518_(this, this.m_20185_(), this.m_20186_(), this.m_20189_(), explosionRadius, true, explosionMode);
		}
	}

	protected void move() {
		Vec3 motion = this.m_20184_();
		double x = this.m_20185_() + motion.f_82479_;
		double y = this.m_20186_() + motion.f_82480_;
		double z = this.m_20189_() + motion.f_82481_;
		this.m_6034_(x, y, z);
	}

	@Nullable
	public LivingEntity getShooter() {
		if (this.shooterID != null && this.f_19853_ instanceof ServerLevel) {
			Entity entity = ((ServerLevel) this.f_19853_).m_8791_(this.shooterID);
			// The cast assumes the UUID resolves to a living entity; null if unloaded or on the
			// client.
			return entity == null ? null : (LivingEntity) entity;
		}
		return null;
	}

	@Override
	public boolean m_6783_(double distance) {
		return true;
	}

	@Override
	protected void m_7380_(CompoundTag compound) {
		compound.m_128405_("rangetravelled", this.rangeTravelled);
		compound.m_128405_("range", this.range);
		if (this.shooterID != null) {
			compound.m_128362_("owner", this.shooterID);
		}
		compound.m_128405_("radius", this.explosionRadius);
		if (!f_19853_.m_5776_()) {
			compound.m_128365_("movecontrol", moveController.toNBT());
		}
	}

	@Override
	protected void m_7378_(CompoundTag compound) {
		this.rangeTravelled = compound.m_128451_("rangetravelled");
		this.range = compound.m_128451_("range");
		if (compound.m_128441_("owner")) {
			this.shooterID = compound.m_128342_("owner");
		}
		this.explosionRadius = compound.m_128451_("radius");
		if (!f_19853_.m_5776_()) {
			// Rebuilt with the shooter found now, which is null if the shooter isn't loaded.
			this.moveController = RocketPathfindingController.fromNBT(compound.m_128469_("movecontrol"), this, getShooter());
		}
	}

	protected void setCorrectPitchYaw() {
		Vec3 vec3d = this.m_20184_();
		float horizontal = Mth.m_14116_((float) vec3d.m_165925_());
		// Yaw uses x and z motion, pitch uses y against horizontal speed, each turned from radians
		// to degrees by 180/π.
		this.m_146922_((float) (Mth.m_14136_(vec3d.f_82479_, vec3d.f_82481_) * (double) (180F / (float) Math.PI)));
		this.m_146926_((float) (Mth.m_14136_(vec3d.f_82480_, horizontal) * (double) (180F / (float) Math.PI)));
		this.f_19859_ = this.m_146908_();
		this.f_19860_ = this.m_146909_();
	}

	@Override
	public boolean m_6000_(double x, double y, double z) {
		return true;
	}

	@Override
	public Packet<?> m_5654_() {
		NMCGuns.LOGGER.debug("create rocket packet");
		return NetworkHooks.getEntitySpawningPacket(this);
	}

}
