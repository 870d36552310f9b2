/*
 * Carries no payload; when a player sends it, the server sets the "firing" tag to false on
 * whichever of the m_21205_ and m_21206_ stacks holds a FirearmItem, each checked on its own.
 */
package com.evravan.nmcguns.items.firearms.network;

import com.evravan.nmcguns.items.firearms.gun.FirearmItem;
import com.evravan.nmcguns.network.SimplePacket;

import java.util.function.Supplier;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraftforge.network.NetworkEvent;

public class PacketFiring implements SimplePacket {
   @Override
   public void consume(Supplier<NetworkEvent.Context> ctx) {
      ctx.get().enqueueWork(() -> {
         Player player = ctx.get().getSender();
         if (player != null) {
            Item item = player.m_21205_().m_41720_();
            if (item instanceof FirearmItem) {
               player.m_21205_().m_41784_().m_128379_("firing", false);
            }

            item = player.m_21206_().m_41720_();
            if (item instanceof FirearmItem) {
               player.m_21206_().m_41784_().m_128379_("firing", false);
            }
         }

      });
      // Marked handled at once, before the queued work runs on the game thread.
      ctx.get().setPacketHandled(true);
   }
}
