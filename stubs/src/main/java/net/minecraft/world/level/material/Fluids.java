// Plain stand-in of Minecraft's net.minecraft.world.level.material.Fluids (host class, not the game's code).
package net.minecraft.world.level.material;

public class Fluids {
    // EMPTY
    public static final Fluid f_76191_ = new Fluid("empty") {
        @Override
        protected boolean m_6759_() {
            return true;
        }
    };
    // WATER
    public static final FlowingFluid f_76193_ = new FlowingFluid("water") {
    };
}
