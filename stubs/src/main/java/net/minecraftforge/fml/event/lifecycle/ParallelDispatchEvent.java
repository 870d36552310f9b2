// Plain stand-in of Forge's net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent (host class, not Forge's code).
package net.minecraftforge.fml.event.lifecycle;

import java.util.concurrent.CompletableFuture;

import net.minecraftforge.eventbus.api.Event;

public class ParallelDispatchEvent extends Event {
    public ParallelDispatchEvent() {
    }

    /** Work runs at once: there is only one thread here. */
    public CompletableFuture<Void> enqueueWork(Runnable work) {
        // Forge runs it after dispatch.
        work.run();
        return CompletableFuture.completedFuture(null);
    }
}
