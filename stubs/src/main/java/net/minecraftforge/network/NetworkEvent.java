// Plain stand-in of Forge's net.minecraftforge.network.NetworkEvent (host class, not Forge's code).
package net.minecraftforge.network;

import java.util.concurrent.CompletableFuture;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.Event;

public class NetworkEvent extends Event {
    private NetworkEvent() {
    }

    /** What a packet handler gets: direction, sender (client to server), work queue, handled flag. */
    public static class Context {
        private final NetworkDirection direction;
        private final ServerPlayer sender;
        private boolean packetHandled;

        public Context(NetworkDirection direction, ServerPlayer sender) {
            this.direction = direction;
            this.sender = sender;
        }

        public NetworkDirection getDirection() {
            return direction;
        }

        /** The server player who sent the packet (null for packets to the client). */
        public ServerPlayer getSender() {
            return sender;
        }

        public void setPacketHandled(boolean handled) {
            packetHandled = handled;
        }

        /** There is one thread here: the work runs at once. */
        public CompletableFuture<Void> enqueueWork(Runnable runnable) {
            // Forge queues it on the receiving side's main thread when called from another thread.
            runnable.run();
            return CompletableFuture.completedFuture(null);
        }
    }
}
