/*
 * Handles, on the server, an empty packet from a client: it opens the attachments container for
 * the firearm in the sending player's main hand.
 */
package com.evravan.nmcguns.network;

import com.evravan.nmcguns.items.firearms.gun.FirearmItem;

import java.util.function.Supplier;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

/**
 * Has no payload: opens the attachments menu for the firearm in the sender's main hand.
 */
public class PacketOpenScreen implements SimplePacket {
    @Override
    public void consume(Supplier<NetworkEvent.Context> ctx) {
        // The work is queued for the game thread, while the packet is marked handled straight away
        // below; a null sender or any other item in hand does nothing.
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player != null) {
                ItemStack stack = player.m_21205_();
                if (stack.m_41720_() instanceof FirearmItem) {
                    FirearmItem.openAttachmentsContainer(player, stack);
                }
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
