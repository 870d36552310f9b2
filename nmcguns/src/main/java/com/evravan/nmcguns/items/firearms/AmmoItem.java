/*
 * Ammunition item whose stacks each carry their own round count, kept as an integer under the
 * "amount" key and read back by getAmount. The AmmoType supplies normalMax, which the creative-tab
 * presets and the tooltip both treat as the full value. createStack builds a fresh stack and
 * writes its count through setAmount, so the presets use the same storage path as any other
 * caller.
 */
package com.evravan.nmcguns.items.firearms;

import com.evravan.nmcguns.capabilities.ammo.AmmoType;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class AmmoItem extends Item {
    public final AmmoType type;

    public AmmoItem(AmmoType type, Properties properties) {
        super(properties);

        this.type = type;
    }

    private static final String AMOUNT = "amount";
    public static int getAmount(ItemStack stack) {
        return stack.m_41784_().m_128451_(AMOUNT);
    }

    /**
     * Stores any int as given and returns the same stack it received, so a call can be chained or
     * used inline.
     */
    public static ItemStack setAmount(ItemStack stack, int amount) {
        stack.m_41784_().m_128405_(AMOUNT, amount);
        return stack;
    }

    public ItemStack createStack(int amount) {
        ItemStack stack = new ItemStack(this);
        setAmount(stack, amount);
        return stack;
    }

    @Override
    public boolean m_8120_(ItemStack stack) {
        // Returns false for every stack.
        return false;
    }

    @Override
    public void m_6787_(CreativeModeTab group, NonNullList<ItemStack> items) {
        if (m_41389_(group)) {
            // Integer division sets the presets: a normalMax of 30 gives stacks of 1, 7, 15 and 30
            // rounds, and a normalMax below 4 makes the quarter preset 0.
            int max = type.normalMax;
            items.add(createStack(1));
            items.add(createStack(max/4));
            items.add(createStack(max/2));
            items.add(createStack(max));
        }
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level world, List<Component> tooltip, TooltipFlag flag) {
        // The tooltip receives the stored count and normalMax as two arguments, for example 7 and
        // 30, ahead of the inherited lines.
        tooltip.add(new TranslatableComponent("tooltip.nmcguns.ammo", getAmount(stack), type.normalMax));
        super.m_7373_(stack, world, tooltip, flag);
    }
}
