package com.evravan.nmcguns.util;

import com.evravan.nmcengine.util.regions.RegionDataManager;
import com.evravan.nmcguns.NMCGuns;
import com.evravan.nmcguns.init.FirearmPropertiesMap;
import com.evravan.nmcguns.init.ModItems;

import java.util.Random;

import net.minecraft.world.entity.player.Player;

public class Helpers {

    private static final Random RAND = new Random();

    /**
     * Reloads every registered firearm with the given variant's properties.
     */
    public static void updateFirearmsProperties(FirearmPropertiesMap.Variant variant) {
        ModItems.FIREARMS.get().forEach(item -> item.loadProperties(variant));
    }

    public static float getRandomPitch() {
        // Difference of two uniform floats gives a triangular spread centred on zero, so the pitch
        // lies in 0.8 to 1.2 and clusters near 1.0.
        return (RAND.nextFloat() - RAND.nextFloat()) * 0.2F + 1F;
    }

    public static boolean canShoot(Player player) {
        // CHECK WHETHER USING NMCENGINE API
        if (NMCGuns.isNMCEngineLoaded() && !player.m_7500_()) {
            // GET REGION GUN PROPERTY
            return !RegionDataManager.get(player.f_19853_).isAGPropertyBlocked(player.m_20182_(), "firearm_permit");
        }
        // Without the engine loaded, or for players skipped by the check, shooting is never
        // blocked.
        return true;
    }
}
