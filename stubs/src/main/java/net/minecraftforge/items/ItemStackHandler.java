// Plain stand-in of Forge's net.minecraftforge.items.ItemStackHandler (host class, not Forge's code).
package net.minecraftforge.items;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.util.INBTSerializable;

/**
 * Keeps one stack per slot, each slot capped at the smaller of 64 and the item's max stack size;
 * insertItem and extractItem change slots only when simulate is false, else just report the
 * result. The NBT layout differs from Forge's: Items here is a compound keyed by slot number as
 * text, where Forge writes a list of stack tags each holding a Slot int, so neither reads the
 * other's saved contents.
 */
public class ItemStackHandler implements IItemHandler, IItemHandlerModifiable, INBTSerializable<CompoundTag> {
    protected List<ItemStack> stacks;

    public ItemStackHandler(int size) {
        setSize(size);
    }

    public void setSize(int size) {
        stacks = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            stacks.add(ItemStack.f_41583_);
        }
    }

    @Override
    public void setStackInSlot(int slot, ItemStack stack) {
        validateSlotIndex(slot);
        stacks.set(slot, stack);
        onContentsChanged(slot);
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        validateSlotIndex(slot);
        return stacks.get(slot);
    }

    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        if (stack.m_41619_()) {
            return ItemStack.f_41583_;
        }
        if (!isItemValid(slot, stack)) {
            return stack;
        }
        validateSlotIndex(slot);
        ItemStack existing = stacks.get(slot);
        int limit = getStackLimit(slot, stack);
        if (!existing.m_41619_()) {
            if (!ItemStack.m_150942_(stack, existing)) {
                return stack;
            }
            limit -= existing.m_41613_();
        }
        if (limit <= 0) {
            return stack;
        }
        boolean reachedLimit = stack.m_41613_() > limit;
        if (!simulate) {
            if (existing.m_41619_()) {
                ItemStack put = stack.m_41777_();
                put.m_41764_(reachedLimit ? limit : stack.m_41613_());
                stacks.set(slot, put);
            } else {
                existing.m_41769_(reachedLimit ? limit : stack.m_41613_());
            }
            onContentsChanged(slot);
        }
        if (!reachedLimit) {
            return ItemStack.f_41583_;
        }
        ItemStack rest = stack.m_41777_();
        rest.m_41764_(stack.m_41613_() - limit);
        return rest;
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        if (amount == 0) {
            return ItemStack.f_41583_;
        }
        validateSlotIndex(slot);
        ItemStack existing = stacks.get(slot);
        if (existing.m_41619_()) {
            return ItemStack.f_41583_;
        }
        int toExtract = Math.min(amount, existing.m_41741_());
        if (existing.m_41613_() <= toExtract) {
            if (!simulate) {
                stacks.set(slot, ItemStack.f_41583_);
                onContentsChanged(slot);
                return existing;
            }
            return existing.m_41777_();
        }
        if (!simulate) {
            ItemStack left = existing.m_41777_();
            left.m_41764_(existing.m_41613_() - toExtract);
            stacks.set(slot, left);
            onContentsChanged(slot);
        }
        ItemStack out = existing.m_41777_();
        out.m_41764_(toExtract);
        return out;
    }

    @Override
    public int getSlotLimit(int slot) {
        return 64;
    }

    protected int getStackLimit(int slot, ItemStack stack) {
        return Math.min(getSlotLimit(slot), stack.m_41741_());
    }

    @Override
    public boolean isItemValid(int slot, ItemStack stack) {
        return true;
    }

    /** Saved as {Size, Items: {"<slot>": stack, ...}} (only non-empty slots). */
    @Override
    public CompoundTag serializeNBT() {
        CompoundTag items = new CompoundTag();
        for (int i = 0; i < stacks.size(); i++) {
            if (!stacks.get(i).m_41619_()) {
                items.m_128365_(String.valueOf(i), stacks.get(i).m_41739_(new CompoundTag()));
            }
        }
        CompoundTag nbt = new CompoundTag();
        nbt.m_128365_("Items", items);
        nbt.m_128405_("Size", stacks.size());
        return nbt;
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        setSize(nbt.m_128441_("Size") ? nbt.m_128451_("Size") : stacks.size());
        CompoundTag items = nbt.m_128469_("Items");
        for (int i = 0; i < stacks.size(); i++) {
            if (items.m_128441_(String.valueOf(i))) {
                stacks.set(i, ItemStack.m_41712_(items.m_128469_(String.valueOf(i))));
            }
        }
        onLoad();
    }

    protected void validateSlotIndex(int slot) {
        if (slot < 0 || slot >= stacks.size()) {
            throw new RuntimeException("Slot " + slot + " not in valid range - [0," + stacks.size() + ")");
        }
    }

    protected void onLoad() {
    }

    protected void onContentsChanged(int slot) {
    }
}
