// Plain stand-in of Minecraft's net.minecraft.client.renderer.blockentity.BlockEntityRenderers (host class, not the game's code).
package net.minecraft.client.renderer.blockentity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

// The renderer providers by block entity type (Forge's EntityRenderersEvent.RegisterRenderers ends up here).
public class BlockEntityRenderers {
    private static final Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> PROVIDERS = new LinkedHashMap<>();
    private static int version;

    public static synchronized <T extends BlockEntity> void m_173590_(BlockEntityType<? extends T> type, BlockEntityRendererProvider<T> provider) { // register
        PROVIDERS.put(type, provider);
        version++;
    }

    // changes whenever a provider is registered (so renderers built before can be rebuilt)
    public static synchronized int getVersion() {
        return version;
    }

    public static synchronized Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> getProviders() {
        return new LinkedHashMap<>(PROVIDERS);
    }

    // createEntityRenderers: one renderer per type, each provider called with the context
    public static synchronized Map<BlockEntityType<?>, BlockEntityRenderer<?>> m_173598_(BlockEntityRendererProvider.Context context) {
        Map<BlockEntityType<?>, BlockEntityRenderer<?>> renderers = new LinkedHashMap<>();
        // A failing provider's exception passes through as is; Minecraft wraps it, naming the
        // type.
        PROVIDERS.forEach((type, provider) -> renderers.put(type, provider.m_173570_(context)));
        return renderers;
    }
}
