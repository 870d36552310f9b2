// Plain stand-in of Minecraft's net.minecraft.core.particles.ParticleTypes (host class, not the game's code).
package net.minecraft.core.particles;

public class ParticleTypes {
    // FLAME
    public static final SimpleParticleType f_123744_ = new SimpleParticleType("flame");
    // LARGE_SMOKE
    public static final SimpleParticleType f_123755_ = new SimpleParticleType("large_smoke");
    // SMOKE
    public static final SimpleParticleType f_123762_ = new SimpleParticleType("smoke");
    // BLOCK
    public static final ParticleType<BlockParticleOption> f_123794_ = new ParticleType<>("block");
    // CRIT
    public static final SimpleParticleType f_123795_ = new SimpleParticleType("crit");
    // EXPLOSION_EMITTER
    public static final SimpleParticleType f_123812_ = new SimpleParticleType("explosion_emitter");
}
