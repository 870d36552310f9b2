/*
 * Carries ammo amounts per AmmoType to the client and writes them into the player's AMMO
 * capability. consume queues the work on the network context, and DistExecutor runs the nested
 * Handler only on the client. Handler then sets each map entry on the capability.
 */
package com.evravan.nmcguns.network.client;

import com.evravan.nmcguns.capabilities.ammo.AmmoType;
import com.evravan.nmcguns.init.ModCapabilities;

import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class UpdateAmmoPacket extends EnumToIntMapBasedDataPacket<AmmoType> {
    public UpdateAmmoPacket() {
        super(AmmoType.class);
    }

    public UpdateAmmoPacket(Map<AmmoType, Integer> ammoMap) {
        super(AmmoType.class, ammoMap);
    }

    public UpdateAmmoPacket(AmmoType ammoType, int amount) {
        super(AmmoType.class, ammoType, amount);
    }

    @Override
    public void consume(Supplier<NetworkEvent.Context> context) {
        // Going through DistExecutor.safeRunWhenOn means the client-only Handler is created only
        // when running on the client.
        context.get().enqueueWork(() -> DistExecutor.safeRunWhenOn(Dist.CLIENT, () -> new UpdateAmmoPacket.Handler(this)));
        context.get().setPacketHandled(true);
    }

    @OnlyIn(Dist.CLIENT)
    private static class Handler extends ClientHandler<UpdateAmmoPacket> {
        public Handler(UpdateAmmoPacket packet) {
            super(packet);
        }

        @Override
        public void handle(UpdateAmmoPacket packet) {
            Player player = Minecraft.m_91087_().f_91074_;
            // If the player field is null, the amounts are dropped. Only keys present in the map
            // are set, so other ammo types keep their current values.
            if (player != null) {
                player.getCapability(ModCapabilities.AMMO).ifPresent(cap -> packet.map.forEach(cap::setAmmo));
            }
        }
    }
}
