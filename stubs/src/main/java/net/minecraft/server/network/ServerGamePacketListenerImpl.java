// Plain stand-in of Minecraft's net.minecraft.server.network.ServerGamePacketListenerImpl (host class, not the game's code).
package net.minecraft.server.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.ServerPlayer;

// The server's connection to one player; no socket: packets sent are kept so a run can read them.
public class ServerGamePacketListenerImpl {
    private final List<Packet<?>> sentPackets = new ArrayList<>();

    public ServerGamePacketListenerImpl(ServerPlayer player) {
    }

    public void m_141995_(Packet<?> packet) { // send
        sentPackets.add(packet);
    }

    public List<Packet<?>> getSentPackets() {
        return sentPackets;
    }
}
