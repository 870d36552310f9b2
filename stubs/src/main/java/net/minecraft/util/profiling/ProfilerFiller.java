// Plain stand-in of Minecraft's net.minecraft.util.profiling.ProfilerFiller (host class, not the game's code).
package net.minecraft.util.profiling;

/** Profiling sections (no measurement in the stand-in). */
public interface ProfilerFiller {
    ProfilerFiller EMPTY = new ProfilerFiller() { };
}
