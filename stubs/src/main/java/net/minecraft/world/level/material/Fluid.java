// Plain stand-in of Minecraft's net.minecraft.world.level.material.Fluid (host class, not the game's code).
package net.minecraft.world.level.material;

import net.minecraft.world.level.LevelReader;

public abstract class Fluid {
    private final FluidState defaultState;
    private final String name;

    protected Fluid(String name) {
        this(name, false);
    }

    /** A flowing fluid's default state is its source. */
    protected Fluid(String name, boolean defaultIsSource) {
        this.name = name;
        this.defaultState = new FluidState(this, defaultIsSource);
    }

    // defaultFluidState
    public final FluidState m_76145_() {
        return defaultState;
    }

    // getTickDelay
    public int m_6718_(LevelReader level) {
        // Abstract in the game, but fixed at 5 here.
        return 5;
    }

    // isEmpty
    protected boolean m_6759_() {
        return false;
    }

    @Override
    public String toString() {
        return name;
    }
}
