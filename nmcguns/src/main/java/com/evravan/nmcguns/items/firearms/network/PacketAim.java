/*
 * Carries one boolean from the sending client to the server, which stores it as the "aiming" tag
 * of each held stack whose item is a FirearmItem, on the game thread. The no-argument constructor
 * exists so decode can fill in aim afterwards, and encode and decode must stay symmetric because
 * each moves exactly one boolean.
 */
package com.evravan.nmcguns.items.firearms.network;

import com.evravan.nmcguns.items.firearms.gun.FirearmItem;
import com.evravan.nmcguns.network.SimplePacket;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraftforge.network.NetworkEvent;

public class PacketAim implements SimplePacket {
   /**
    * Value written to the "aiming" tag; it stays false when the no-argument constructor is used
    * and decode has not yet run.
    */
   private boolean aim;

   public PacketAim() {
   }

   public PacketAim(boolean aim) {
      this.aim = aim;
   }

   @Override
   public void encode(FriendlyByteBuf buf) {
      buf.writeBoolean(this.aim);
   }

   @Override
   public void decode(FriendlyByteBuf buffer) {
      this.aim = buffer.readBoolean();
   }

   @Override
   public void consume(Supplier<NetworkEvent.Context> ctx) {
      ctx.get().enqueueWork(() -> {
         Player player = ctx.get().getSender();
         if (player != null) {
             // Nudges the pitch by 0.1 each time this packet arrives: down for a right-handed player,
             // up for a left-handed one.
             player.m_146926_(player.m_146909_() + (player.m_5737_() == HumanoidArm.RIGHT ? 0.1F : -0.1F));
            Item item = player.m_21205_().m_41720_();
            if (item instanceof FirearmItem) {
               player.m_21205_().m_41784_().m_128379_("aiming", this.aim);
            }

            item = player.m_21206_().m_41720_();
            if (item instanceof FirearmItem) {
               player.m_21206_().m_41784_().m_128379_("aiming", this.aim);
            }
         }

      });
      ctx.get().setPacketHandled(true);
   }

}
