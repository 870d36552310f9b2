// Plain stand-in of Forge's net.minecraftforge.client.gui.ForgeIngameGui (host class, not Forge's code).
package net.minecraftforge.client.gui;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.common.MinecraftForge;

// The in-game HUD: Pre(ALL), then each layer (PreLayer, draw, PostLayer), then Post(ALL). The text layer fires Pre(TEXT), Text, Post(TEXT).
public class ForgeIngameGui extends GuiComponent {
    public static final ResourceLocation GUI_ICONS_LOCATION = new ResourceLocation("textures/gui/icons.png");
    public static final ResourceLocation WIDGETS_LOCATION = new ResourceLocation("textures/gui/widgets.png");

    /**
     * Draws only the hotbar background strip, without the items or selected-slot frame that the
     * game's hotbar adds.
     */
    public static final IIngameOverlay HOTBAR_ELEMENT = (gui, pose, partialTick, width, height) -> {
        RenderSystem.m_157456_(0, WIDGETS_LOCATION);
        gui.m_93228_(pose, width / 2 - 91, height - 22, 0, 0, 182, 22);
    };
    /**
     * Shown whenever the camera is first-person, without the game's checks for spectator mode or
     * the debug screen.
     */
    public static final IIngameOverlay CROSSHAIR_ELEMENT = (gui, pose, partialTick, width, height) -> {
        if (gui.minecraft.f_91066_.m_92176_().isFirstPerson()) {
            RenderSystem.m_157456_(0, GUI_ICONS_LOCATION);
            gui.m_93228_(pose, (width - 15) / 2, (height - 15) / 2, 0, 0, 15, 15);
        }
    };
    public static final IIngameOverlay HUD_TEXT_ELEMENT = (gui, pose, partialTick, width, height) -> gui.renderHUDText(
            pose, partialTick, width, height);

    /**
     * Only these three layers, in this order; Forge draws many more and lets mods register their
     * own.
     */
    private static final List<IIngameOverlay> LAYERS = new ArrayList<>(
            List.of(CROSSHAIR_ELEMENT, HOTBAR_ELEMENT, HUD_TEXT_ELEMENT));

    protected final Minecraft minecraft;
    private final List<IIngameOverlay> renderedLayers = new ArrayList<>();

    public ForgeIngameGui(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public static List<IIngameOverlay> getLayers() {
        return new ArrayList<>(LAYERS);
    }

    // the layers drawn in the last render (not cancelled)
    public List<IIngameOverlay> getRenderedLayers() {
        return new ArrayList<>(renderedLayers);
    }

    public void render(PoseStack poseStack, float partialTick) {
        renderedLayers.clear();
        Window window = minecraft.m_91268_();
        int width = window.m_85445_();
        int height = window.m_85446_();
        if (MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Pre(poseStack, partialTick, window,
                RenderGameOverlayEvent.ElementType.ALL))) {
            return;
        }
        for (IIngameOverlay layer : LAYERS) {
            if (MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.PreLayer(poseStack, partialTick, window, layer))) {
                continue;
            }
            layer.render(this, poseStack, partialTick, width, height);
            renderedLayers.add(layer);
            MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.PostLayer(poseStack, partialTick, window, layer));
        }
        MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Post(poseStack, partialTick, window,
                RenderGameOverlayEvent.ElementType.ALL));
    }

    protected void renderHUDText(PoseStack poseStack, float partialTick, int width, int height) {
        Window window = minecraft.m_91268_();
        if (MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Pre(poseStack, partialTick, window,
                RenderGameOverlayEvent.ElementType.TEXT))) {
            return;
        }
        List<String> left = new ArrayList<>();
        List<String> right = new ArrayList<>();
        RenderGameOverlayEvent.Text event = new RenderGameOverlayEvent.Text(poseStack, partialTick, window, left, right);
        if (!MinecraftForge.EVENT_BUS.post(event)) {
            int top = 2;
            for (String line : left) {
                if (line != null && !line.isEmpty()) {
                    minecraft.f_91062_.draw(poseStack, line, 2, top, 14737632);
                }
                top += minecraft.f_91062_.f_92710_;
            }
            top = 2;
            for (String line : right) {
                if (line != null && !line.isEmpty()) {
                    int w = minecraft.f_91062_.m_92895_(line);
                    minecraft.f_91062_.draw(poseStack, line, width - 2 - w, top, 14737632);
                }
                top += minecraft.f_91062_.f_92710_;
            }
        }
        MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Post(poseStack, partialTick, window,
                RenderGameOverlayEvent.ElementType.TEXT));
    }
}
