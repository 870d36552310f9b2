// Plain stand-in of Minecraft's net.minecraft.world.level.material.FluidState (host class, not the game's code).
package net.minecraft.world.level.material;

public final class FluidState {
    private final Fluid type;
    private final boolean source;

    FluidState(Fluid type, boolean source) {
        this.type = type;
        this.source = source;
    }

    // getType
    public Fluid m_76152_() {
        return type;
    }

    // isSource
    public boolean m_76170_() {
        return source;
    }

    // isEmpty
    public boolean m_76178_() {
        return type.m_6759_();
    }

    @Override
    public String toString() {
        return "FluidState{" + type + "}";
    }
}
