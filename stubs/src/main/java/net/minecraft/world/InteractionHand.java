// Plain stand-in of Minecraft's net.minecraft.world.InteractionHand (host class, not the game's code).
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND, OFF_HAND
}
