// Plain stand-in of Minecraft's net.minecraft.client.renderer.MultiBufferSource (host class, not the game's code).
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType type); // getBuffer

    // immediate: every render type without a fixed buffer shares the given builder
    static BufferSource m_109898_(BufferBuilder builder) {
        return new BufferSource(builder, new LinkedHashMap<>());
    }

    static BufferSource m_109900_(Map<RenderType, BufferBuilder> fixedBuffers, BufferBuilder builder) { // immediateWithBuffers
        return new BufferSource(builder, fixedBuffers);
    }

    // Hands out builders per render type; ending a batch "draws" it: the vertices are kept in drawn.
    class BufferSource implements MultiBufferSource {
        public record Drawn(RenderType type, List<BufferBuilder.Vertex> vertices) {
        }

        protected final BufferBuilder f_109904_; // builder
        protected final Map<RenderType, BufferBuilder> f_109905_; // fixedBuffers
        protected RenderType f_109906_; // lastState
        private final List<Drawn> drawn = new ArrayList<>();

        protected BufferSource(BufferBuilder builder, Map<RenderType, BufferBuilder> fixedBuffers) {
            this.f_109904_ = builder;
            this.f_109905_ = fixedBuffers;
        }

        @Override
        public VertexConsumer m_6299_(RenderType type) {
            // A fixed type returns early, without ending the open shared batch or becoming
            // lastState; Minecraft ends the shared batch whenever another type is requested, fixed
            // ones included.
            BufferBuilder fixed = f_109905_.get(type);
            if (fixed != null) {
                if (!fixed.isBuilding()) {
                    fixed.m_166779_(type.m_173186_(), type.m_110508_());
                }
                return fixed;
            }
            if (f_109906_ != null && f_109906_ != type) {
                m_109912_(f_109906_);
            }
            if (!f_109904_.isBuilding()) {
                f_109904_.m_166779_(type.m_173186_(), type.m_110508_());
            }
            f_109906_ = type;
            return f_109904_;
        }

        public void m_109911_() { // endBatch
            if (f_109906_ != null) {
                m_109912_(f_109906_);
            }
            for (RenderType type : new ArrayList<>(f_109905_.keySet())) {
                m_109912_(type);
            }
        }

        public void m_109912_(RenderType type) { // endBatch(type)
            BufferBuilder builder = f_109905_.get(type);
            boolean shared = false;
            if (builder == null) {
                if (f_109906_ != type) {
                    return;
                }
                builder = f_109904_;
                shared = true;
            }
            if (builder.isBuilding()) {
                type.m_110185_();
                List<BufferBuilder.Vertex> vertices = builder.finish();
                if (!vertices.isEmpty()) {
                    drawn.add(new Drawn(type, vertices));
                }
                type.m_110188_();
            }
            if (shared) {
                f_109906_ = null;
            }
        }

        // what was drawn so far (ended batches), in order
        public List<Drawn> getDrawn() {
            return drawn;
        }

        // forgets what was drawn (a new frame)
        public void clearDrawn() {
            drawn.clear();
        }
    }
}
