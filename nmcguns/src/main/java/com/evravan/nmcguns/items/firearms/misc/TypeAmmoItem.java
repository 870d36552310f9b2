/*
 * Item with default properties that carries a fixed AmmoType, set once in the constructor and read
 * back through getType.
 */
package com.evravan.nmcguns.items.firearms.misc;

import com.evravan.nmcguns.capabilities.ammo.AmmoType;

import net.minecraft.world.item.Item;

public class TypeAmmoItem extends Item {

    private final AmmoType type;

    public TypeAmmoItem(AmmoType type) {
        super(new Properties());
        this.type = type;
    }

    public AmmoType getType() {
        return this.type;
    }
}
