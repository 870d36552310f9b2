package com.evravan.nmcguns.items.firearms.gun;

import com.evravan.nmcguns.init.FirearmPropertiesMap;
import com.evravan.nmcguns.init.ModCapabilities;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * A Shotgun that reloads one shell per call and calls preReload again while canReload still holds,
 * so the gun fills one round at a time.
 */
public class BulletFilledShotgun extends Shotgun {
    public BulletFilledShotgun(final FirearmPropertiesMap properties, final int bulletsPerShell) {
        super(properties, bulletsPerShell);
    }

    @Override
    public void doReload(final Player player, final ItemStack stack) {
        final CompoundTag compound = stack.m_41784_();
        // The loaded count comes from the stack's durability: max damage 6 with damage 4 gives
        // have = 2, and one reload makes it 3.
        int have = stack.m_41776_() - stack.m_41773_();
        if (player.m_150110_().f_35937_ || hasInfiniteAmmo()) {
            ++have;
        } else {
            // With no ammo in the player's capability, taken is 0, so ammo is rewritten unchanged
            // and removeAmmo is called with 0.
            final int taken = Math.min(this.getPlayerAmmoCount(player), 1);
            have += taken;
            player.getCapability(ModCapabilities.AMMO).ifPresent(cap -> cap.removeAmmo(this.ammoType, taken));
        }
        compound.m_128405_("ammo", have);
        compound.m_128405_("reload", 0);
        // The next single-shell reload is started here, so reloading goes on until canReload
        // fails.
        if (this.canReload(stack, player))
            this.preReload(player, stack);
    }

    @Override
    public boolean m_8120_(final ItemStack item) {
        return false;
    }
}
