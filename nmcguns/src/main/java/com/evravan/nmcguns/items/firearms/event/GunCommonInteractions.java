/*
 * Handles firearm behaviour that does not involve drawing. It registers the attachments menu type
 * and uses Forge events to cancel knockback on entities flagged "gunShot". On the server it clears
 * stale block-damage entries from a per-world capability, and each player tick it cancels rocket
 * launcher reloads while moving, decays spread and stores the player's previous position. It also
 * blocks normal attacks with a firearm unless its "melee" value is non-zero. onBlockHit is called
 * from elsewhere when a shot hits a block; unless a region forbids block breaking there, it plays
 * the hit sound and particle and passes the hit on to NMCGunsInjections.
 */
package com.evravan.nmcguns.items.firearms.event;

import com.evravan.nmcengine.anti_grief_regions.Property;
import com.evravan.nmcengine.util.regions.RegionDataManager;
import com.evravan.nmcguns.api.NMCGunsInjections;
import com.evravan.nmcguns.items.firearms.attachment.AttachmentsContainer;
import com.evravan.nmcguns.items.firearms.cap.BlockDamageInfo;
import com.evravan.nmcguns.items.firearms.cap.IWorldBlockDamageData;
import com.evravan.nmcguns.items.firearms.cap.WorldBlockDamageData;
import com.evravan.nmcguns.items.firearms.gun.FirearmItem;
import com.evravan.nmcguns.items.firearms.gun.RocketLauncherItem;
import com.evravan.nmcguns.util.Helpers;
import com.google.common.collect.Sets;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.network.IContainerFactory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class GunCommonInteractions {
	public static final DeferredRegister<MenuType<?>> CONTAINER_TYPES = DeferredRegister
			.create(ForgeRegistries.CONTAINERS, "nmcguns");
	/**
	 * Built with Forge's IContainerFactory, so the third lambda argument is the extra buffer sent
	 * when the menu opens; one value read from it goes to the AttachmentsContainer constructor.
	 */
	public static final MenuType<AttachmentsContainer> ATTACHMENTS_CONTAINER_TYPE = new MenuType<>(
			(IContainerFactory<AttachmentsContainer>) (windowId,
					playerInv,
					data) -> new AttachmentsContainer(windowId, playerInv, data.m_130267_()));
	/**
	 * The supplier returns the same ATTACHMENTS_CONTAINER_TYPE instance, so code can compare menus
	 * against that constant or the registry object interchangeably.
	 */
	public static final RegistryObject<MenuType<AttachmentsContainer>> ATTACHMENTS_CONTAINER = CONTAINER_TYPES
			.register("attachments_container", () -> ATTACHMENTS_CONTAINER_TYPE);
	public static final ResourceLocation WORLD_BLOCK_DAMAGE_DATA_CAP = new ResourceLocation("nmcguns",
			"world_block_damage_data");
	public static final int FAKE_ID = 20183612;
	private static final Set<Block> IGNORES_ANTI_GRIEFING = Sets.newHashSet();

	private GunCommonInteractions() {
	}

	@SubscribeEvent
	public static void onLivingKnockBack(LivingKnockBackEvent event) {
		LivingEntity entityLiving = event.getEntityLiving();
		if (entityLiving.getPersistentData().m_128471_("gunShot"))
			event.setCanceled(true);
	}

	@SubscribeEvent
	public static void tickWorld(TickEvent.WorldTickEvent event) {
		// Runs on the server, after the tick, only when the counter plus 7 is a multiple of 20,
		// e.g. at 13, 33, 53, so the sweep happens once per 20 ticks rather than every tick.
		if (event.world instanceof ServerLevel && event.phase == TickEvent.Phase.END
				&& (event.world.m_46467_() + 7L) % 20L == 0L) {
			IWorldBlockDamageData cap = WorldBlockDamageData.getCap(event.world);
			if (cap.get() == null)
				return;
			// Drop damage entries whose block changed or that have not been updated recently
			Stream<Map.Entry<BlockPos, BlockDamageInfo>> all = cap.get().entrySet().stream()
					.filter(entry -> event.world.m_8055_(entry.getKey()).m_60734_() != entry.getValue().getBlockState()
							.m_60734_()
							|| event.world.m_46467_() - entry.getValue().getLastUpdateTime() > 400L);
			// The stream is lazy and reads the live map, so matches are gathered here and removed
			// only after forEach finishes, avoiding changes to the map while it is being streamed.
			List<Map.Entry<BlockPos, BlockDamageInfo>> toRemove = new ArrayList<>();
			all.forEach(entry -> {
				entry.getValue().setDamage(0.0F);
				event.world.m_6801_(entry.getValue().getID(), entry.getKey(), -1);
				toRemove.add(entry);
			});
			// Removing entries from the entry-set view removes those positions from the
			// capability's map itself.
			cap.get().entrySet().removeAll(toRemove);
		}
	}

	@SubscribeEvent
	public static void tickPlayer(TickEvent.PlayerTickEvent event) {
		if (event.phase == TickEvent.Phase.END) {
			CompoundTag compound = event.player.getPersistentData();
			Player player = event.player;
			if (player.f_19853_.f_46443_)
				return;
			ItemStack stack = player.m_21205_();
			// A reload is cancelled only when all four checks pass; the "prevx" check skips a
			// player's first tick, because the previous position is only written at the end of
			// this method.
			if (stack.m_41720_() instanceof RocketLauncherItem)
				if (stack.m_41784_().m_128451_("reload") > 0)
					if (compound.m_128441_("prevx"))
						if (FirearmItem.isPlayerMoving(player))
							stack.m_41784_().m_128405_("reload", 0);
			if (stack.m_41720_() instanceof FirearmItem) {
				CompoundTag tag = stack.m_41784_();
				// Spread shrinks by inAccuracy per tick while not firing, and Math.min stops it at
				// zero: with spread 0.5 and inAccuracy 0.2 it goes 0.3, 0.1, then 0.0, not -0.1.
				if (tag.m_128457_("spread") > 0.0F)
					if (!tag.m_128471_("firing"))
						tag.m_128350_("spread",
								tag.m_128457_("spread")
										- Math.min(tag.m_128457_("spread"),
										((FirearmItem) stack.m_41720_()).inAccuracy));
			}
			// Written last so the checks above still see the position stored on the previous tick.
			compound.m_128347_("prevx", event.player.m_20185_());
			compound.m_128347_("prevy", event.player.m_20186_());
			compound.m_128347_("prevz", event.player.m_20189_());
		}
	}

	@SubscribeEvent
	public static void attempToAttack(AttackEntityEvent event) {
		// Left-click attacks with a firearm are cancelled unless the stack's "melee" value is
		// non-zero.
		if (event.getPlayer().m_21205_().m_41720_() instanceof FirearmItem)
			if (event.getPlayer().m_21205_().m_41784_().m_128451_("melee") == 0)
				event.setCanceled(true);
	}

	public static void onBlockHit(BlockHitResult blockResult, LivingEntity shooter, FirearmItem firearm,
			float damageAmount) {
		if (shooter.f_19853_ instanceof ServerLevel world) {
			BlockPos pos = blockResult.m_82425_();
			// The region test uses the block's integer corner coordinates as a Vec3, not its
			// centre, and it is only consulted when NMCEngine is loaded.
			if (Helpers.isNMCEngineLoaded() && RegionDataManager.get(shooter.f_19853_)
					.isAGPropertyBlocked(new Vec3(pos.m_123341_(), pos.m_123342_(), pos.m_123343_()),
							Property.BLOCK_BREAK.toString())) {
				return;
			}
			world.m_5594_(null, pos, firearm.getHitSound(), shooter.m_5720_(), 1.0F, 1.0F);
			// A single particle, with zero spread and speed, is spawned at the exact hit point,
			// using the struck block's state.
			world.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, world.m_8055_(pos)),
					blockResult.m_82450_().m_7096_(), blockResult.m_82450_().m_7098_(),
					blockResult.m_82450_().m_7094_(), 1, 0.0D, 0.0D, 0.0D, 0.0D);
			// damageAmount is not used in this method; it is only handed to the injection check
			// along with the world, position, shooter and gun.
			NMCGunsInjections.checkInjection(NMCGunsInjections.GUN_COMMON_INTERACTIONS_INJECTS, world, pos, shooter,
					firearm, damageAmount);
		}
	}
}
