// Plain stand-in of Minecraft's net.minecraft.server.packs.resources.PreparableReloadListener (host class, not the game's code).
package net.minecraft.server.packs.resources;

import net.minecraft.util.profiling.ProfilerFiller;

/** A listener run when data is (re)loaded; in the stand-in the reload runs at once, on the caller's thread. */
public interface PreparableReloadListener {
    void reload(ResourceManager manager, ProfilerFiller profiler);

    default String getName() {
        return getClass().getSimpleName();
    }
}
