// Plain stand-in of Minecraft's net.minecraft.client.renderer.entity.EntityRendererProvider (host class, not the game's code).
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> m_174009_(Context context); // create

    // What a renderer is built with.
    class Context {
        private final ItemRenderer itemRenderer;

        public Context(EntityRenderDispatcher entityRenderDispatcher, ItemRenderer itemRenderer,
                BlockRenderDispatcher blockRenderDispatcher) {
            // The other arguments are dropped, unlike Minecraft's Context.
            this.itemRenderer = itemRenderer;
        }
    }
}
