// Plain stand-in of Minecraft's net.minecraft.world.entity.player.Inventory (host class, not the game's code).
package net.minecraft.world.entity.player;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public final NonNullList<ItemStack> f_35974_ = NonNullList.m_122780_(36, ItemStack.f_41583_); // items
    public final NonNullList<ItemStack> f_35975_ = NonNullList.m_122780_(4, ItemStack.f_41583_); // armor
    public final NonNullList<ItemStack> f_35976_ = NonNullList.m_122780_(1, ItemStack.f_41583_); // offhand
    private final List<NonNullList<ItemStack>> compartments = List.of(f_35974_, f_35975_, f_35976_);
    public int f_35977_; // selected

    /**
     * The player argument is dropped here, while the game's inventory keeps it as its owner.
     */
    public Inventory(Player player) {
    }

    public static boolean m_36045_(int slot) { // isHotbarSlot
        return slot >= 0 && slot < 9;
    }

    public ItemStack m_36056_() { // getSelected
        return m_36045_(f_35977_) ? f_35974_.get(f_35977_) : ItemStack.f_41583_;
    }

    @Override
    public int m_6643_() { // getContainerSize
        return f_35974_.size() + f_35975_.size() + f_35976_.size();
    }

    @Override
    public ItemStack m_8020_(int slot) { // getItem
        for (NonNullList<ItemStack> list : compartments) {
            if (slot < list.size()) {
                return list.get(slot);
            }
            slot -= list.size();
        }
        return ItemStack.f_41583_;
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) { // setItem
        for (NonNullList<ItemStack> list : compartments) {
            if (slot < list.size()) {
                list.set(slot, stack);
                return;
            }
            slot -= list.size();
        }
    }

    @Override
    public ItemStack m_7407_(int slot, int amount) { // removeItem
        ItemStack stack = m_8020_(slot);
        if (stack.m_41619_() || amount <= 0) {
            return ItemStack.f_41583_;
        }
        ItemStack part = stack.m_41620_(amount);
        if (stack.m_41619_()) {
            m_6836_(slot, ItemStack.f_41583_);
        }
        return part;
    }

    public int m_36050_() { // getFreeSlot
        for (int i = 0; i < f_35974_.size(); i++) {
            if (f_35974_.get(i).m_41619_()) {
                return i;
            }
        }
        return -1;
    }

    private int slotWithRemainingSpace(ItemStack stack) {
        ItemStack selected = m_8020_(f_35977_);
        if (canStack(selected, stack)) {
            return f_35977_;
        }
        ItemStack off = f_35976_.get(0);
        if (canStack(off, stack)) {
            return 40;
        }
        for (int i = 0; i < f_35974_.size(); i++) {
            if (canStack(f_35974_.get(i), stack)) {
                return i;
            }
        }
        return -1;
    }

    private boolean canStack(ItemStack into, ItemStack stack) {
        return !into.m_41619_() && ItemStack.m_150942_(into, stack) && into.m_41753_() && into.m_41613_() < into.m_41741_();
    }

    // Puts the stack into the inventory (merging, then free slots); the stack shrinks by what went in.
    public boolean m_36054_(ItemStack stack) { // add
        return m_36040_(-1, stack);
    }

    /**
     * This gives true only once the whole stack went in and ignores creative mode, while the
     * game's inventory gives true when any part went in and lets a creative player take the rest.
     * A given slot here must also be empty and takes the whole stack, where the game merges into a
     * matching stack there.
     */
    public boolean m_36040_(int slot, ItemStack stack) { // add(slot, stack)
        if (stack.m_41619_()) {
            return false;
        }
        if (slot >= 0) {
            if (!m_8020_(slot).m_41619_()) {
                return false;
            }
            m_6836_(slot, stack.m_41777_());
            stack.m_41764_(0);
            return true;
        }
        if (!stack.m_41753_()) {
            int free = m_36050_();
            if (free < 0) {
                return false;
            }
            f_35974_.set(free, stack.m_41777_());
            stack.m_41764_(0);
            return true;
        }
        while (!stack.m_41619_()) {
            int target = slotWithRemainingSpace(stack);
            if (target < 0) {
                target = m_36050_();
                if (target < 0) {
                    break;
                }
                m_6836_(target, stack.m_41620_(Math.min(stack.m_41613_(), stack.m_41741_())));
                continue;
            }
            ItemStack into = m_8020_(target);
            int moved = Math.min(stack.m_41613_(), into.m_41741_() - into.m_41613_());
            into.m_41769_(moved);
            stack.m_41774_(moved);
        }
        return stack.m_41619_();
    }

    // Internal: the inventory tick for the given holder (its level and itself as the entity).
    public void tickFor(Player holder) {
        for (NonNullList<ItemStack> list : compartments) {
            for (int i = 0; i < list.size(); i++) {
                ItemStack stack = list.get(i);
                if (!stack.m_41619_()) {
                    stack.m_41666_(holder.f_19853_, holder, i, f_35977_ == i && list == f_35974_);
                }
            }
        }
    }

    public int m_18947_(net.minecraft.world.item.Item item) { // countItem
        int count = 0;
        for (int i = 0; i < m_6643_(); i++) {
            ItemStack stack = m_8020_(i);
            if (stack.m_41720_() == item) {
                count += stack.m_41613_();
            }
        }
        return count;
    }

    @Override
    public void m_6211_() { // clearContent
        for (NonNullList<ItemStack> list : compartments) {
            list.replaceAll(s -> ItemStack.f_41583_);
        }
    }

    public void m_36006_(Inventory other) { // replaceWith
        for (int i = 0; i < m_6643_(); i++) {
            m_6836_(i, other.m_8020_(i));
        }
        f_35977_ = other.f_35977_;
    }

    /**
     * Slots are written as an int with flat indices 0 to 40, and load reads them back the same
     * way; the game writes a byte with armor at 100 and up and offhand at 150.
     */
    public ListTag m_36026_(ListTag list) { // save
        for (int i = 0; i < m_6643_(); i++) {
            ItemStack stack = m_8020_(i);
            if (!stack.m_41619_()) {
                CompoundTag tag = new CompoundTag();
                tag.m_128405_("Slot", i);
                stack.m_41739_(tag);
                list.add(tag);
            }
        }
        return list;
    }

    public void m_36035_(ListTag list) { // load
        m_6211_();
        for (int i = 0; i < list.size(); i++) {
            CompoundTag tag = list.m_128728_(i);
            m_6836_(tag.m_128451_("Slot"), ItemStack.m_41712_(tag));
        }
    }
}
