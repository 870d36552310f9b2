/*
 * Looks up Forge capability handles for AmmoCapability and IWorldBlockDamageData. The anonymous
 * CapabilityToken subclasses carry the generic type, so CapabilityManager can key each handle,
 * which becomes usable once that type is registered.
 */
package com.evravan.nmcguns.init;

import com.evravan.nmcguns.capabilities.ammo.AmmoCapability;
import com.evravan.nmcguns.items.firearms.cap.IWorldBlockDamageData;

import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;

public class ModCapabilities {
    public static Capability<AmmoCapability> AMMO = CapabilityManager.get(new CapabilityToken<AmmoCapability>() {});
    public static Capability<IWorldBlockDamageData> WORLD_CAPABILITY = CapabilityManager.get(new CapabilityToken<IWorldBlockDamageData>() {});
}
