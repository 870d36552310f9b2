// Plain stand-in of Minecraft's net.minecraft.world.Container (host class, not the game's code).
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

public interface Container {
    int m_6643_(); // getContainerSize

    ItemStack m_8020_(int slot); // getItem

    void m_6836_(int slot, ItemStack stack); // setItem

    default ItemStack m_7407_(int slot, int amount) { // removeItem
        ItemStack stack = m_8020_(slot);
        if (stack.m_41619_() || amount <= 0) {
            return ItemStack.f_41583_;
        }
        ItemStack part = stack.m_41620_(amount);
        if (stack.m_41619_()) {
            m_6836_(slot, ItemStack.f_41583_);
        }
        m_6596_();
        return part;
    }

    default int m_6893_() { // getMaxStackSize
        return 64;
    }

    /**
     * This is an empty default here, while in the game this method, removeItem and clearContent
     * have no body.
     */
    default void m_6596_() { // setChanged
    }

    default void m_6211_() { // clearContent
        for (int i = 0; i < m_6643_(); i++) {
            m_6836_(i, ItemStack.f_41583_);
        }
    }
}
