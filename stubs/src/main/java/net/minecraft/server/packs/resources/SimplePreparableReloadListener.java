// Plain stand-in of Minecraft's net.minecraft.server.packs.resources.SimplePreparableReloadListener (host class, not the game's code).
package net.minecraft.server.packs.resources;

import net.minecraft.util.profiling.ProfilerFiller;

/** Reload in two steps: prepare (read) then apply. */
public abstract class SimplePreparableReloadListener<T> implements PreparableReloadListener {
    @Override
    public final void reload(ResourceManager manager, ProfilerFiller profiler) {
        T prepared = m_5944_(manager, profiler);
        m_5787_(prepared, manager, profiler);
    }

    protected abstract T m_5944_(ResourceManager manager, ProfilerFiller profiler); // prepare

    protected abstract void m_5787_(T prepared, ResourceManager manager, ProfilerFiller profiler); // apply
}
