// Plain stand-in of Minecraft's net.minecraft.client.renderer.RenderStateShard (host class, not the game's code).
package net.minecraft.client.renderer;

import java.util.function.Supplier;

// A named piece of render state: setup runs before drawing, clear after (no GPU here: they only run).
public abstract class RenderStateShard {
    protected final String f_110133_; // name
    private final Runnable setupState;
    private final Runnable clearState;

    public static final ShaderStateShard f_173104_ = new ShaderStateShard(GameRenderer::getLightningShader); // lightning shader
    /**
     * Both steps are empty; Minecraft's lightning transparency turns blending on in setup and off
     * in clear.
     */
    public static final TransparencyStateShard f_110136_ = new TransparencyStateShard("lightning_transparency", () -> {
    }, () -> {
    }); // lightning transparency
    public static final EmptyTextureStateShard f_110147_ = new EmptyTextureStateShard(); // no texture

    public RenderStateShard(String name, Runnable setupState, Runnable clearState) {
        this.f_110133_ = name;
        this.setupState = setupState;
        this.clearState = clearState;
    }

    public void m_110185_() { // setupRenderState
        this.setupState.run();
    }

    public void m_110188_() { // clearRenderState
        this.clearState.run();
    }

    public String getName() {
        return f_110133_;
    }

    @Override
    public String toString() {
        return f_110133_;
    }

    public static class TransparencyStateShard extends RenderStateShard {
        public TransparencyStateShard(String name, Runnable setupState, Runnable clearState) {
            super(name, setupState, clearState);
        }
    }

    public static class ShaderStateShard extends RenderStateShard {
        public ShaderStateShard(Supplier<ShaderInstance> shader) {
            // The supplier is ignored; Minecraft's setup makes it the current shader.
            super("shader", () -> {
            }, () -> {
            });
        }
    }

    public static class EmptyTextureStateShard extends RenderStateShard {
        public EmptyTextureStateShard() {
            super("texture", () -> {
            }, () -> {
            });
        }
    }

    public static class TextureStateShard extends EmptyTextureStateShard {
        private final net.minecraft.resources.ResourceLocation texture;

        /**
         * Nothing is bound here; Minecraft's setup binds this texture.
         */
        public TextureStateShard(net.minecraft.resources.ResourceLocation texture) {
            this.texture = texture;
        }

        public net.minecraft.resources.ResourceLocation getTexture() {
            return texture;
        }
    }
}
