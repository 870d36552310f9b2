/*
 * Hooks two Forge events through static @SubscribeEvent methods: capability registration declares
 * the AmmoCapability and IWorldBlockDamageData types, and the item registry event calls
 * Sounds.setSounds() without reading the event.
 */
package com.evravan.nmcguns.events;

import com.evravan.nmcguns.capabilities.ammo.AmmoCapability;
import com.evravan.nmcguns.items.firearms.cap.IWorldBlockDamageData;
import com.evravan.nmcguns.items.firearms.misc.Sounds;

import net.minecraft.world.item.Item;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class ModEventHandler {
    @SubscribeEvent
    public static void onCapabilityRegister(RegisterCapabilitiesEvent event) {
        // These registrations are what let the tokens in ModCapabilities resolve to usable
        // capabilities.
        event.register(AmmoCapability.class);
        event.register(IWorldBlockDamageData.class);
    }

    @SubscribeEvent
    public static void register(RegistryEvent.Register<Item> event) {
        Sounds.setSounds();
    }
}
