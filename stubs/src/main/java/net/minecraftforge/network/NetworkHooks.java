// Plain stand-in of Forge's net.minecraftforge.network.NetworkHooks (host class, not Forge's code).
package net.minecraftforge.network;

import java.util.function.Consumer;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;

public class NetworkHooks {
    private NetworkHooks() {
    }

    public static Packet<?> getEntitySpawningPacket(Entity entity) {
        return new SpawnEntityPacket(entity);
    }

    /**
     * Server side: makes the menu and sets it as the player's open menu. Client side (same JVM): the menu
     * type rebuilds the menu from the extra data and MenuScreens opens its screen.
     */
    public static void openGui(ServerPlayer player, MenuProvider containerSupplier, Consumer<FriendlyByteBuf> extraDataWriter) {
        if (player.f_19853_ != null && player.f_19853_.f_46443_) {
            return;
        }
        // One counter shared by all players in this stub; Forge advances each player's own.
        int windowId = nextWindowId = nextWindowId % 100 + 1;
        AbstractContainerMenu menu = containerSupplier.m_7208_(windowId, player.m_150109_(), player);
        if (menu == null) {
            return;
        }
        FriendlyByteBuf extra = new FriendlyByteBuf(Unpooled.buffer());
        extraDataWriter.accept(extra);
        byte[] data = extra.readableCopy();
        Component title = containerSupplier.m_5446_();
        OpenContainer packet = new OpenContainer(windowId, menu.m_6772_(), title, data);
        LocalNetwork.SENT.add(new LocalNetwork.SentPacket(new ResourceLocation("fml", "play"), NetworkDirection.PLAY_TO_CLIENT, packet, player, data));
        // Forge also closes the previous menu first, calls initMenu and posts
        // PlayerContainerEvent.Open; this stub does none of these.
        player.f_36096_ = menu;
        if (FMLEnvironment.dist == Dist.CLIENT && LocalNetwork.clientConnected) {
            ClientSide.open(packet);
        }
    }

    private static int nextWindowId;

    /** What the server tells the client to open: window id, menu type, title and the extra data bytes. */
    public record OpenContainer(int windowId, MenuType<?> type, Component title, byte[] extraData) {
    }

    private static final class ClientSide {
        static void open(OpenContainer p) {
            Minecraft mc = Minecraft.m_91087_();
            if (mc == null || mc.f_91074_ == null) {
                return;
            }
            AbstractContainerMenu menu = p.type().create(p.windowId(), mc.f_91074_.m_150109_(), new FriendlyByteBuf(Unpooled.wrappedBuffer(p.extraData())));
            if (menu != null) {
                MenuScreens.openScreen(p.type(), menu, p.title());
            }
        }
    }

    /** The spawn packet of a mod entity (kept for a run to read). */
    public static final class SpawnEntityPacket implements Packet<Object> {
        private final Entity entity;

        SpawnEntityPacket(Entity entity) {
            this.entity = entity;
        }

        public Entity getEntity() {
            return entity;
        }
    }
}
