// Plain stand-in of Minecraft's net.minecraft.world.inventory.AbstractContainerMenu (host class, not the game's code).
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final List<Slot> f_38839_ = new ArrayList<>(); // slots
    @Nullable
    private final MenuType<?> menuType;
    private ItemStack carried = ItemStack.f_41583_;

    /**
     * The container id is dropped in this stub, while Minecraft keeps it in the menu's containerId
     * field.
     */
    protected AbstractContainerMenu(@Nullable MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
    }

    public MenuType<?> m_6772_() { // getType
        if (menuType == null) {
            throw new UnsupportedOperationException("Unable to construct this menu by type");
        }
        return menuType;
    }

    protected Slot m_38897_(Slot slot) { // addSlot
        slot.f_40219_ = f_38839_.size();
        f_38839_.add(slot);
        return slot;
    }

    public Slot m_38853_(int index) { // getSlot
        return f_38839_.get(index);
    }

    public ItemStack m_142621_() { // getCarried
        return carried;
    }

    public void m_142503_(ItemStack stack) { // setCarried
        this.carried = stack;
    }

    public abstract boolean m_6875_(Player player); // stillValid

    public ItemStack m_7648_(Player player, int index) { // quickMoveStack (menus override it)
        return ItemStack.f_41583_;
    }

    /**
     * Empty in this stub, so no slot change reaches the client; Minecraft's broadcastChanges
     * compares the slots with their last known stacks and sends the differences.
     */
    public void m_38946_() { // broadcastChanges
    }

    /** A click on a slot: PICKUP takes or puts the carried stack (mayPlace honoured), QUICK_MOVE runs quickMoveStack. */
    public void m_150399_(int slotId, int button, ClickType clickType, Player player) { // clicked
        // Minecraft uses slot id -999 for a click outside the window and drops the carried stack;
        // this stub just returns on it, and SWAP, CLONE, THROW, QUICK_CRAFT and PICKUP_ALL clicks
        // change nothing here.
        if (slotId < 0 || slotId >= f_38839_.size()) {
            return;
        }
        Slot slot = f_38839_.get(slotId);
        if (!slot.m_6659_()) {
            return;
        }
        if (clickType == ClickType.QUICK_MOVE) {
            if (!slot.m_8010_(player)) {
                return;
            }
            ItemStack moved = m_7648_(player, slotId);
            while (!moved.m_41619_() && ItemStack.m_41746_(slot.m_7993_(), moved)) {
                moved = m_7648_(player, slotId);
            }
        } else if (clickType == ClickType.PICKUP) {
            ItemStack inSlot = slot.m_7993_();
            if (carried.m_41619_()) {
                if (!inSlot.m_41619_() && slot.m_8010_(player)) {
                    int n = button == 0 ? inSlot.m_41613_() : (inSlot.m_41613_() + 1) / 2;
                    ItemStack taken = slot.m_6201_(n);
                    m_142503_(taken);
                    slot.m_142406_(player, taken);
                }
            } else if (slot.m_5857_(carried)) {
                if (inSlot.m_41619_() || ItemStack.m_150942_(inSlot, carried)) {
                    int n = button == 0 ? carried.m_41613_() : 1;
                    m_142503_(slot.m_150656_(carried, n));
                } else if (carried.m_41613_() <= slot.m_5866_(carried) && slot.m_8010_(player)) {
                    ItemStack old = slot.m_6201_(inSlot.m_41613_());
                    slot.m_5852_(carried);
                    m_142503_(old);
                }
            }
            slot.m_6654_();
        }
        m_38946_();
    }

    /** Closing: the carried stack goes back to the player. */

    /** Moves a stack into the slots [start, end): merges first, then empty slots; mayPlace honoured. */
    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) { // moveItemStackTo
        boolean moved = false;
        if (stack.m_41753_()) {
            for (int k = 0; k < end - start && !stack.m_41619_(); k++) {
                int i = reverse ? end - 1 - k : start + k;
                Slot slot = f_38839_.get(i);
                ItemStack there = slot.m_7993_();
                if (!there.m_41619_() && ItemStack.m_150942_(stack, there) && slot.m_5857_(stack)) {
                    int max = slot.m_5866_(stack);
                    int total = there.m_41613_() + stack.m_41613_();
                    if (total <= max) {
                        stack.m_41764_(0);
                        there.m_41764_(total);
                        slot.m_6654_();
                        moved = true;
                    } else if (there.m_41613_() < max) {
                        stack.m_41774_(max - there.m_41613_());
                        there.m_41764_(max);
                        slot.m_6654_();
                        moved = true;
                    }
                }
            }
        }
        if (!stack.m_41619_()) {
            for (int k = 0; k < end - start; k++) {
                int i = reverse ? end - 1 - k : start + k;
                Slot slot = f_38839_.get(i);
                if (slot.m_7993_().m_41619_() && slot.m_5857_(stack)) {
                    int max = slot.m_5866_(stack);
                    slot.m_5852_(stack.m_41620_(Math.min(max, stack.m_41613_())));
                    slot.m_6654_();
                    moved = true;
                    break;
                }
            }
        }
        return moved;
    }
}
