/*
 * Provides static helpers for the firearms code: pushing one property variant to every registered
 * firearm item, a random sound pitch, and a shooting check that asks nmcengine's region data only
 * when that mod is loaded.
 */
package com.evravan.nmcguns.util;

import com.evravan.nmcengine.util.regions.RegionDataManager;
import com.evravan.nmcguns.init.FirearmPropertiesMap;
import com.evravan.nmcguns.init.ModItems;

import java.util.Random;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.fml.ModList;

public class Helpers {
	private static final Random RAND = new Random();

	public static void updateFirearmsProperties(FirearmPropertiesMap.Variant variant) {
		ModItems.FIREARMS.get().forEach(item -> {
			item.loadProperties(variant);
		});
	}

	public static float getRandomPitch() {
		// The difference of two floats in [0,1) lies in (-1,1), so the pitch falls in (0.8,1.2);
		// for example 0.7 - 0.2 gives 1.1.
		return (RAND.nextFloat() - RAND.nextFloat()) * 0.2F + 1.0F;
	}

	public static boolean isNMCEngineLoaded() {
		return ModList.get().isLoaded("nmcengine");
	}

	public static boolean canShoot(Player player) {
		if (!isNMCEngineLoaded() || player.m_7500_()) {
			return true;
		}

		RegionDataManager safeZones = RegionDataManager.get(player.f_19853_);

		// Shooting is refused when the region at the player's position blocks "firearm_permit".
		return !safeZones.isAGPropertyBlocked(player.m_20182_(), "firearm_permit");

	}
}
