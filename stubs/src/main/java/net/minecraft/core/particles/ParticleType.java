// Plain stand-in of Minecraft's net.minecraft.core.particles.ParticleType (host class, not the game's code).
package net.minecraft.core.particles;

public class ParticleType<T extends ParticleOptions> {
    private final String name;

    public ParticleType(String name) {
        this.name = name;
    }

    /** Internal: the particle's id path. */
    public String name() {
        return name;
    }

    @Override
    public String toString() {
        return "minecraft:" + name;
    }
}
