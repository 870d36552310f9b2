// Plain stand-in of Minecraft's net.minecraft.world.item.Rarity (host class, not the game's code).
package net.minecraft.world.item;

/**
 * Unlike the game's enum, no text colour per value.
 */
public enum Rarity {
    COMMON,
    UNCOMMON,
    RARE,
    EPIC
}
