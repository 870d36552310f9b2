package com.evravan.nmcguns.items.firearms.network;

import com.evravan.nmcguns.items.firearms.gun.FirearmItem;
import com.evravan.nmcguns.network.SimplePacket;

import java.util.function.Supplier;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

/**
 * Has no payload: starts a melee swing with the firearm in the sender's main hand.
 */
public class PacketGunMeleeAnimation implements SimplePacket {
   @Override
   public void consume(Supplier<NetworkEvent.Context> ctx) {
      ctx.get().enqueueWork(() -> {
         Player player = ctx.get().getSender();
         if (player != null) {
            // Only the main hand is checked, so a firearm held only in the offhand never starts a
            // melee swing.
            ItemStack gun = player.m_21205_();
            // preMelee itself checks that the gun can swing now.
            if (gun.m_41720_() instanceof FirearmItem) {
               ((FirearmItem)gun.m_41720_()).preMelee(gun);
            }
         }

      });
      // Marked handled before the queued work runs.
      ctx.get().setPacketHandled(true);
   }
}
