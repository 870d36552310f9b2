/*
 * Gives an object a fixed-size item inventory through Forge's item handler capability and saves
 * its contents under one NBT key. The ItemStackHandler is made once per provider and wrapped
 * lazily, so every capability lookup hands out the same handler.
 */
package com.evravan.nmcguns.items.firearms.cap;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

public class InventoryCapProvider implements ICapabilitySerializable<CompoundTag> {

	private final ItemStackHandler stackHandler;
	private final LazyOptional<IItemHandler> itemHandler;

	public InventoryCapProvider(int size) {
		this.stackHandler = new ItemStackHandler(size);
		this.itemHandler = LazyOptional.of(() -> stackHandler);
	}

	@Override
	public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
		// Any other capability yields an empty optional; the side argument is ignored.
		return cap == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY ? itemHandler.cast() : LazyOptional.empty();
	}

	@Override
	public CompoundTag serializeNBT() {
		CompoundTag compound = new CompoundTag();
		compound.m_128365_("stackhandler", stackHandler.serializeNBT());
		return compound;
	}

	@Override
	public void deserializeNBT(CompoundTag nbt) {
		// Reads back the tag under the same key serializeNBT writes.
		stackHandler.deserializeNBT(nbt.m_128469_("stackhandler"));
	}
}
