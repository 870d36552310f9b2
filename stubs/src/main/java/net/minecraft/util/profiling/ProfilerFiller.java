// Plain stand-in of Minecraft's net.minecraft.util.profiling.ProfilerFiller (host class, not the game's code).
package net.minecraft.util.profiling;

/** Profiling sections (no measurement in the stand-in). */
public interface ProfilerFiller {
    ProfilerFiller EMPTY = new ProfilerFiller() { };

    default void m_7242_() { // startTick
    }

    default void m_7241_() { // endTick
    }

    default void m_6180_(String name) { // push
    }

    default void m_7238_() { // pop
    }
}
