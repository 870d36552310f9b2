/*
 * Sets up the mod's single network channel and registers a list of packet classes on it. Each
 * class gets the next integer id in call order. It is encoded through its own encode and decoded
 * by building a fresh instance with its no-argument constructor, which decode then fills.
 * registerMessages should run once, in the same order on both sides, because the ids come only
 * from that order.
 */
package com.evravan.nmcguns.network;

import com.evravan.nmcguns.NMCGuns;
import com.evravan.nmcguns.items.firearms.network.PacketAim;
import com.evravan.nmcguns.items.firearms.network.PacketFiring;
import com.evravan.nmcguns.items.firearms.network.PacketFlashlight;
import com.evravan.nmcguns.items.firearms.network.PacketGunMeleeAnimation;
import com.evravan.nmcguns.items.firearms.network.PacketReload;
import com.evravan.nmcguns.items.firearms.network.PacketShoot;
import com.evravan.nmcguns.network.client.FirearmPropertiesVariantPacket;
import com.evravan.nmcguns.network.client.UpdateAmmoPacket;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class PacketHandler {
    /**
     * Both accept predicates compare the peer's version against this string with equals, so any
     * other version string is refused.
     */
    private static final String VERSION = "1.0";
    /**
     * Incremented by each reg call: PacketShoot gets 0, PacketReload 1, and so on up to
     * FirearmPropertiesVariantPacket at 8.
     */
    private static int NEXT_INDEX = 0;

    public static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("nmcguns", "main"),
            () -> VERSION,
            VERSION::equals,
            VERSION::equals
    );

    private static <T extends SimplePacket> void reg(Class<T> packetClass) {
        PacketHandler.INSTANCE.registerMessage(
                PacketHandler.NEXT_INDEX++,
                packetClass,
                SimplePacket::encode,
                buffer -> {
                    // If construction throws, the error is logged and the decoder returns null
                    // instead of a packet.
                    T packet = null;
                    try {
                        // Each registered class needs an accessible no-argument constructor for
                        // this step to succeed.
                        packet = packetClass.newInstance();
                        packet.decode(buffer);
                    } catch (InstantiationException | IllegalAccessException e) {
                        NMCGuns.LOGGER.error("Error instantiating packet " + packetClass.getName(), e);
                    }
                    return packet;
                },
                SimplePacket::consume
        );
    }

    public static void registerMessages() {
        reg(PacketShoot.class);
        reg(PacketReload.class);
        reg(PacketAim.class);
        reg(PacketOpenScreen.class);
        reg(PacketGunMeleeAnimation.class);
        reg(PacketFiring.class);
        reg(PacketFlashlight.class);

        reg(UpdateAmmoPacket.class);
        reg(FirearmPropertiesVariantPacket.class);
    }
}
