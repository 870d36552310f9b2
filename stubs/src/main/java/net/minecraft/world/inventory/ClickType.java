// Plain stand-in of Minecraft's net.minecraft.world.inventory.ClickType (host class, not the game's code).
package net.minecraft.world.inventory;

public enum ClickType {
    PICKUP,
    QUICK_MOVE,
    SWAP,
    CLONE,
    THROW,
    QUICK_CRAFT,
    PICKUP_ALL
}
