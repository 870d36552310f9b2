/*
 * Rocket item placed in the firearm tab whose description key and display name both go through
 * injection hooks. Each hook receives the inherited value, this item and a colour (plus the stack
 * for the name), and its returned value is used in place of the inherited one.
 */
package com.evravan.nmcguns.items.firearms;

import com.evravan.nmcguns.api.NMCGunsClientInjections;
import com.evravan.nmcguns.api.NMCGunsInjections;
import com.evravan.nmcguns.items.ModItemGroup;
import com.evravan.nmcguns.items.firearms.gun.FirearmItem;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class RpgRocket extends Item
{
    private FirearmItem.ColorName color;

    public RpgRocket()
    {
        super(new Item.Properties().m_41491_(ModItemGroup.FIREARM_TAB));
        // The colour is fixed to red here and passed unchanged to both hooks.
        this.color = FirearmItem.ColorName.red;
    }

    @Override
    protected String m_41467_()
    {
        return NMCGunsInjections.checkInjectionReturned(NMCGunsClientInjections.ITEM_DESCRIPTION_INJECTS, super.m_41467_(), this, this.color);
    }

    @Override
    public Component m_7626_(ItemStack stack)
    {
        return NMCGunsInjections.checkInjectionReturned(NMCGunsClientInjections.ITEM_NAME_INJECTS, super.m_7626_(stack), this, stack, this.color);
    }
}
