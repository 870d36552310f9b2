/*
 * Per-player ammo store. Impl keeps a count for each AmmoType in an EnumMap and caps increases at
 * the type's normalMax. Every change goes through updateAmmo, which drops zero entries and sends
 * an UpdateAmmoPacket for that type when the player is a ServerPlayer. sendDataToClient pushes the
 * whole map at once, and the NBT methods save and restore it as a list of type ordinal and amount
 * pairs. createProvider attaches a fresh Impl for a player through SimpleCapabilityProvider.
 */
package com.evravan.nmcguns.capabilities.ammo;

import com.evravan.nmcguns.capabilities.CapabilityBase;
import com.evravan.nmcguns.capabilities.CapabilityNBTBase;
import com.evravan.nmcguns.capabilities.SimpleCapabilityProvider;
import com.evravan.nmcguns.init.ModCapabilities;
import com.evravan.nmcguns.network.PacketHandler;
import com.evravan.nmcguns.network.client.UpdateAmmoPacket;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.network.PacketDistributor;

public interface AmmoCapability extends CapabilityBase, CapabilityNBTBase {

    ResourceLocation RL = new ResourceLocation("nightmarecraft", "ammo");

    static ICapabilityProvider createProvider(Player player) {
        return new SimpleCapabilityProvider<>(() -> ModCapabilities.AMMO, () -> new Impl(player));
    }

    Map<AmmoType, Integer> getAmmo();

    int getAmmo(AmmoType ammoType);

    int setAmmo(AmmoType ammoType, int amount);

    int addAmmo(AmmoType ammoType, int amount);

    int removeAmmo(AmmoType ammoType, int amount);

    boolean isAmmoFull(AmmoType ammoType);

    class Impl implements AmmoCapability {
        private final Map<AmmoType, Integer> ammoMap = new EnumMap<>(AmmoType.class);
        /**
         * Null when built with the no-argument constructor; changes are then stored but no packet
         * is sent.
         */
        private Player player = null;

        public Impl() {

        }

        public Impl(Player player) {
            this.setPlayer(player);
        }

        private void setPlayer(Player player) {
            this.player = player;
        }

        private int getMax(AmmoType ammoType) {
            return ammoType.normalMax;
        }

        @Override
        public Map<AmmoType, Integer> getAmmo() {
            // Returns a copy, so callers cannot change the stored counts through it.
            return new EnumMap<>(ammoMap);
        }

        @Override
        public int getAmmo(AmmoType ammoType) {
            return ammoMap.getOrDefault(ammoType, 0);
        }

        @Override
        public int setAmmo(AmmoType ammoType, int amount) {
            // Only the upper bound is applied, and a result at or below zero clears the entry, so
            // getAmmo then reads 0. The return value is the clamped target, not the change.
            int actualAmount = Math.min(amount, getMax(ammoType));
            if (getAmmo(ammoType) != actualAmount) {
                updateAmmo(ammoType, actualAmount);
            }
            return actualAmount;
        }

        @Override
        public int addAmmo(AmmoType ammoType, int amount) {
            int current = getAmmo(ammoType);
            // Returns the amount actually added. For PISTOL (max 5000) at 4800, adding 500 gives
            // min(5300, 5000) = 5000 and returns 200.
            int newAmount = Math.min(current + amount, getMax(ammoType));
            if (newAmount != current) {
                updateAmmo(ammoType, newAmount);
            }
            return newAmount - current;
        }

        @Override
        public int removeAmmo(AmmoType ammoType, int amount) {
            int current = getAmmo(ammoType);
            // Returns the amount actually removed. At 30, removing 50 floors to 0 and returns 30.
            int newAmount = Math.max(current - amount, 0);
            if (newAmount != current) {
                updateAmmo(ammoType, newAmount);
            }
            return current - newAmount;
        }

        private void updateAmmo(AmmoType ammoType, int amount) {
            // Removing the entry instead of storing zero keeps zeroes out of the map, so
            // serializeNBT never writes them.
            if (amount <= 0) {
                ammoMap.remove(ammoType);
            } else {
                ammoMap.put(ammoType, amount);
            }
            notifyClient(ammoType, amount);
        }

        @Override
        public boolean isAmmoFull(AmmoType ammoType) {
            // EMPTY has a max of -1, so with no stored count it reads as full (0 >= -1).
            return getAmmo(ammoType) >= getMax(ammoType);
        }

        private void notifyClient(AmmoType ammoType, int amount) {
            if (player instanceof ServerPlayer) {
                PacketHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayer) player), new UpdateAmmoPacket(ammoType, amount));
            }
        }

        @Override
        public void sendDataToClient(ServerPlayer player) {
            PacketHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), new UpdateAmmoPacket(ammoMap));
        }

        @Override
        public CompoundTag serializeNBT() {
            CompoundTag nbt = new CompoundTag();
            ListTag list = new ListTag();
            ammoMap.forEach((ammoType, amount) -> {
                CompoundTag entry = new CompoundTag();
                // Types are stored by ordinal, so reordering or inserting AmmoType constants
                // changes which type saved data loads as.
                entry.m_128405_("type", ammoType.ordinal());
                entry.m_128405_("amount", amount);
                list.add(entry);
            });
            nbt.m_128365_("ammo", list);
            return nbt;
        }

        @Override
        public void deserializeNBT(CompoundTag nbt) {
            // Restores the map directly, without the max cap and without calling notifyClient, so
            // no packet is sent here.
            ammoMap.clear();
            // 10 is the compound tag type id
            ListTag list = nbt.m_128437_("ammo", 10);
            list.forEach(entry -> {
                CompoundTag entryNbt = (CompoundTag) entry;
                ammoMap.put(AmmoType.values()[entryNbt.m_128451_("type")], entryNbt.m_128451_("amount"));
            });
        }
    }

}
