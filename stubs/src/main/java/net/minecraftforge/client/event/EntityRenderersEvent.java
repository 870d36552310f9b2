// Plain stand-in of Forge's net.minecraftforge.client.event.EntityRenderersEvent (host class, not Forge's code).
package net.minecraftforge.client.event;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.Event;

/**
 * Forwards each renderer provider to EntityRenderers or BlockEntityRenderers and records it by
 * type, so registering a type again replaces its recorded provider.
 */
public abstract class EntityRenderersEvent extends Event {
    // Keeps the providers registered, by type, and hands them to EntityRenderers / BlockEntityRenderers.
    public static class RegisterRenderers extends EntityRenderersEvent {
        private final Map<EntityType<?>, EntityRendererProvider<?>> entityRenderers = new LinkedHashMap<>();
        private final Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> blockEntityRenderers = new LinkedHashMap<>();

        public RegisterRenderers() {
        }

        public <T extends Entity> void registerEntityRenderer(EntityType<? extends T> entityType,
                EntityRendererProvider<T> provider) {
            entityRenderers.put(entityType, provider);
            EntityRenderers.m_174036_(entityType, provider);
        }

        public <T extends BlockEntity> void registerBlockEntityRenderer(BlockEntityType<? extends T> type,
                BlockEntityRendererProvider<T> provider) {
            blockEntityRenderers.put(type, provider);
            BlockEntityRenderers.m_173590_(type, provider);
        }
    }
}
