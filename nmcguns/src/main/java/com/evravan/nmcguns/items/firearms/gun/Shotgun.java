/*
 * Fires a spread of pellets by stepping along rays, hitting living entities and blocks on each
 * path. Where the level's m_5776_ is false, shoot spends ammo, raises the fire counter and traces
 * three distance bands through shootWithRange. Each band uses a tight first pass of
 * bulletsPerShell rays from the eye position, then one wider ray from each first-pass end point. A
 * map from pellet index to the entities that pellet hit links the two passes, so a second-pass ray
 * skips what its pellet already hit. canShoot gates all of this on area rules, ammo, the fire and
 * melee counters, and a free second hand for two-handed guns.
 */
package com.evravan.nmcguns.items.firearms.gun;

import com.evravan.nmcguns.init.FirearmPropertiesMap;
import com.evravan.nmcguns.util.Helpers;
import com.evravan.nmcguns.util.RayTrace;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class Shotgun extends FirearmItem {
	/**
	 * Number of pellets in each band's first pass.
	 */
	public final int bulletsPerShell;

	public Shotgun(FirearmPropertiesMap properties, int bulletsPerShell) {
		super(properties);
		this.bulletsPerShell = bulletsPerShell;
	}

	@Override
	public boolean m_8120_(ItemStack stack) {
		return false;
	}

	@Override
	public void shoot(Level world, Player player, ItemStack stack) {
		float accuracy = getSpread(stack, player, false);
		float thisRecoil = getRecoil(stack, player, true);
		CompoundTag compound = stack.m_41784_();
		// Firing clears any reload counter.
		compound.m_128405_("reload", 0);

		if (!world.m_5776_()) {
			ServerPlayer serverPlayer = (ServerPlayer)player;
			compound.m_128405_("fireCounter", compound.m_128451_("fireCounter") + getFireRate());
			compound.m_128379_("firing", true);

			if (!serverPlayer.m_150110_().f_35937_) {
				compound.m_128405_("ammo", compound.m_128451_("ammo") - 1);
			}

			// Bands are set in sixths of the range: a distance of 60 gives a sixth of 10 and bands
			// from 5 to 15, 30 to 40 and 45 to 60.
			float sixth = this.distance / 6f;
			shootWithRange(world, player, stack, accuracy, sixth * 0.5f, sixth * 1.5f);
			shootWithRange(world, player, stack, accuracy, sixth * 3, sixth * 4);
			shootWithRange(world, player, stack, accuracy, sixth * 4.5f, sixth * 6);
		}

		player.m_146926_(player.m_146909_() - thisRecoil);
		player.m_146922_(
			player.m_146908_() + thisRecoil * (world.f_46441_.nextBoolean() ? 1 : -1));
	}

	private void shootWithRange(Level world, Player player, ItemStack stack, float accuracy,
								float shortDistance, float maxDistance) {
		// Maps each pellet index to the entities that pellet hit in the first pass; the index -1
		// call fills it and each index i call reads it.
		HashMap<Integer, List<Entity>> excluded = new HashMap<>();
		// The first pass starts at the player's position raised by m_20192_ and uses a fixed tight
		// accuracy of 0.0075 before the per-pellet growth.
		Vec3[] dests = shoot(world, player, stack,
			player.m_20182_().m_82520_(0, player.m_20192_(), 0), maxDistance, 0.0075f,
			bulletsPerShell, excluded, -1);

		// Each end point becomes the start of one ray with the real spread, given shortDistance -
		// maxDistance as its distance and its own index.
		for (int i = 0; i < dests.length; i++) {
			shoot(world, player, stack, dests[i], shortDistance - maxDistance, accuracy, 1,
				excluded, i);
		}
	}

	/**
	 * Traces bulletsPerShell rays from from and returns each ray's end point: the last entity hit,
	 * else the block hit, else the point at full distance. An index of -1 records hits per pellet
	 * into hitEntities, and any other index skips the entities listed under it.
	 */
	private Vec3[] shoot(Level world, Player player, ItemStack stack, Vec3 from, float distance,
						 float accuracy, int bulletsPerShell,
						 HashMap<Integer, List<Entity>> hitEntities, int index) {
		Vec3[] dest = new Vec3[bulletsPerShell];

		for (int count = 0; count < bulletsPerShell; count++) {
			// Spread widens before every pellet, so starting from 0.0075 the first ray uses
			// 0.009375 and the second 0.01171875.
			accuracy *= 1.25f;

			// Each axis gets a random offset from -accuracy up to accuracy, added to the m_20154_
			// vector.
			double randomX = (world.f_46441_.nextDouble() * 2 - 1) * accuracy;
			double randomY = (world.f_46441_.nextDouble() * 2 - 1) * accuracy;
			double randomZ = (world.f_46441_.nextDouble() * 2 - 1) * accuracy;

			Vec3 direction = player.m_20154_().m_82520_(randomX, randomY, randomZ);
			RayTrace rayTrace = new RayTrace(from, direction);
			// Sample points lie 0.2 apart along the ray, and each is probed below with a 0.2-wide
			// box for nearby entities.
			ArrayList<Vec3> vecs = rayTrace.traverse(distance, 0.2);

			// The end point defaults to full distance and is replaced below by any hit.
			dest[count] = rayTrace.getPosition(distance);
			List<Entity> innerHits = new ArrayList<>();

			boolean hit = false;
			if (index == -1) {
				hitEntities.put(count, new ArrayList<>());
			}
			for (int i = 0; i < vecs.size(); i++) {
				Vec3 vec = vecs.get(i);

				for (Entity entity : world.m_45933_(player, new AABB(vec.m_82520_(-0.1, -0.1, -0.1),
					vec.m_82520_(0.1, 0.1, 0.1)))) {
					// A candidate must not already have been hit by this ray, must be living, and
					// in the second pass must not have been hit by the same pellet in the first.
					if (!innerHits.contains(entity) && entity instanceof LivingEntity
						&& (index == -1 || !hitEntities.get(index).contains(entity))) {
						LivingEntity livingEntity = (LivingEntity)entity;
						// The target's box, grown by 0.1, must cross the segment from from to the
						// last sample point.
						Optional<Vec3> possEntityHitPos = livingEntity.m_142469_()
							.m_82400_(0.1f)
							.m_82371_(from, vecs.get(vecs.size() - 1));
						if (possEntityHitPos.isPresent()) {
							Vec3 entityHitPos = possEntityHitPos.get();

							BlockHitResult blockResult =
								world.m_45547_(new ClipContext(from,
									from.m_82549_(direction.m_82490_(distance)),
									ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, null));

							BlockHitResult fluidResult = null;

							// The entity counts only if it is no farther than the first collider
							// block along the full ray, so one ray can pass through several
							// entities.
							if (entityHitPos.m_82554_(from) <= blockResult.m_82450_()
								.m_82554_(from)) {
								createParticles(world, from, entityHitPos);
								onEntityHit(livingEntity, player, stack, false);
								fluidResult = world.m_45547_(new ClipContext(from, entityHitPos,
									ClipContext.Block.COLLIDER, ClipContext.Fluid.ANY, null));

								innerHits.add(entity);
								if (index == -1) {
									hitEntities.get(count).add(entity);
								}
								dest[count] = entityHitPos;
							} else if (!hit) {
								dest[count] = blockResult.m_82450_();
								createParticles(world, from, blockResult.m_82450_());
								onBlockHit(blockResult, player);
								fluidResult = world.m_45547_(new ClipContext(from,
									blockResult.m_82450_(), ClipContext.Block.COLLIDER,
									ClipContext.Fluid.ANY, null));
							}

							// Only the first hit of a ray spawns a splash, using a clip that
							// includes fluids.
							if (!hit) {
								spawnWaterSplash(world, fluidResult);
							}
							hit = true;
						}
					}
				}
			}
			// When no entity was crossed, a plain block clip decides whether the ray ends on a
			// block or only draws particles to full range.
			if (!hit) {
				BlockHitResult blockResult = world.m_45547_(new ClipContext(from,
					from.m_82549_(direction.m_82490_(distance)), ClipContext.Block.COLLIDER,
					ClipContext.Fluid.NONE, null));

				if (blockResult.m_6662_() == HitResult.Type.BLOCK) {
					dest[count] = blockResult.m_82450_();
					createParticles(world, from, blockResult.m_82450_());
					onBlockHit(blockResult, player);
					spawnWaterSplash(world,
						world.m_45547_(new ClipContext(from, blockResult.m_82450_(),
							ClipContext.Block.COLLIDER, ClipContext.Fluid.ANY, null)));
				} else {
					createParticles(world, from, from.m_82549_(direction.m_82490_(distance)));
				}
			}
		}

		return dest;
	}

	@Override
	public boolean canShoot(ItemStack stack, Player player, boolean ignoreAmmo) {
		CompoundTag compound = stack.m_41784_();
		// Outside shooting areas the player gets a translated message through m_5661_ and the shot
		// is refused.
		if (!Helpers.canShoot(player)) {
			player.m_5661_(
				new TranslatableComponent("item.nightmarecraft.generic.no_shooting_in_area"), true);
			return false;
		}

		// Otherwise shooting needs m_5833_ to be false, ammo above 0 or the f_35937_ flag or
		// ignoreAmmo, a fire counter below 1 and a melee counter of 0, and for two-handed guns an
		// m_21206_ stack for which m_41619_ is true.
		return !player.m_5833_() && (compound.m_128451_("ammo") > 0 || player.m_150110_().f_35937_ || ignoreAmmo)
			&& compound.m_128451_("fireCounter") < 1 && compound.m_128451_("melee") == 0 && (!twoHanded || player.m_21206_().m_41619_());
	}
}
