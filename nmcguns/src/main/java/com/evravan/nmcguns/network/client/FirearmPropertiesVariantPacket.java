/*
 * Sends one FirearmPropertiesMap.Variant as an enum value and, on the receiving client, applies it
 * through Helpers.updateFirearmsProperties. The no-argument constructor is the one the channel's
 * decoder uses, before decode fills the field.
 */
package com.evravan.nmcguns.network.client;

import com.evravan.nmcguns.init.FirearmPropertiesMap;
import com.evravan.nmcguns.network.SimplePacket;
import com.evravan.nmcguns.util.Helpers;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class FirearmPropertiesVariantPacket implements SimplePacket {
    private FirearmPropertiesMap.Variant variant;

    public FirearmPropertiesVariantPacket() {
    }

    public FirearmPropertiesVariantPacket(FirearmPropertiesMap.Variant variant) {
        this.variant = variant;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130068_(this.variant);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.variant = buffer.m_130066_(FirearmPropertiesMap.Variant.class);
    }

    @Override
    public void consume(Supplier<NetworkEvent.Context> context) {
        // Only a client receiver queues the update. On any other receiving side the packet is
        // still marked handled but does nothing.
        if (context.get().getDirection().getReceptionSide().isClient()) {
            context.get().enqueueWork(() -> Helpers.updateFirearmsProperties(this.variant));
        }
        context.get().setPacketHandled(true);
    }
}
