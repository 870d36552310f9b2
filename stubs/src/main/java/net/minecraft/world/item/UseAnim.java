// Plain stand-in of Minecraft's net.minecraft.world.item.UseAnim (host class, not the game's code).
package net.minecraft.world.item;

public enum UseAnim {
    NONE,
    EAT,
    DRINK,
    BLOCK,
    BOW,
    SPEAR,
    CROSSBOW,
    SPYGLASS
}
