/*
 * Fires a single rocket entity per shot and reloads one rocket at a time from a matching inventory
 * item. shoot records the shot in the stack's tag (the firing flag, the fire counter and ammo) and
 * spawns the rocket only where the level's m_5776_ is false, but it applies recoil on every call.
 * doReload sets ammo to 1 and takes one item from the first matching slot found by
 * getSlotForMagazine.
 */
package com.evravan.nmcguns.items.firearms.gun;

import com.evravan.nmcguns.init.FirearmPropertiesMap;
import com.evravan.nmcguns.items.firearms.entity.RocketEntity;

import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.RegistryObject;

public class RocketLauncherItem extends MagazineGun {
	/**
	 * Entity type spawned for each rocket, read through get() at fire time.
	 */
	private final RegistryObject<EntityType<RocketEntity>> type;
	/**
	 * Passed to each RocketEntity together with the inherited distance.
	 */
	private final int radius;

	public RocketLauncherItem(FirearmPropertiesMap properties, Supplier<Item> magazineType,
							  RegistryObject<EntityType<RocketEntity>> type,
							  int radius) {
		super(properties, magazineType);
		this.type = type;
		this.radius = radius;
	}

	@Override
	public boolean m_8120_(ItemStack stack) {
		return false;
	}

	@Override
	public void shoot(Level world, Player player, ItemStack stack) {
		if (!world.m_5776_()) {
			CompoundTag compound = stack.m_41784_();
			compound.m_128379_("firing", true);
			compound.m_128405_("fireCounter", compound.m_128451_("fireCounter") + getFireRate());

			// Ammo is not spent while the player's m_150110_().f_35937_ flag is set.
			if (!player.m_150110_().f_35937_) {
				compound.m_128405_("ammo", compound.m_128451_("ammo") - 1);
			}

			world.m_7967_(new RocketEntity(type.get(), world, player, distance, radius));
		}

		// Recoil lowers the value read by m_146909_ by the recoil amount and moves m_146908_ by
		// the same amount in a random direction; this runs outside the m_5776_ check.
		float thisRecoil = getRecoil(stack, player, true);
		player.m_146926_(player.m_146909_() - thisRecoil);
		player.m_146922_(
			player.m_146908_() + thisRecoil * (world.f_46441_.nextBoolean() ? 1 : -1));
	}

	@Override
	public boolean canReload(ItemStack stack, Player player) {
		// Reloading is also refused while isPlayerMoving reports movement.
		return super.canReload(stack, player) && !isPlayerMoving(player);
	}

	@Override
	public void doReload(Player player, ItemStack stack) {
		CompoundTag compound = stack.m_41784_();
		// With the f_35937_ flag or infinite ammo, the launcher refills to one rocket without
		// taking any item.
		if (player.m_150110_().f_35937_ || hasInfiniteAmmo()) {
			compound.m_128405_("ammo", 1);
			compound.m_128405_("reload", 0);
			return;
		}

		int slot = getSlotForMagazine(player, false);
		// When no slot matches, slot is -1 and the tag is left unchanged, including the reload
		// counter.
		if (slot > -1) {
			ItemStack mag = player.m_150109_().m_8020_(slot);
			compound.m_128405_("ammo", 1);
			compound.m_128405_("reload", 0);
			// Exactly one item is taken from the stack in that slot for each reload.
			mag.m_41774_(1);
		}
	}

	@Override
	protected int getSlotForMagazine(Player player, boolean preferFullest) {
		// Scans from slot 0 and returns the first stack whose item is magazineType, ignoring
		// preferFullest; returns -1 when none matches.
		for (int slot = 0; slot < player.m_150109_().m_6643_(); slot++) {
			ItemStack stack = player.m_150109_().m_8020_(slot);
			if (stack.m_41720_() == magazineType.get()) {
				return slot;
			}
		}

		return -1;
	}
}
