// Plain stand-in of Minecraft's net.minecraft.client.renderer.entity.EntityRenderDispatcher (host class, not the game's code).
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.decoration.ArmorStand;

// Keeps a renderer per entity type, built from the registered providers (EntityRenderers), and renders entities.
public class EntityRenderDispatcher {
    private Map<EntityType<?>, EntityRenderer<?>> renderers;
    private Map<String, PlayerRenderer> playerRenderers;
    private ArmorStandRenderer armorStandRenderer;
    private NoopRenderer<Entity> noopRenderer;
    private final ItemRenderer itemRenderer;
    private int builtVersion = -1;

    public EntityRenderDispatcher() {
        this(null);
    }

    public EntityRenderDispatcher(ItemRenderer itemRenderer) {
        this.itemRenderer = itemRenderer;
    }

    private ItemRenderer itemRenderer() {
        if (itemRenderer != null) {
            return itemRenderer;
        }
        return Minecraft.m_91087_().m_91291_();
    }

    public EntityRendererProvider.Context createContext() {
        return new EntityRendererProvider.Context(this, itemRenderer(), Minecraft.m_91087_().m_91289_());
    }

    // (Re)builds the renderers from the registered providers (done on resource reload, and when providers were added).
    public synchronized void createRenderers() {
        EntityRendererProvider.Context context = createContext();
        this.builtVersion = EntityRenderers.getVersion();
        this.renderers = EntityRenderers.m_174049_(context);
        Map<String, PlayerRenderer> players = new LinkedHashMap<>();
        players.put("default", new PlayerRenderer(context, false));
        players.put("slim", new PlayerRenderer(context, true));
        this.playerRenderers = players;
        this.armorStandRenderer = new ArmorStandRenderer(context);
        this.noopRenderer = new NoopRenderer<>(context);
    }

    private void ensureRenderers() {
        if (renderers == null || builtVersion != EntityRenderers.getVersion()) {
            createRenderers();
        }
    }

    // getRenderer
    @SuppressWarnings("unchecked")
    public synchronized <T extends Entity> EntityRenderer<? super T> m_114382_(T entity) {
        ensureRenderers();
        if (entity instanceof AbstractClientPlayer) {
            // The game picks the player renderer by the player's model name, default or slim,
            // falling back to default; this stub always returns the default one.
            return (EntityRenderer<? super T>) (EntityRenderer<?>) playerRenderers.get("default");
        }
        EntityRenderer<?> renderer = renderers.get(entity.m_6095_());
        if (renderer != null) {
            return (EntityRenderer<? super T>) renderer;
        }
        // The game returns null for a type without a renderer; this stub falls back to an armor
        // stand renderer, then to one that draws nothing.
        if (entity instanceof ArmorStand) {
            return (EntityRenderer<? super T>) (EntityRenderer<?>) armorStandRenderer;
        }
        return (EntityRenderer<? super T>) (EntityRenderer<?>) noopRenderer;
    }

    public synchronized Map<EntityType<?>, EntityRenderer<?>> getRenderers() {
        ensureRenderers();
        return renderers;
    }

    // shouldRender
    public <E extends Entity> boolean m_114397_(E entity, Frustum frustum, double camX, double camY, double camZ) {
        return m_114382_(entity).m_5523_(entity, frustum, camX, camY, camZ);
    }

    // render: at (x, y, z) relative to the camera
    public <E extends Entity> void m_114384_(E entity, double x, double y, double z, float yaw, float partialTicks,
            PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        EntityRenderer<? super E> renderer = m_114382_(entity);
        poseStack.m_85836_();
        // The game's render also applies the renderer's offset and draws shadow, fire and
        // hitboxes; this stub only translates and renders.
        poseStack.m_85837_(x, y, z);
        renderer.m_7392_(entity, yaw, partialTicks, poseStack, buffer, packedLight);
        poseStack.m_85849_();
    }

    // Draws nothing (entity types without a renderer).
    static class NoopRenderer<T extends Entity> extends EntityRenderer<T> {
        NoopRenderer(EntityRendererProvider.Context context) {
            super(context);
        }

        @Override
        public ResourceLocation m_5478_(T entity) {
            return TextureAtlas.f_118259_;
        }
    }
}
