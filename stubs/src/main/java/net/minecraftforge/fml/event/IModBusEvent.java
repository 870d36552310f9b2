// Plain stand-in of Forge's net.minecraftforge.fml.event.IModBusEvent (host class, not Forge's code).
package net.minecraftforge.fml.event;

public interface IModBusEvent {
}
