// Plain stand-in of Minecraft's net.minecraft.network.protocol.Packet (host class, not the game's code).
package net.minecraft.network.protocol;

import net.minecraft.network.FriendlyByteBuf;

public interface Packet<T> {
    /** Internal: writes the packet. */
    default void write(FriendlyByteBuf buf) {
    }
}
