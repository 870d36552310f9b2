// Plain stand-in of Forge's net.minecraftforge.client.event.RenderGameOverlayEvent (host class, not Forge's code).
package net.minecraftforge.client.event;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraftforge.client.gui.IIngameOverlay;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

/**
 * HUD drawing events: Pre, PreLayer and Text can be cancelled, and layer events always carry type
 * LAYER.
 */
public class RenderGameOverlayEvent extends Event {
    public enum ElementType {
        ALL, LAYER, TEXT, CHAT, DEBUG
    }

    private final PoseStack poseStack;
    private final float partialTicks;
    private final ElementType type;

    /**
     * The window is dropped, so there is no getWindow as in Forge.
     */
    public RenderGameOverlayEvent(PoseStack poseStack, float partialTicks, Window window, ElementType type) {
        this.poseStack = poseStack;
        this.partialTicks = partialTicks;
        this.type = type;
    }

    public PoseStack getMatrixStack() {
        return poseStack;
    }

    public float getPartialTicks() {
        return partialTicks;
    }

    public ElementType getType() {
        return type;
    }

    @Cancelable
    public static class Pre extends RenderGameOverlayEvent {
        public Pre(PoseStack poseStack, float partialTicks, Window window, ElementType type) {
            super(poseStack, partialTicks, window, type);
        }
    }

    public static class Post extends RenderGameOverlayEvent {
        public Post(PoseStack poseStack, float partialTicks, Window window, ElementType type) {
            super(poseStack, partialTicks, window, type);
        }
    }

    @Cancelable
    public static class PreLayer extends RenderGameOverlayEvent {
        private final IIngameOverlay overlay;

        public PreLayer(PoseStack poseStack, float partialTicks, Window window, IIngameOverlay overlay) {
            super(poseStack, partialTicks, window, ElementType.LAYER);
            this.overlay = overlay;
        }

        public IIngameOverlay getOverlay() {
            return overlay;
        }
    }

    public static class PostLayer extends RenderGameOverlayEvent {
        private final IIngameOverlay overlay;

        public PostLayer(PoseStack poseStack, float partialTicks, Window window, IIngameOverlay overlay) {
            super(poseStack, partialTicks, window, ElementType.LAYER);
            this.overlay = overlay;
        }

        public IIngameOverlay getOverlay() {
            return overlay;
        }
    }

    @Cancelable
    public static class Text extends RenderGameOverlayEvent {
        /**
         * Both lists are dropped, unlike Forge's getLeft and getRight, so listeners cannot add HUD
         * lines through this event.
         */
        public Text(PoseStack poseStack, float partialTicks, Window window, java.util.List<String> left,
                java.util.List<String> right) {
            super(poseStack, partialTicks, window, ElementType.TEXT);
        }
    }
}
