// Plain stand-in of Minecraft's net.minecraft.client.particle.ParticleRenderType (host class, not the game's code).
package net.minecraft.client.particle;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.Tesselator;

public interface ParticleRenderType {
    // CUSTOM: the particle draws itself
    ParticleRenderType f_107433_ = new ParticleRenderType() {
        @Override
        public String toString() {
            return "CUSTOM";
        }
    };

    default void begin(BufferBuilder builder) {
    }

    default void end(Tesselator tesselator) {
    }
}
