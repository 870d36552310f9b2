// Plain stand-in of Minecraft's net.minecraft.core.particles.ParticleOptions (host class, not the game's code).
package net.minecraft.core.particles;

public interface ParticleOptions {
}
