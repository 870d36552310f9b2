// Plain stand-in of Minecraft's net.minecraft.network.protocol.game.ClientboundGameEventPacket (host class, not the game's code).
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

// A game event (type + parameter) sent to one client; kept readable.
public class ClientboundGameEventPacket implements Packet<Object> {
    public static final Type f_132159_ = new Type(6, "ARROW_HIT_PLAYER"); // ARROW_HIT_PLAYER (the hit "ding")

    public static class Type {
        private final String name;

        /**
         * The id is dropped; Minecraft keeps it to encode the event.
         */
        public Type(int id, String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    private final Type event;
    private final float param;

    public ClientboundGameEventPacket(Type event, float param) {
        this.event = event;
        this.param = param;
    }

    @Override
    public String toString() {
        return "ClientboundGameEventPacket[" + event + ", " + param + "]";
    }
}
