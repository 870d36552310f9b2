/*
 * Lists the ammo kinds, each with a normal and a larger patreon cap and a supplier for its item.
 * Lowercase names derived from each constant form the translation key, the GUI icon path and
 * toString.
 */
package com.evravan.nmcguns.capabilities.ammo;

import com.evravan.nmcguns.init.ModItems;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.Locale;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;

public enum AmmoType implements ItemLike {
    PISTOL(5000, 10000, ModItems.AMMO_PISTOL),
    SMG(20000, 40000, ModItems.AMMO_SMG),
    ASSAULT_RIFLE(10000, 20000, ModItems.AMMO_ASSAULT_RIFLE),
    SNIPER(1200, 2400, ModItems.AMMO_SNIPER),
    SHOTGUN(2500, 5000, ModItems.AMMO_SHOTGUN),
    EMPTY(-1, -1, () -> Items.f_41852_);

    /**
     * Excludes EMPTY and orders types differently from their declaration, so it does not match
     * values().
     */
    public static final List<AmmoType> ALL = Lists.newArrayList(PISTOL, ASSAULT_RIFLE, SNIPER, SHOTGUN, SMG);

    public final int normalMax;
    public final int patreonMax;
    /**
     * Must stay declared before langKey and icon, because instance field initializers run in
     * textual order and both read it. For PISTOL those fields become "ammotype.nmcguns.pistol" and
     * "nmcguns:textures/gui/ammo_types/pistol.png".
     */
    private final String nameLower = this.name().toLowerCase(Locale.ROOT);
    public final String langKey = "ammotype.nmcguns." + nameLower;
    public final ResourceLocation icon = new ResourceLocation("nmcguns", "textures/gui/ammo_types/" + nameLower + ".png");
    public final Supplier<? extends Item> item;

    AmmoType(int normalMax, int patreonMax, Supplier<? extends Item> item) {
        this.normalMax = normalMax;
        this.patreonMax = patreonMax;
        this.item = item;
    }

    @Override
    public Item m_5456_() {
        return item.get();
    }

    @Override
    public String toString() {
        return nameLower;
    }
}
