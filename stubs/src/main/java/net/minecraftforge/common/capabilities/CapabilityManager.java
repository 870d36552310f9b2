// Plain stand-in of Forge's net.minecraftforge.common.capabilities.CapabilityManager (host class, not Forge's code).
package net.minecraftforge.common.capabilities;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public enum CapabilityManager {
    INSTANCE;

    private final Map<String, Capability<?>> providers = new ConcurrentHashMap<>();

    public static <T> Capability<T> get(CapabilityToken<T> type) {
        return INSTANCE.get(type.getType(), false);
    }

    @SuppressWarnings("unchecked")
    <T> Capability<T> get(String realName, boolean registering) {
        Capability<T> cap = (Capability<T>) providers.computeIfAbsent(realName.intern(), Capability::new);
        if (registering) {
            cap.markRegistered();
        }
        return cap;
    }

    /** Internal: registers the capability of the given interface (what RegisterCapabilitiesEvent does). */
    public <T> Capability<T> register(Class<T> type) {
        return get(type.getName(), true);
    }

    /** Internal: names of the registered capabilities. */
    public java.util.List<String> getRegisteredNames() {
        return providers.values().stream().filter(Capability::isRegistered).map(Capability::getName).sorted().toList();
    }
}
