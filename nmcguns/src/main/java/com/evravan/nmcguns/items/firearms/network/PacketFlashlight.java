/*
 * Carries no payload; on receipt the server finds one FirearmItem stack among the sender's m_6167_
 * stacks, flips that stack's "light" tag and plays Sounds.SHOOT_EMPTY.
 */
package com.evravan.nmcguns.items.firearms.network;

import com.evravan.nmcguns.items.firearms.gun.FirearmItem;
import com.evravan.nmcguns.items.firearms.misc.Sounds;
import com.evravan.nmcguns.network.SimplePacket;

import java.util.function.Supplier;

import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

public class PacketFlashlight implements SimplePacket {
   @Override
   public void consume(Supplier<NetworkEvent.Context> ctx) {
      ctx.get().enqueueWork(() -> {
         Player player = ctx.get().getSender();
         if (player != null) {
            ItemStack firearm = null;

            // Stops at the first FirearmItem in iteration order, so only one gun is toggled even
            // if several are held; with none, nothing changes and no sound plays.
            for(ItemStack stack : player.m_6167_()) {
               if (stack.m_41720_() instanceof FirearmItem) {
                  firearm = stack;
                  break;
               }
            }

            if (firearm != null) {
               this.toggleFlashlight(player, firearm);
            }
         }

      });
      ctx.get().setPacketHandled(true);
   }

   private void toggleFlashlight(Player player, ItemStack firearm) {
      // Reads the current flag and writes its negation, so two packets restore the starting state.
      firearm.m_41784_().m_128379_("light", !firearm.m_41784_().m_128471_("light"));
      player.f_19853_.m_5594_(null, player.m_142538_(), Sounds.SHOOT_EMPTY.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
   }
}
