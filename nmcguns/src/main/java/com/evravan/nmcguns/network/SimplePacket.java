/*
 * Contract for packets on the channel. encode and decode default to writing and reading nothing,
 * so an implementing class only has to supply consume.
 */
package com.evravan.nmcguns.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public interface SimplePacket {
    default void encode(FriendlyByteBuf buffer) {
    }

    default void decode(FriendlyByteBuf buffer) {
    }

    void consume(Supplier<NetworkEvent.Context> context);
}
