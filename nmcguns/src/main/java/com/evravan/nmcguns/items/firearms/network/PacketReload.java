/*
 * Handles a reload request with no payload: the server calls preReload on the sender's m_21205_
 * firearm when its canReload allows it, and may do the same for the m_21206_ firearm when both
 * stacks are dual-wield guns of the same kind.
 */
package com.evravan.nmcguns.items.firearms.network;

import com.evravan.nmcguns.items.firearms.gun.FirearmItem;
import com.evravan.nmcguns.network.SimplePacket;

import java.util.function.Supplier;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

public class PacketReload implements SimplePacket {
   @Override
   public void consume(Supplier<NetworkEvent.Context> ctx) {
      ctx.get().enqueueWork(() -> {
         ServerPlayer player = ctx.get().getSender();
         if (player != null) {
            ItemStack gun = player.m_21205_();
            if (gun.m_41720_() instanceof FirearmItem) {
               if (((FirearmItem)gun.m_41720_()).canReload(gun, player)) {
                  ((FirearmItem)gun.m_41720_()).preReload(player, gun);
               }

               // The second stack is looked at only when the first can dual wield. It reloads only
               // if it is a FirearmItem, can dual wield, passes its own canReload and shares the
               // first gun's dualWield value, even when the first gun could not reload.
               if (FirearmItem.canDualWield(gun)) {
                  ItemStack gun2 = player.m_21206_();
                  if (gun2.m_41720_() instanceof FirearmItem
                     && FirearmItem.canDualWield(gun2)
                     && ((FirearmItem)gun2.m_41720_()).canReload(gun2, player)
                     && ((FirearmItem)gun2.m_41720_()).dualWield == ((FirearmItem)gun.m_41720_()).dualWield) {
                     ((FirearmItem)gun2.m_41720_()).preReload(player, gun2);
                  }
               }
            }
         }

      });
      ctx.get().setPacketHandled(true);
   }
}
