// Plain stand-in of Forge's net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent (host class, not Forge's code).
package net.minecraftforge.fml.event.lifecycle;

public class FMLCommonSetupEvent extends ParallelDispatchEvent {
    public FMLCommonSetupEvent() {
    }
}
