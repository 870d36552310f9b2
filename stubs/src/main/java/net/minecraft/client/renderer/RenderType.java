// Plain stand-in of Minecraft's net.minecraft.client.renderer.RenderType (host class, not the game's code).
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;

// A named way of drawing: vertex format, mode, buffer size and its state shards (and texture, if any).
public class RenderType extends RenderStateShard {
    private static final Map<String, RenderType> CACHE = new ConcurrentHashMap<>();

    /**
     * These block layers carry no shards, so their setup and clear do nothing; Minecraft's carry
     * shader, texture and lightmap state.
     */
    private static final RenderType SOLID = m_173215_("solid", DefaultVertexFormat.f_85815_, VertexFormat.Mode.QUADS, 2097152, true, false, CompositeState.m_110628_().m_110691_(true));
    private static final RenderType CUTOUT_MIPPED = m_173215_("cutout_mipped", DefaultVertexFormat.f_85815_, VertexFormat.Mode.QUADS, 131072, true, false, CompositeState.m_110628_().m_110691_(true));
    private static final RenderType CUTOUT = m_173215_("cutout", DefaultVertexFormat.f_85815_, VertexFormat.Mode.QUADS, 131072, true, false, CompositeState.m_110628_().m_110691_(true));
    private static final RenderType TRANSLUCENT = m_173215_("translucent", DefaultVertexFormat.f_85815_, VertexFormat.Mode.QUADS, 262144, true, true, CompositeState.m_110628_().m_110691_(true));
    private static final RenderType TRIPWIRE = m_173215_("tripwire", DefaultVertexFormat.f_85815_, VertexFormat.Mode.QUADS, 262144, true, true, CompositeState.m_110628_().m_110691_(true));

    private final VertexFormat format;
    private final VertexFormat.Mode mode;
    private final int bufferSize;
    private final CompositeState state;

    /**
     * affectsCrumbling and sortOnUpload are dropped; Minecraft keeps them, and sorts translucent
     * vertices before upload.
     */
    public RenderType(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean affectsCrumbling,
            boolean sortOnUpload, CompositeState state) {
        super(name, () -> state.shards.forEach(RenderStateShard::m_110185_), () -> state.shards.forEach(RenderStateShard::m_110188_));
        this.format = format;
        this.mode = mode;
        this.bufferSize = bufferSize;
        this.state = state;
    }

    // create
    public static RenderType m_173215_(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize,
            boolean affectsCrumbling, boolean sortOnUpload, CompositeState state) {
        return new RenderType(name, format, mode, bufferSize, affectsCrumbling, sortOnUpload, state);
    }

    // create
    public static RenderType m_173209_(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize,
            CompositeState state) {
        return m_173215_(name, format, mode, bufferSize, false, false, state);
    }

    // The entity/item render types the mod asks for by texture: one instance per (kind, texture).
    private static RenderType textured(String kind, ResourceLocation texture, boolean translucent, boolean flag) {
        // The type's name is the method's key, not Minecraft's name, and its shards hold only the
        // texture, where Minecraft adds shader, transparency, lightmap and overlay state for each
        // kind. The flag only splits the cache, while Minecraft passes it to the composite state.
        String key = kind + "|" + texture + "|" + flag;
        return CACHE.computeIfAbsent(key, k -> m_173215_(kind, DefaultVertexFormat.f_85815_, VertexFormat.Mode.QUADS, 256, true,
                translucent, CompositeState.m_110628_().m_173290_(new TextureStateShard(texture)).m_110691_(true)));
    }

    public static RenderType m_110446_(ResourceLocation texture) {
        return textured("m_110446_", texture, false, false);
    }

    public static RenderType m_110467_(ResourceLocation texture) {
        return textured("m_110467_", texture, true, false);
    }

    public static RenderType m_110470_(ResourceLocation texture) {
        return textured("m_110470_", texture, true, false);
    }

    public static RenderType m_110473_(ResourceLocation texture) {
        return textured("m_110473_", texture, true, false);
    }

    public static RenderType m_110491_(ResourceLocation texture) { // outline
        return textured("m_110491_", texture, false, false);
    }

    public static RenderType m_110443_(ResourceLocation texture, boolean flag) {
        return textured("m_110443_", texture, false, flag);
    }

    public static RenderType m_110454_(ResourceLocation texture, boolean flag) {
        return textured("m_110454_", texture, true, flag);
    }

    public static RenderType m_110451_() { // solid
        return SOLID;
    }

    // chunkBufferLayers: the block layers in drawing order
    public static List<RenderType> m_110506_() {
        return List.of(SOLID, CUTOUT_MIPPED, CUTOUT, TRANSLUCENT, TRIPWIRE);
    }

    public VertexFormat m_110508_() { // format
        return format;
    }

    public VertexFormat.Mode m_173186_() { // mode
        return mode;
    }

    // The texture bound by this render type, if any.
    @Nullable
    public ResourceLocation getTexture() {
        for (RenderStateShard shard : state.shards) {
            if (shard instanceof TextureStateShard t) {
                return t.getTexture();
            }
        }
        return null;
    }

    @Override
    public String toString() {
        ResourceLocation texture = getTexture();
        return "RenderType[" + f_110133_ + (texture != null ? ", " + texture : "") + "]";
    }

    public static final class CompositeState {
        final List<RenderStateShard> shards;

        /**
         * The outline argument is dropped here; Minecraft keeps it in the state.
         */
        private CompositeState(List<RenderStateShard> shards, boolean outline) {
            this.shards = Collections.unmodifiableList(shards);
        }

        public static CompositeStateBuilder m_110628_() { // builder
            return new CompositeStateBuilder();
        }

        public static class CompositeStateBuilder {
            /**
             * Starts empty; Minecraft's builder starts every kind of shard at its default, so
             * every built state holds the full set.
             */
            private final List<RenderStateShard> shards = new ArrayList<>();

            private CompositeStateBuilder set(RenderStateShard shard) {
                shards.removeIf(s -> Objects.equals(kind(s), kind(shard)));
                shards.add(shard);
                return this;
            }

            private static Class<?> kind(RenderStateShard s) {
                if (s instanceof EmptyTextureStateShard) {
                    return EmptyTextureStateShard.class;
                }
                return s.getClass();
            }

            public CompositeStateBuilder m_173292_(ShaderStateShard shard) { // setShaderState
                return set(shard);
            }

            public CompositeStateBuilder m_110685_(TransparencyStateShard shard) { // setTransparencyState
                return set(shard);
            }

            public CompositeStateBuilder m_173290_(EmptyTextureStateShard shard) { // setTextureState
                return set(shard);
            }

            public CompositeState m_110691_(boolean outline) { // createCompositeState
                return new CompositeState(new ArrayList<>(shards), outline);
            }
        }
    }
}
