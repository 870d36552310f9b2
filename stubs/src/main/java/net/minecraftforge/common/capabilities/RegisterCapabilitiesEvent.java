// Plain stand-in of Forge's net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent (host class, not Forge's code).
package net.minecraftforge.common.capabilities;

import net.minecraftforge.eventbus.api.Event;

public final class RegisterCapabilitiesEvent extends Event {
    public RegisterCapabilitiesEvent() {
    }

    public <T> void register(Class<T> type) {
        CapabilityManager.INSTANCE.register(type);
    }
}
