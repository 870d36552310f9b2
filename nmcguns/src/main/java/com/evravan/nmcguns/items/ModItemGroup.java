/*
 * Holds two creative tabs, one for bombs and one for firearms; the private constructor keeps the
 * class from being instantiated.
 */
package com.evravan.nmcguns.items;

import com.evravan.nmcguns.init.ModBlocks;
import com.evravan.nmcguns.init.ModItems;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

public class ModItemGroup 
{
	private ModItemGroup() { }
	
	public static final CreativeModeTab MAIN_TAB = new CreativeModeTab("nmcguns_bombs") 
	{
		@Override
		public ItemStack m_6976_() 
		{
			// Builds a new stack from a registry object on each call, so it relies on that entry
			// already being registered.
			return new ItemStack(ModBlocks.GRAVE_ROBBER_TNT_TIER_4.get());
		}
	};
	
	public static final CreativeModeTab FIREARM_TAB = new CreativeModeTab("nmcguns_firearms") 
	{
		@Override
		public ItemStack m_6976_() 
		{
			return new ItemStack(ModItems.AK47.get());
		}
	};
}
