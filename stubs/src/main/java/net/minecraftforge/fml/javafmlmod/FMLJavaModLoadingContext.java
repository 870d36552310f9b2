// Plain stand-in of Forge's net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext (host class, not Forge's code).
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

public class FMLJavaModLoadingContext {
    private static FMLJavaModLoadingContext current;

    private final String modId;
    private final IEventBus modEventBus;

    public FMLJavaModLoadingContext(String modId, IEventBus modEventBus) {
        this.modId = modId;
        this.modEventBus = modEventBus;
    }

    /** Internal: a context with a fresh mod bus. */
    public FMLJavaModLoadingContext(String modId) {
        this(modId, new EventBus(modId + " mod bus"));
    }

    public static FMLJavaModLoadingContext get() {
        if (current == null) {
            throw new IllegalStateException("No mod is being loaded (FMLJavaModLoadingContext not set)");
        }
        return current;
    }

    /** Internal: the launcher makes a mod's context current while it constructs the mod. */
    public static void setCurrent(FMLJavaModLoadingContext context) {
        current = context;
    }

    /** Internal: the current context or null. */
    public static FMLJavaModLoadingContext getCurrentOrNull() {
        return current;
    }

    public IEventBus getModEventBus() {
        return modEventBus;
    }

    public String getModId() {
        return modId;
    }
}
