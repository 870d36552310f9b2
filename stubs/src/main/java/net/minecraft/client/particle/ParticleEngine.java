// Plain stand-in of Minecraft's net.minecraft.client.particle.ParticleEngine (host class, not the game's code).
package net.minecraft.client.particle;

import com.mojang.blaze3d.vertex.Tesselator;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Camera;

// Keeps the live particles (ticked, removed when dead) and every particle ever added.
public class ParticleEngine {
    private final List<Particle> particles = new ArrayList<>();
    private final List<Particle> added = new ArrayList<>();

    // add
    public void m_107344_(Particle particle) {
        particles.add(particle);
        added.add(particle);
    }

    public void tick() {
        for (Particle p : new ArrayList<>(particles)) {
            p.m_5989_();
        }
        particles.removeIf(p -> !p.m_107276_());
    }

    public void render(Camera camera, float partialTick) {
        Tesselator tesselator = Tesselator.m_85913_();
        for (Particle p : new ArrayList<>(particles)) {
            p.m_7556_().begin(tesselator.m_85915_());
            p.m_5744_(tesselator.m_85915_(), camera, partialTick);
            p.m_7556_().end(tesselator);
        }
    }

    public List<Particle> getAdded() {
        return new ArrayList<>(added);
    }

    public void clear() {
        particles.clear();
        added.clear();
    }
}
