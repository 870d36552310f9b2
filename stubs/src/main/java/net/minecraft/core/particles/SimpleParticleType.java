// Plain stand-in of Minecraft's net.minecraft.core.particles.SimpleParticleType (host class, not the game's code).
package net.minecraft.core.particles;

public class SimpleParticleType extends ParticleType<SimpleParticleType> implements ParticleOptions {
    public SimpleParticleType(String name) {
        super(name);
    }
}
