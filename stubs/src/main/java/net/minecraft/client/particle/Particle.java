// Plain stand-in of Minecraft's net.minecraft.client.particle.Particle (host class, not the game's code).
package net.minecraft.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.Random;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;

public abstract class Particle {
    private static final Random LIFETIME_RANDOM = new Random();

    protected final ClientLevel level;
    protected double x;
    protected double y;
    protected double z;
    protected int age;
    protected int f_107225_; // lifetime
    protected boolean removed;

    protected Particle(ClientLevel level, double x, double y, double z) {
        this.level = level;
        this.x = x;
        this.y = y;
        this.z = z;
        this.f_107225_ = (int) (4.0F / (LIFETIME_RANDOM.nextFloat() * 0.9F + 0.1F));
    }

    // render
    public abstract void m_5744_(VertexConsumer buffer, Camera camera, float partialTick);

    // getRenderType
    public abstract ParticleRenderType m_7556_();

    // tick
    public void m_5989_() {
        // Only ages the particle; Minecraft's tick also keeps the previous position and applies
        // gravity, friction and motion.
        if (this.age++ >= this.f_107225_) {
            this.m_107274_();
        }
    }

    // remove
    public void m_107274_() {
        this.removed = true;
    }

    // isAlive
    public boolean m_107276_() {
        return !this.removed;
    }
}
