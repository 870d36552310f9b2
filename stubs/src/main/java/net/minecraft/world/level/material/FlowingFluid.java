// Plain stand-in of Minecraft's net.minecraft.world.level.material.FlowingFluid (host class, not the game's code).
package net.minecraft.world.level.material;

public abstract class FlowingFluid extends Fluid {
    private final FluidState falling = new FluidState(this, true);

    protected FlowingFluid(String name) {
        super(name, true);
    }

    // getSource(falling): the still source is the default state
    public FluidState m_76068_(boolean isFalling) {
        return isFalling ? falling : m_76145_();
    }
}
