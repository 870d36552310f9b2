// Plain stand-in of Minecraft's net.minecraft.network.protocol.game.ClientboundGameEventPacket (host class, not the game's code).
package net.minecraft.network.protocol.game;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.Packet;

// A game event (type + parameter) sent to one client; kept readable.
public class ClientboundGameEventPacket implements Packet<Object> {
    public static final Type f_132153_ = new Type(0, "NO_RESPAWN_BLOCK_AVAILABLE"); // NO_RESPAWN_BLOCK_AVAILABLE
    public static final Type f_132154_ = new Type(1, "START_RAINING"); // START_RAINING
    public static final Type f_132155_ = new Type(2, "STOP_RAINING"); // STOP_RAINING
    public static final Type f_132156_ = new Type(3, "CHANGE_GAME_MODE"); // CHANGE_GAME_MODE
    public static final Type f_132159_ = new Type(6, "ARROW_HIT_PLAYER"); // ARROW_HIT_PLAYER (the hit "ding")

    public static class Type {
        private final int id;
        private final String name;

        public Type(int id, String name) {
            this.id = id;
            this.name = name;
        }

        public int getId() {
            return id;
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
    public void write(FriendlyByteBuf buf) {
        buf.writeByte(event.getId());
        buf.writeFloat(param);
    }

    @Override
    public String toString() {
        return "ClientboundGameEventPacket[" + event + ", " + param + "]";
    }
}
