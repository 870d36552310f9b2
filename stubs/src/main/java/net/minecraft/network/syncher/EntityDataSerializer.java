// Plain stand-in of Minecraft's net.minecraft.network.syncher.EntityDataSerializer (host class, not the game's code).
package net.minecraft.network.syncher;

import net.minecraft.network.FriendlyByteBuf;

public interface EntityDataSerializer<T> {
    void m_6856_(FriendlyByteBuf buf, T value); // write

    T m_6709_(FriendlyByteBuf buf); // read
}
