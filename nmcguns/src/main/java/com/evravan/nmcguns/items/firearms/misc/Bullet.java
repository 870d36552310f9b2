/*
 * Item created with properties that carry ModItemGroup.FIREARM_TAB, storing a fixed integer tier
 * set once by the constructor.
 */
package com.evravan.nmcguns.items.firearms.misc;

import com.evravan.nmcguns.items.ModItemGroup;

import net.minecraft.world.item.Item;

public class Bullet extends Item {

    public final int tier;
    public Bullet(int tier) {
        super(new Properties().m_41491_(ModItemGroup.FIREARM_TAB));
        this.tier = tier;
    }
}
