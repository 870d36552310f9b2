// Plain stand-in of Minecraft's net.minecraft.network.protocol.Packet (host class, not the game's code).
package net.minecraft.network.protocol;

/**
 * Empty here; Minecraft's Packet declares write and handle methods.
 */
public interface Packet<T> {
}
