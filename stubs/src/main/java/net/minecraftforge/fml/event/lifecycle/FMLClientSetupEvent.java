// Plain stand-in of Forge's net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent (host class, not Forge's code).
package net.minecraftforge.fml.event.lifecycle;

public class FMLClientSetupEvent extends ParallelDispatchEvent {
    public FMLClientSetupEvent() {
    }
}
