// Plain stand-in of Forge's single-player network connection (host code, not Forge's code).
package net.minecraftforge.network;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

/** The in-process connection between the client and the server side; keeps every packet sent. */
public final class LocalNetwork {
    /** One packet sent: channel, direction, the message object, the player it went to (to client), its bytes. */
    public record SentPacket(ResourceLocation channel, NetworkDirection direction, Object message, ServerPlayer target, byte[] data) {
    }

    /** Every packet sent so far, in order. */
    public static final List<SentPacket> SENT = new CopyOnWriteArrayList<>();

    /** The server player behind the local client (the sender of client-to-server packets); the launcher sets it. */
    public static Supplier<ServerPlayer> serverPlayer = () -> null;

    /** Whether packets to the client are handled (false: only recorded, e.g. no client). */
    public static boolean clientConnected = true;

    private LocalNetwork() {
    }

    /** The messages of the given class sent so far. */
    public static <T> List<T> sentOfType(Class<T> type) {
        return SENT.stream().map(SentPacket::message).filter(type::isInstance).map(type::cast).toList();
    }
}
