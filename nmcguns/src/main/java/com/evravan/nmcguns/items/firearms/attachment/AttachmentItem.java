/*
 * Attachment item tied to one attachment kind and one gun item, along with static checks that read
 * a firearm's item-handler capability. Each kind's enum ordinal doubles as its slot index in that
 * handler. hasType and equippedAttachment therefore read slot "ordinal" and call isType to confirm
 * that the item there is an AttachmentItem of the same kind. gunMatched compares the stored gun by
 * identity.
 */
package com.evravan.nmcguns.items.firearms.attachment;

import com.evravan.nmcguns.items.ModItemGroup;
import com.evravan.nmcguns.items.firearms.gun.FirearmItem;

import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;

public class AttachmentItem extends Item {
    private final AttachmentTypes attachmentType;
    private final Item gun;

    public AttachmentItem(AttachmentTypes type, Item gun) {
        super(new Item.Properties().m_41491_(ModItemGroup.FIREARM_TAB).m_41487_(1));
        this.attachmentType = type;
        this.gun = gun;
    }

    public AttachmentTypes getAttachmentType()
    {
        return attachmentType;
    }

    public static boolean hasType(ItemStack stack, AttachmentTypes type)
    {
        // Non-firearm stacks are rejected before the capability is read.
        if (!(stack.m_41720_() instanceof FirearmItem)) return false;

        // Throws NullPointerException when the capability is absent, whereas equippedAttachment
        // returns false in that case.
        IItemHandler handler = stack.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY).orElseThrow(NullPointerException::new);
        ItemStack slotStack = handler.getStackInSlot(type.ordinal());
        return isType(slotStack, type);
    }

    public static boolean isType(ItemStack stack, AttachmentTypes type)
    {
        // An empty stack, a non-attachment item, or an attachment of another kind all give false.
        return !stack.m_41619_() && stack.m_41720_() instanceof AttachmentItem && ((AttachmentItem) stack.m_41720_()).getAttachmentType() == type;
    }

    public static boolean gunMatched(ItemStack attachment, Item gun) {
        return attachment.m_41720_() instanceof AttachmentItem && ((AttachmentItem) attachment.m_41720_()).gun == gun;
    }

    public static boolean equippedAttachment(ItemStack stack, AttachmentTypes type)
    {
        AtomicBoolean toReturn = new AtomicBoolean();
        // The AtomicBoolean carries the result out of the lambda, because a lambda cannot assign a
        // local; it stays false if the capability is absent.
        stack.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY).ifPresent(cap -> toReturn.set(isType(cap.getStackInSlot(type.ordinal()), type)));

        return toReturn.get();
    }

    /**
     * Ordinal order is load-bearing: TACTICAL_FLASHLIGHT 0, SCOPE 1, SILENCER 2 and BAYONET 3
     * match the handler slots that AttachmentsContainer builds, so reordering the constants would
     * break every lookup.
     */
    public enum AttachmentTypes
    {
        TACTICAL_FLASHLIGHT,
        SCOPE,
        SILENCER,
        BAYONET
    }
}
