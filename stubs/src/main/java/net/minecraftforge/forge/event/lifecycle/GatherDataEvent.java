// Plain stand-in of Forge's net.minecraftforge.forge.event.lifecycle.GatherDataEvent (host class, not Forge's code).
package net.minecraftforge.forge.event.lifecycle;

import net.minecraft.data.DataGenerator;
import net.minecraftforge.eventbus.api.Event;

/** Fired on the mod bus in a data run; listeners add their providers to the generator. */
public class GatherDataEvent extends Event {
    private final DataGenerator generator;
    private final boolean client;
    private final boolean server;

    /**
     * dev and reports are dropped here; Forge keeps them.
     */
    public GatherDataEvent(DataGenerator generator, boolean client, boolean server, boolean dev, boolean reports) {
        this.generator = generator;
        this.client = client;
        this.server = server;
    }

    public DataGenerator getGenerator() {
        return generator;
    }

    public boolean includeClient() {
        return client;
    }

    public boolean includeServer() {
        return server;
    }
}
