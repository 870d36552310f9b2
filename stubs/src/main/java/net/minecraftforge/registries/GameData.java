// Plain stand-in of Forge's net.minecraftforge.registries.GameData (host class, not Forge's code).
package net.minecraftforge.registries;

import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.IEventBus;

public class GameData {
    private GameData() {
    }

    /** Internal: posts RegistryEvent.Register for every registry (blocks, items, then the others) on the bus. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void fireRegistryEvents(IEventBus bus) {
        for (IForgeRegistry<?> reg : ForgeRegistries.all()) {
            bus.post(new RegistryEvent.Register(reg.getRegistryName(), reg));
        }
    }
}
