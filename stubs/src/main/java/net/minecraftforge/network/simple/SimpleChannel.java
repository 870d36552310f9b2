// Plain stand-in of Forge's net.minecraftforge.network.simple.SimpleChannel (host class, not Forge's code).
package net.minecraftforge.network.simple;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import io.netty.buffer.Unpooled;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.network.LocalNetwork;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/**
 * Each message is encoded with its encoder into a FriendlyByteBuf (index byte + payload), kept in
 * LocalNetwork.SENT, decoded from those bytes and handed to its handler on the other side at once.
 */
public class SimpleChannel {
    private static final class Registration<M> {
        final int index;
        final BiConsumer<M, FriendlyByteBuf> encoder;
        final Function<FriendlyByteBuf, M> decoder;
        final BiConsumer<M, Supplier<NetworkEvent.Context>> handler;

        Registration(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
            this.index = index;
            this.encoder = encoder;
            this.decoder = decoder;
            this.handler = handler;
        }
    }

    private final ResourceLocation name;
    private final Map<Integer, Registration<?>> byIndex = new LinkedHashMap<>();
    private final Map<Class<?>, Registration<?>> byType = new LinkedHashMap<>();

    public SimpleChannel(ResourceLocation name, String version) {
        // The version is dropped here, whereas Forge keeps it for the connection handshake, which
        // this stub does not perform.
        this.name = name;
    }

    public <M> void registerMessage(int index, Class<M> messageType, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> messageConsumer) {
        if (index < 0 || index > 255) {
            throw new IllegalArgumentException("Invalid discriminator " + index);
        }
        if (byIndex.containsKey(index)) {
            throw new IllegalArgumentException("Duplicate discriminator " + index + " on channel " + name);
        }
        Registration<M> reg = new Registration<>(index, messageType, encoder, decoder, messageConsumer);
        byIndex.put(index, reg);
        byType.put(messageType, reg);
    }

    public void sendToServer(Object message) {
        transmit(message, NetworkDirection.PLAY_TO_SERVER, null);
    }

    public void send(PacketDistributor.PacketTarget target, Object message) {
        NetworkDirection dir = target.getDirection();
        ServerPlayer to = target.getArg() instanceof ServerPlayer p ? p : null;
        transmit(message, dir, to);
    }

    /** Internal: number of message types registered. */
    public int getMessageCount() {
        return byIndex.size();
    }

    private Registration<?> find(Class<?> type) {
        Registration<?> r = byType.get(type);
        if (r == null) {
            // Falls back to a registered supertype of the message's class, whereas Forge looks up
            // the exact class only.
            for (Map.Entry<Class<?>, Registration<?>> e : byType.entrySet()) {
                if (e.getKey().isAssignableFrom(type)) {
                    return e.getValue();
                }
            }
            throw new IllegalArgumentException("Message " + type.getName() + " is not registered on channel " + name);
        }
        return r;
    }

    @SuppressWarnings("unchecked")
    private <M> byte[] encode(Registration<M> reg, Object message) {
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.writeByte(reg.index);
        reg.encoder.accept((M) message, buf);
        return buf.readableCopy();
    }

    private void transmit(Object message, NetworkDirection direction, ServerPlayer target) {
        Registration<?> reg = find(message.getClass());
        byte[] data = encode(reg, message);
        LocalNetwork.SENT.add(new LocalNetwork.SentPacket(name, direction, message, target, data));
        if (direction == NetworkDirection.PLAY_TO_CLIENT && (FMLEnvironment.dist != Dist.CLIENT || !LocalNetwork.clientConnected)) {
            return;
        }
        // Packets to the client reach the one local client whatever player the target names,
        // whereas Forge sends them only to the players the target names.
        ServerPlayer sender = direction == NetworkDirection.PLAY_TO_SERVER ? LocalNetwork.serverPlayer.get() : null;
        receive(data, direction, sender);
    }

    /** Internal: decodes the bytes of a packet and runs its handler as the receiving side. */
    public void receive(byte[] data, NetworkDirection direction, ServerPlayer sender) {
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.wrappedBuffer(data));
        int index = buf.readUnsignedByte();
        Registration<?> reg = byIndex.get(index);
        if (reg == null) {
            throw new IllegalStateException("Received unknown discriminator " + index + " on channel " + name);
        }
        handle(reg, buf, new NetworkEvent.Context(direction, sender));
    }

    private static <M> void handle(Registration<M> reg, FriendlyByteBuf buf, NetworkEvent.Context ctx) {
        M msg = reg.decoder.apply(buf);
        reg.handler.accept(msg, () -> ctx);
    }
}
