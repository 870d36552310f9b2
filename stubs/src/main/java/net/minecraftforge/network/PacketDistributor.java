// Plain stand-in of Forge's net.minecraftforge.network.PacketDistributor (host class, not Forge's code).
package net.minecraftforge.network;

import java.util.function.Supplier;

import net.minecraft.server.level.ServerPlayer;

/** Says where a packet goes: a target (kind + argument) for SimpleChannel.send. */
public class PacketDistributor<T> {
    public enum Kind { PLAYER, SERVER, ALL }

    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(Kind.PLAYER);
    /**
     * Forge has more targets, among them SERVER, which is missing here.
     */
    public static final PacketDistributor<Void> ALL = new PacketDistributor<>(Kind.ALL);

    private final Kind kind;

    private PacketDistributor(Kind kind) {
        this.kind = kind;
    }

    public PacketTarget with(Supplier<T> input) {
        return new PacketTarget(this, input.get());
    }

    public static class PacketTarget {
        private final PacketDistributor<?> distributor;
        private final Object arg;

        PacketTarget(PacketDistributor<?> distributor, Object arg) {
            this.distributor = distributor;
            this.arg = arg;
        }

        /** The argument given to with (a ServerPlayer for PLAYER), or null. */
        public Object getArg() {
            return arg;
        }

        public NetworkDirection getDirection() {
            return distributor.kind == Kind.SERVER ? NetworkDirection.PLAY_TO_SERVER : NetworkDirection.PLAY_TO_CLIENT;
        }
    }
}
