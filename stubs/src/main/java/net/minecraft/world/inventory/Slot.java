// Plain stand-in of Minecraft's net.minecraft.world.inventory.Slot (host class, not the game's code).
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class Slot {
    private final int slot;
    public final Container f_40218_; // container
    public int f_40219_; // index (in the menu)
    public final int f_40220_; // x
    public final int f_40221_; // y

    public Slot(Container container, int slot, int x, int y) {
        this.f_40218_ = container;
        this.slot = slot;
        this.f_40220_ = x;
        this.f_40221_ = y;
    }

    public boolean m_5857_(ItemStack stack) { // mayPlace
        return true;
    }

    public boolean m_8010_(Player player) { // mayPickup
        return true;
    }

    public boolean m_6659_() { // isActive
        return true;
    }

    public ItemStack m_7993_() { // getItem
        return f_40218_.m_8020_(slot);
    }

    public boolean m_6657_() { // hasItem
        return !m_7993_().m_41619_();
    }

    public void m_5852_(ItemStack stack) { // set
        f_40218_.m_6836_(slot, stack);
        m_6654_();
    }

    public void m_6654_() { // setChanged
        f_40218_.m_6596_();
    }

    public int m_6641_() { // getMaxStackSize
        return f_40218_.m_6893_();
    }

    public int m_5866_(ItemStack stack) { // getMaxStackSize(stack)
        return Math.min(m_6641_(), stack.m_41741_());
    }

    public ItemStack m_6201_(int amount) { // remove
        return f_40218_.m_7407_(slot, amount);
    }

    public void m_142406_(Player player, ItemStack stack) { // onTake
        m_6654_();
    }

    /** Puts (part of) a stack in; what does not fit (or is refused) is returned. */
    public ItemStack m_150656_(ItemStack stack, int amount) { // safeInsert
        if (stack.m_41619_() || !m_5857_(stack)) {
            return stack;
        }
        ItemStack current = m_7993_();
        int n = Math.min(Math.min(amount, stack.m_41613_()), m_5866_(stack) - current.m_41613_());
        if (n <= 0) {
            return stack;
        }
        if (current.m_41619_()) {
            m_5852_(stack.m_41620_(n));
        } else if (ItemStack.m_150942_(current, stack)) {
            stack.m_41774_(n);
            current.m_41769_(n);
            m_5852_(current);
        }
        return stack;
    }

}
