// Plain stand-in of Forge's net.minecraftforge.network.NetworkRegistry (host class, not Forge's code).
package net.minecraftforge.network;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkRegistry {
    private static final Map<ResourceLocation, SimpleChannel> CHANNELS = new LinkedHashMap<>();

    private NetworkRegistry() {
    }

    public static synchronized SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> networkProtocolVersion,
            Predicate<String> clientAcceptedVersions, Predicate<String> serverAcceptedVersions) {
        if (CHANNELS.containsKey(name)) {
            throw new IllegalArgumentException("Network channel " + name + " already registered.");
        }
        String version = networkProtocolVersion.get();
        if (!clientAcceptedVersions.test(version) || !serverAcceptedVersions.test(version)) {
            throw new IllegalStateException("Channel " + name + " refuses its own version " + version);
        }
        SimpleChannel channel = new SimpleChannel(name, version);
        CHANNELS.put(name, channel);
        return channel;
    }

    /** Internal: every channel made, by name. */
    public static synchronized Map<ResourceLocation, SimpleChannel> getChannels() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(CHANNELS));
    }
}
