// Plain stand-in of Minecraft's net.minecraft.client.renderer.entity.EntityRenderers (host class, not the game's code).
package net.minecraft.client.renderer.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

// The renderer providers by entity type (Forge's EntityRenderersEvent.RegisterRenderers ends up here).
public class EntityRenderers {
    private static final Map<EntityType<?>, EntityRendererProvider<?>> PROVIDERS = new LinkedHashMap<>();
    private static int version;

    public static synchronized <T extends Entity> void m_174036_(EntityType<? extends T> type, EntityRendererProvider<T> provider) { // register
        PROVIDERS.put(type, provider);
        version++;
    }

    // changes whenever a provider is registered (so renderers built before can be rebuilt)
    public static synchronized int getVersion() {
        return version;
    }

    public static synchronized Map<EntityType<?>, EntityRendererProvider<?>> getProviders() {
        return new LinkedHashMap<>(PROVIDERS);
    }

    // createEntityRenderers: one renderer per type, each provider called with the context
    public static synchronized Map<EntityType<?>, EntityRenderer<?>> m_174049_(EntityRendererProvider.Context context) {
        Map<EntityType<?>, EntityRenderer<?>> renderers = new LinkedHashMap<>();
        // A provider's exception passes through as is; Minecraft wraps it, naming the type.
        PROVIDERS.forEach((type, provider) -> renderers.put(type, provider.m_174009_(context)));
        return renderers;
    }
}
