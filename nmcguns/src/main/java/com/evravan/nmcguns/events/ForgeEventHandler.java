/*
 * Hooks into the game event bus. It gives every monster that joins a world the gunshot reaction
 * goal and registers the firearm properties reload listener. Every 10 game ticks on the server, it
 * moves ammo items from each player's inventory into that player's ammo capability.
 */
package com.evravan.nmcguns.events;

import com.evravan.nmcguns.blocks.bombs.ExtraPotentTNT;
import com.evravan.nmcguns.capabilities.ammo.AmmoType;
import com.evravan.nmcguns.datagen.data.mod.FirearmReloadListener;
import com.evravan.nmcguns.entities.goals.GunshotReactionGoal;
import com.evravan.nmcguns.init.ModCapabilities;
import com.evravan.nmcguns.items.firearms.AmmoItem;

import java.util.Map;

import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.event.world.ExplosionEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "nmcguns", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ForgeEventHandler {
    public static void testExplosion(ExplosionEvent.Start event) {
        // Cancels the explosion only when it is an ExtraPotentTNT.CustomExplosion.
        if (event.getExplosion() instanceof ExtraPotentTNT.CustomExplosion)
            event.setCanceled(true);
    }

    @SubscribeEvent
    public static void onEntityJoinWorld(EntityJoinWorldEvent event) {
        if (event.getEntity() instanceof Monster monster) {
            // Added to the target selector at priority 2 each time a monster joins a world.
            monster.f_21346_.m_25352_(2, new GunshotReactionGoal(monster));
        }
    }

    @SubscribeEvent
    public static void onReloadListenersAdded(AddReloadListenerEvent event) {
        event.addListener(new FirearmReloadListener());
    }

    @SubscribeEvent
    public static void playerTick(TickEvent.PlayerTickEvent e) {
        Player player = e.player;

        // Filtering on the START phase makes the work run once per tick rather than at both
        // phases.
        if (e.phase.equals(TickEvent.Phase.START)) {
            doPlayerConsumeAmmoItems(player);
        }
    }

    private static void doPlayerConsumeAmmoItems(Player player) {
        Level world = player.f_19853_;
        // Client worlds are skipped. Example: at game time 9 the check sees 10 % 10 == 0 and runs,
        // and it runs again at 19, 29 and so on.
        if (!world.f_46443_ && (world.m_46467_() + 1) % 10 == 0) {
            player.getCapability(ModCapabilities.AMMO).ifPresent(cap -> {
                // Changes go into this map first and are written back entry by entry through
                // setAmmo at the end.
                Map<AmmoType, Integer> ammo = cap.getAmmo();

                Inventory inv = player.m_150109_();
                // The held stack is used first, then every slot from last to first, so a full ammo
                // type fills from the hand before the rest.
                tryConsumeAmmoStack(ammo, inv.m_36056_());
                for (int i = inv.m_6643_() - 1; i >= 0; i--) {
                    tryConsumeAmmoStack(ammo, inv.m_8020_(i));
                }
                ammo.forEach(cap::setAmmo);
            });
        }
    }

    private static void tryConsumeAmmoStack(Map<AmmoType, Integer> ammo, ItemStack stack) {
        Item item = stack.m_41720_();
        if (stack.m_41619_() || !(item instanceof AmmoItem)) return;

        AmmoType type = ((AmmoItem) item).type;
        int current = ammo.getOrDefault(type, 0);
        int max = type.normalMax;
        // A type that is already at its normal maximum leaves the stack untouched.
        if (current >= max) return;

        int itemAmount = AmmoItem.getAmount(stack);
        // Example: max 100, current 90 and a stack holding 25 adds 10, and the stack keeps 15. A
        // stack holding 5 adds 5 and then loses one item.
        int amountToAdd = Math.min(itemAmount, max - current);
        ammo.put(type, current + amountToAdd);
        itemAmount -= amountToAdd;
        if (itemAmount > 0) {
            AmmoItem.setAmount(stack, itemAmount);
        } else {
            stack.m_41774_(1);
        }
    }
}
