/*
 * Attaches the mod's capabilities and keeps player ammo data alive and in sync. Every player gets
 * an ammo capability, and every level gets a block damage store. When a player is cloned, the old
 * player's ammo data is copied into the new one. On login, respawn and dimension change the server
 * sends the player's ammo data to their client.
 */
package com.evravan.nmcguns.events;

import com.evravan.nmcguns.capabilities.CapabilityBase;
import com.evravan.nmcguns.capabilities.CapabilityNBTBase;
import com.evravan.nmcguns.capabilities.ammo.AmmoCapability;
import com.evravan.nmcguns.init.ModCapabilities;
import com.evravan.nmcguns.items.firearms.cap.WorldBlockDamageData;
import com.evravan.nmcguns.items.firearms.event.GunCommonInteractions;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "nmcguns")
public class CapabilityEventHandler {

    private static void attachPlayerCap(AttachCapabilitiesEvent<Entity> event, Player player) {
        event.addCapability(AmmoCapability.RL, AmmoCapability.createProvider(player));
    }

    private static void copyCapData(Player oldPlayer, Player newPlayer) {
        // The old player's capabilities are invalidated once it is replaced, so they must be
        // revived before reading and invalidated again afterwards.
        oldPlayer.reviveCaps();
        copyCapNbt(oldPlayer, newPlayer, ModCapabilities.AMMO);
        oldPlayer.invalidateCaps();
    }

    private static void sendCapData(ServerPlayer player) {
        sendCapData(player, ModCapabilities.AMMO);
    }

    @SubscribeEvent
    public static void attachCapToPlayer(AttachCapabilitiesEvent<Entity> event) {
        Entity entity = event.getObject();
        if (entity instanceof Player) {
            attachPlayerCap(event, (Player) entity);
        }
    }

    @SubscribeEvent
    public static void attachEntityCapability(AttachCapabilitiesEvent<Level> event) {
        if (event.getObject() != null) {
            // Forge rejects adding a capability key twice, so the key is added only when absent.
            if (!event.getCapabilities().containsKey(GunCommonInteractions.WORLD_BLOCK_DAMAGE_DATA_CAP))
                event.addCapability(GunCommonInteractions.WORLD_BLOCK_DAMAGE_DATA_CAP, new WorldBlockDamageData());
        }
    }

    /**
     * The copy goes through serializeNBTForCopy, so the capability decides what carries over.
     * Nothing happens if either player lacks the capability.
     */
    private static void copyCapNbt(Player oldPlayer, Player newPlayer,  Capability<? extends CapabilityNBTBase> cap) {
        oldPlayer.getCapability(cap).ifPresent(oldCap -> {
            newPlayer.getCapability(cap).ifPresent(newCap -> {
                newCap.deserializeNBT(oldCap.serializeNBTForCopy());
            });
        });
    }

    private static void sendCapData(ServerPlayer player, Capability<? extends CapabilityBase> cap) {
        // Players without the capability are skipped without error.
        player.getCapability(cap).ifPresent(c -> c.sendDataToClient(player));
    }

    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        // Copies on death and when returning from the End alike: the old player's data is copied
        // to the new player either way.
        copyCapData(event.getOriginal(), event.getPlayer());
    }

    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        // Login events fire on the server, so the player here is a ServerPlayer.
        ServerPlayer player = (ServerPlayer) event.getPlayer();
        sendCapData(player);
    }

    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        // The respawned player is a new object whose client has not yet received its ammo data.
        sendCapData((ServerPlayer) event.getPlayer());
    }

    @SubscribeEvent
    public static void onPlayerDimChanged(PlayerEvent.PlayerChangedDimensionEvent event) {
        // Resent after a dimension change as well, the third of the sync points.
        sendCapData((ServerPlayer) event.getPlayer());
    }
}
