/*
 * Menu for fitting attachments to a gun stack. It adds the player's 27 main slots and 9 hotbar
 * slots first, then attachment slots backed by the gun's item-handler capability. Menu positions
 * 0–35 are therefore player slots, and 36 onward hold the flashlight, scope, silencer and, for the
 * AK47 only, bayonet slot. The quick-move handler relies on this order: it shifts items out of
 * attachment slots into the player area and routes attachment items from the player area straight
 * to the matching slot. AttachmentSlot limits each slot to its own kind and to attachments made
 * for this gun.
 */
package com.evravan.nmcguns.items.firearms.attachment;

import com.evravan.nmcguns.init.ModItems;
import com.evravan.nmcguns.items.firearms.event.GunCommonInteractions;

import java.util.function.Predicate;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.SlotItemHandler;

import org.apache.commons.lang3.StringUtils;

public class AttachmentsContainer extends AbstractContainerMenu
{
    private final ItemStack gun;

    public AttachmentsContainer(int windowId, Inventory playerInventory, ItemStack gun)
    {
        super(GunCommonInteractions.ATTACHMENTS_CONTAINER_TYPE, windowId);
        this.gun = gun;

        for (int row = 0; row < 3; ++row)
        {
            for (int col = 0; col < 9; ++col)
            {
                // Inventory index col + row * 9 + 9 covers 9..35; for example, row 1, col 2 is
                // index 20, drawn at (44, 102).
                this.m_38897_(new Slot(playerInventory, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
            }
        }

        for (int hotbar = 0; hotbar < 9; ++hotbar)
        {
            // Hotbar inventory indices 0..8 sit on their own row at y 142, below the main grid.
            this.m_38897_(new Slot(playerInventory, hotbar, 8 + hotbar * 18, 142));
        }

        // Throws NullPointerException if the gun stack lacks the capability, so the menu cannot be
        // built for such a stack.
        IItemHandler stackHandler = gun.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY).orElseThrow(NullPointerException::new);

        // Handler indices 0–3 match the AttachmentTypes ordinals that AttachmentItem.hasType and
        // equippedAttachment read.
        this.m_38897_(new AttachmentSlot(stackHandler, 0, 95,  7, AttachmentItem.AttachmentTypes.TACTICAL_FLASHLIGHT, gun.m_41720_()) {
            // Both overrides return false for every stack, so this slot never passes the item
            // check that the other attachment slots apply through their predicate.
            @Override
            public boolean m_5857_(ItemStack stack) { return false; }

            @Override
            public boolean m_6659_() { return false; }
        });
        this.m_38897_(new AttachmentSlot(stackHandler, 1, 95, 25, AttachmentItem.AttachmentTypes.SCOPE, gun.m_41720_()));
        this.m_38897_(new AttachmentSlot(stackHandler, 2, 95, 43, AttachmentItem.AttachmentTypes.SILENCER, gun.m_41720_()));

        // Only the AK47 gets a fourth slot, at menu position 39; for other guns the menu ends at
        // position 38.
        if (gun.m_41720_() == ModItems.AK47.get()) {
            this.m_38897_(new AttachmentSlot(stackHandler, 3,  95, 61, AttachmentItem.AttachmentTypes.BAYONET, gun.m_41720_()));
        }
    }

    public ItemStack getGun()
    {
        return gun;
    }

    public ItemStack m_7648_(Player player, int index) {
        // The result is the empty stack on every path, whether items moved or not.
        Slot slot = this.f_38839_.get(index);
        ItemStack itemstack = ItemStack.f_41583_;
        if (slot != null && slot.m_6657_()) {
            itemstack = slot.m_7993_();
            // Attachment slots move their item back into the player inventory
            if (slot.f_40219_ >= 36) {
                ItemStack slotStack = slot.m_7993_();
                itemstack = slotStack.m_41777_();
                if (index < 27) {
                    // When the merge call reports failure, the method returns early, before the
                    // slot is cleared or updated.
                    if (!this.m_38903_(slotStack, 27, this.f_38839_.size(), true)) {
                        return ItemStack.f_41583_;
                    }
                }
                else if (!this.m_38903_(slotStack, 0, 27, false)) {
                    return ItemStack.f_41583_;
                }
                // slotStack is checked after the merge call, so a stack emptied by it clears the
                // slot and any remainder stays in place.
                if (slotStack.m_41619_())
                {
                    slot.m_5852_(ItemStack.f_41583_);
                }
                else
                {
                    slot.m_6654_();
                }
            }
            else if (itemstack.m_41720_() instanceof AttachmentItem)
            {
                AttachmentItem itemToMove = (AttachmentItem) itemstack.m_41720_();

                // -1 means no target: flashlights, and bayonets for non-AK47 guns, keep it and
                // stay where they are.
                int targetSlotID = -1;

                if (itemToMove.getAttachmentType() == AttachmentItem.AttachmentTypes.SCOPE)
                {
                    // Positions 37, 38 and 39 are the scope, silencer and bayonet slots, since the
                    // flashlight takes 36 right after the 36 player slots.
                    targetSlotID = 37;
                }
                else if (itemToMove.getAttachmentType() == AttachmentItem.AttachmentTypes.SILENCER)
                {
                    targetSlotID = 38;
                }
                else if (gun.m_41720_() == ModItems.AK47.get() && itemToMove.getAttachmentType() == AttachmentItem.AttachmentTypes.BAYONET)
                {
                    targetSlotID = 39;
                }

                if (targetSlotID != -1)
                {
                    Slot targetSlot = this.f_38839_.get(targetSlotID);
                    // The whole stack moves only into an empty target whose predicate accepts it,
                    // so an attachment made for a different gun stays in the player area.
                    if (!targetSlot.m_6657_() && targetSlot.m_6659_() && targetSlot.m_5857_(itemstack)) {
                        targetSlot.m_5852_(itemstack);
                        slot.m_5852_(ItemStack.f_41583_);
                        slot.m_6654_();
                    }
                }
            }

            return ItemStack.f_41583_;
        }
        return itemstack;
    }

    public boolean m_6875_(Player playerIn) {
        // Returns true for any player.
        return true;
    }

    /**
     * Item-handler slot that accepts only stacks of its attachment kind built for its gun, and
     * carries a label for the screen's hover text.
     */
    public static class AttachmentSlot extends SlotItemHandler
    {
        private final AttachmentItem.AttachmentTypes attachment;
        private final Predicate<ItemStack> validItem;
        private final String tooltip;
        private final Item gun;

        public AttachmentSlot(IItemHandler itemHandler, int index, int xPosition, int yPosition, AttachmentItem.AttachmentTypes attachment, Item gun) {
            super(itemHandler, index, xPosition, yPosition);

            this.attachment = attachment;
            this.gun = gun;
            this.validItem = (stack) -> AttachmentItem.isType(stack, attachment) && AttachmentItem.gunMatched(stack, gun);
            // The label comes from the enum name with only its first letter capitalised: SCOPE
            // becomes "Scope Slot" and TACTICAL_FLASHLIGHT becomes "Tactical_flashlight Slot".
            this.tooltip = StringUtils.capitalize(attachment.toString().toLowerCase()) + " Slot";
        }

        public String getTooltip()
        {
            return tooltip;
        }

        @Override
        public boolean m_5857_(ItemStack stack) { return this.validItem.test(stack); }
    }
}
