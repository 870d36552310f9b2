// Plain stand-in of Forge's net.minecraftforge.client.event.ModelRegistryEvent (host class, not Forge's code).
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;

public class ModelRegistryEvent extends Event implements IModBusEvent {
    public ModelRegistryEvent() {
    }
}
