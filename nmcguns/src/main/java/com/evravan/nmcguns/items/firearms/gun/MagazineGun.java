package com.evravan.nmcguns.items.firearms.gun;

import com.evravan.nmcguns.init.FirearmPropertiesMap;

import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * A firearm whose loaded rounds are kept as stack damage (damage = rounds missing) and that
 * reloads from magazine items of magazineType. A magazine's damage is likewise the rounds it has
 * lost, and a reload swaps the used magazine for an updated copy.
 */
public class MagazineGun extends FirearmItem{
    public final Supplier<Item> magazineType;

	public MagazineGun(final FirearmPropertiesMap properties, final Supplier<Item> magazineType) {
		super(properties);
        this.magazineType = magazineType;
	}

    @Override
    public boolean m_8120_(final ItemStack item) {
        return false;
    }

    @Override
	public boolean canReload(final ItemStack weaponItemstack, final Player player) {
		// Damage 0 means the gun is full, so there is nothing to reload, even in creative.
		if (weaponItemstack.m_41773_() == 0)
			return false;
		if (player.m_150110_().f_35937_)
			return true;
		final int slot = this.getSlotForMagazine(player, true);
		if (slot == -1) {
			return false;
		}
		return true;
	}

	@Override
	public void doReload(final Player player, final ItemStack weaponItemstack) {
		final CompoundTag compound = weaponItemstack.m_41784_();
		if (player.m_150110_().f_35937_ || hasInfiniteAmmo()) {
			compound.m_128405_("ammo", this.getMaxAmmo());
			compound.m_128405_("reload", 0);
		} else {
			final int slot = this.getSlotForMagazine(player, true);
			if (slot == -1) {
				return;
			}
			final ItemStack magazine = player.m_150109_().m_8020_(slot);
			// leftover is the used magazine after the reload. Example: gun missing 5, magazine of
			// 30 with damage 10 → available 20, used 5, leftover damage 15 and ammo +5. A magazine
			// with 3 left gives used 3 and leftover damage 30, which is empty.
			final ItemStack leftover = new ItemStack(this.magazineType.get());
			final int requiredAmount = weaponItemstack.m_41773_();
			final int availableAmount = magazine.m_41776_() - magazine.m_41773_();
			final int usedAmount = Math.min(requiredAmount, availableAmount);
			leftover.m_41721_(magazine.m_41773_() + usedAmount);
			// An empty leftover first tries to merge into an existing stack of empty magazines.
			// Any other leftover, or an empty one with no stack to merge into, goes into the
			// inventory or is dropped at the player's feet.
			if (leftover.m_41773_() != leftover.m_41776_() || !this.addToEmptyMagazineStack(player))
				if (!player.m_36356_(leftover))
					player.f_19853_.m_7967_(new ItemEntity(player.f_19853_, player.m_20185_(), player.m_20186_(), player.m_20189_(), leftover));
			compound.m_128405_("ammo", compound.m_128451_("ammo") + usedAmount);
			compound.m_128405_("reload", 0);
			// The source magazine is shrunk only after the leftover has been handed out.
			magazine.m_41774_(1);
		}
	}

	/**
	 * Grows a stack of empty magazines by one and reports whether it did.
	 */
	protected boolean addToEmptyMagazineStack(final Player player) {
		for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
			final ItemStack stack = player.m_150109_().m_8020_(i);
			// Only a fully used magazine stack that is below its max stack size counts. The first
			// such stack in slot order grows by one.
			if (stack.m_41720_() == this.magazineType.get() && stack.m_41773_() == stack.m_41776_() && stack.m_41741_() > stack.m_41613_()) {
				stack.m_41769_(1);
				return true;
			}
		}
		return false;
	}

	/**
	 * @param preferFullest
	 *            Will not stop at first match but prefer the magazine with the
	 *            most ammo left
	 */
	protected int getSlotForMagazine(final Player player, final boolean preferFullest) {
		int max = 0;
		int maxSlot = -1;
		for (int slot = 0; slot < player.m_150109_().m_6643_(); slot++) {
			final ItemStack stack = player.m_150109_().m_8020_(slot);
			// Empty magazines (damage equal to max) are skipped. Strict < keeps the earlier slot
			// on a tie, and a magazine holding as many rounds as the gun's max ammo ends the
			// search early. Example: slots with 10, 25 and 30 rounds and max ammo 30 → the slot
			// with 30.
			if (stack.m_41720_() == this.magazineType.get() && stack.m_41773_() < stack.m_41776_()) {
				if (preferFullest && max < stack.m_41776_() - stack.m_41773_()) {
					max = stack.m_41776_() - stack.m_41773_();
					maxSlot = slot;
				}
				if (max == this.getMaxAmmo())
					return maxSlot;
				if (!preferFullest)
					return slot;
			}
		}
		// −1 means no usable magazine was found. When preferFullest is false, the first non-empty
		// magazine was already returned inside the loop.
		return preferFullest ? maxSlot : -1;
	}
}
