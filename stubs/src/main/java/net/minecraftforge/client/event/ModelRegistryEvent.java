// Plain stand-in of Forge's net.minecraftforge.client.event.ModelRegistryEvent (host class, not Forge's code).
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class ModelRegistryEvent extends Event {
    public ModelRegistryEvent() {
    }
}
