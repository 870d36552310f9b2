/*
 * Lets a client ask the server to fire, and the static shootDualWield can also be called directly
 * with any Player. When both held stacks are PISTOL-type firearms, only the hand chosen by left
 * fires. Otherwise the m_21205_ firearm fires, and a dual-wieldable m_21206_ partner with the same
 * dualWield value fires with it. shoot chooses between firing, an empty sound or neither, and may
 * clear the "firing" tag.
 */
package com.evravan.nmcguns.items.firearms.network;

import com.evravan.nmcguns.items.firearms.gun.FirearmItem;
import com.evravan.nmcguns.network.SimplePacket;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

public class PacketShoot implements SimplePacket {
   /**
    * Picks the m_21206_ stack when true; it is read only in the pistol case.
    */
   private boolean left;

   public PacketShoot() {
   }

   public PacketShoot(boolean left) {
      this.left = left;
   }

   @Override
   public void encode(FriendlyByteBuf buf) {
      buf.writeBoolean(this.left);
   }

   @Override
   public void decode(FriendlyByteBuf buffer) {
      this.left = buffer.readBoolean();
   }

   @Override
   public void consume(Supplier<NetworkEvent.Context> ctx) {
      ctx.get().enqueueWork(() -> {
         ServerPlayer player = ctx.get().getSender();
         if (player != null) {
            shootDualWield(player, this.left);
         }

      });
      ctx.get().setPacketHandled(true);
   }

   public static void shootDualWield(Player player, boolean left) {
      if (isDualWieldingPistol(player)) {
         // No FirearmItem check is needed here because isDualWieldingPistol already confirmed that
         // both stacks hold one.
         shoot(player, left ? player.m_21206_() : player.m_21205_());
      } else {
         ItemStack stack = player.m_21205_();
         if (stack.m_41720_() instanceof FirearmItem) {
            shoot(player, stack);
            if (FirearmItem.canDualWield(stack)) {
               ItemStack stack2 = player.m_21206_();
               if (stack2.m_41720_() instanceof FirearmItem
                  && FirearmItem.canDualWield(stack2)
                  && ((FirearmItem)stack2.m_41720_()).dualWield == ((FirearmItem)stack.m_41720_()).dualWield) {
                  shoot(player, stack2);
               }
            }
         }
      }
   }

   private static void shoot(Player player, ItemStack stack) {
      // A false result from the first canShoot call prevents firing; canShoot with true then
      // decides whether the empty sound plays instead.
      boolean shoot = ((FirearmItem)stack.m_41720_()).canShoot(stack, player, false);
      if (shoot) {
         ((FirearmItem)stack.m_41720_()).shoot(player.f_19853_, player, stack);
      } else if (((FirearmItem)stack.m_41720_()).canShoot(stack, player, true)) {
         ((FirearmItem)stack.m_41720_()).playEmptySound(player);
      }

      // The "firing" tag is cleared only when nothing was fired and fireCounter reads 0; a shot
      // leaves the tag as it is.
      if (!shoot && stack.m_41784_().m_128451_("fireCounter") == 0) {
         stack.m_41784_().m_128379_("firing", false);
      }
   }

   public static boolean isDualWieldingPistol(Player player) {
      ItemStack stack = player.m_21205_();
      ItemStack stack2 = player.m_21206_();
      return stack.m_41720_() instanceof FirearmItem && stack2.m_41720_() instanceof FirearmItem
         ? ((FirearmItem)stack.m_41720_()).dualWield == FirearmItem.Properties.DualWieldType.PISTOL
            && ((FirearmItem)stack2.m_41720_()).dualWield == FirearmItem.Properties.DualWieldType.PISTOL
         : false;
   }
}
