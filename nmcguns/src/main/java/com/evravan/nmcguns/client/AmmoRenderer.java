/*
 * Adds a vertical column of ammo panels to the right of the inventory screen, one per entry in
 * AmmoType.ALL. Each panel shows the type's icon and the player's count from the AMMO capability,
 * plus a tooltip on hover. onDrawScreen runs after the screen draws, keeps only
 * EffectRenderingInventoryScreen, and lets an injection check cancel drawing. render then resolves
 * the capability once and passes it to the text and tooltip passes. Background, icons, text and
 * tooltip are drawn in that order, so each covers the one before.
 */
package com.evravan.nmcguns.client;

import com.evravan.nmcguns.api.NMCGunsClientInjections;
import com.evravan.nmcguns.api.NMCGunsInjections;
import com.evravan.nmcguns.capabilities.ammo.AmmoCapability;
import com.evravan.nmcguns.capabilities.ammo.AmmoType;
import com.evravan.nmcguns.init.ModCapabilities;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.EffectRenderingInventoryScreen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(Dist.CLIENT)
public class AmmoRenderer {
    
    /**
     * Panel sprite sheet, which renderBackground samples as a 256x256 texture.
     */
    public static final ResourceLocation TEXTURE_LOCATION = new ResourceLocation("nmcguns", "textures/gui/container/inventory.png");
    private static final int BG_WIDTH = 38;
    private static final int BG_HEIGHT = 32;
    /**
     * Midpoint of a panel (19); icons and counts are centred on it.
     */
    private static final float BG_CENTER_X = BG_WIDTH / 2f;
    private static final int BG_U = 165;
    private static final int BG_V = 190;
    
    private static final int PADDING = 3;
    private static final int SPACING = 1;
    
    /**
     * Vertical step between panels: a 32-pixel panel plus a 1-pixel gap.
     */
    private static final int OFFSET_Y = 33;

    /**
     * Fetched once when the class loads and reused by every call.
     */
    private static final Minecraft MC = Minecraft.m_91087_();
    
    @SubscribeEvent
    public static void onDrawScreen(ScreenEvent.DrawScreenEvent.Post event) {
        Screen screen = event.getScreen();
        
        // The cast on the render call relies on EffectRenderingInventoryScreen being an
        // AbstractContainerScreen subclass.
        if (!(screen instanceof EffectRenderingInventoryScreen))
            return;
        
        // If the registered AMMO_RENDERER_INJECTS checks return true for MC.f_91073_, the whole
        // column is skipped.
        if (NMCGunsInjections.checkInjectionBool(NMCGunsClientInjections.AMMO_RENDERER_INJECTS, MC.f_91073_))
            return;

        render((AbstractContainerScreen<?>) screen, event.getPoseStack(), event.getMouseX(), event.getMouseY());
    }
    
    private static int getX(AbstractContainerScreen<?> screen) {
        // One pixel past the container's right edge.
        return screen.getGuiLeft() + screen.getXSize() + SPACING;
    }
    
    private static int getY(AbstractContainerScreen<?> screen, int ammoTypeIndex) {
        // For example, index 2 lands at guiTop + 67 (1 + 2 * 33).
        return screen.getGuiTop() + SPACING + ammoTypeIndex * OFFSET_Y;
    }
    
    private static void render(AbstractContainerScreen<?> screen, PoseStack matrixStack, int mouseX, int mouseY) {        
        Player player = MC.f_91074_;
        if (player == null)
            return;
        
        RenderSystem.m_157429_(1, 1, 1, 1);
        RenderSystem.m_69482_();
        
        int x = getX(screen);
        // Resolved once so the text and tooltip passes agree; if the player lacks the capability
        // it is empty, which shows counts of 0 and no tooltips.
        Optional<AmmoCapability> cap = player.getCapability(ModCapabilities.AMMO).resolve();
        
        renderBackground(screen, matrixStack, x);
        renderIcons(screen, matrixStack, x);
        renderText(screen, matrixStack, x, cap);
        renderHoveredTooltip(screen, matrixStack, mouseX, mouseY, cap);
    }

    private static void renderBackground(AbstractContainerScreen<?> screen, PoseStack matrixStack, int x) {
        RenderSystem.m_157427_(GameRenderer::m_172817_);
        RenderSystem.m_157429_(1, 1, 1, 1);
        RenderSystem.m_157456_(0, TEXTURE_LOCATION);
        
        // Backgrounds are placed by list index, while icons, text and tooltips use type.ordinal(),
        // so rows line up only while each type's ordinal equals its position in AmmoType.ALL.
        for (int i = 0; i < AmmoType.ALL.size(); i++) {
            int y = getY(screen, i);
            GuiComponent.m_93133_(matrixStack, x, y, BG_U, BG_V, BG_WIDTH, BG_HEIGHT, 256, 256);
        }
    }
    
    private static void renderIcons(AbstractContainerScreen<?> screen, PoseStack matrixStack, int x) {   
        // x + 19 - 8 = x + 11, which centres the 16-pixel icon in the 38-pixel panel.
        int iconX = x + (int) BG_CENTER_X - 8;
       
        RenderSystem.m_157427_(GameRenderer::m_172817_);
        RenderSystem.m_157429_(1, 1, 1, 1);
        
        for (AmmoType type : AmmoType.ALL) {    
            RenderSystem.m_157456_(0, type.icon);
            GuiComponent.m_93133_(matrixStack, iconX, getY(screen, type.ordinal()) + PADDING, 0, 0, 16, 16, 16, 16);
        }
    }
    
    private static void renderText(AbstractContainerScreen<?> screen, PoseStack matrixStack, int x, Optional<AmmoCapability> cap) {
        Font font = MC.f_91062_;
        
        for (AmmoType type : AmmoType.ALL) {    
            // + 3: padding
            // + 8 + 10: below the 16-pixel icon plus a 2-pixel gap
            // = ammo icon and font sized centered around the midpoint of the background frame
            int y = getY(screen, type.ordinal()) + PADDING + 8 + 10;
            
            String ammo = String.valueOf(cap.map(c -> c.getAmmo(type)).orElse(0));
            // getStringCenter shifts the string left by half its width from the panel midpoint, so
            // counts of any length stay centred.
            font.m_92750_(matrixStack, ammo, getStringCenter(x, ammo), y, 0xFFFFFF);
        }
    }

    private static void renderHoveredTooltip(AbstractContainerScreen<?> screen, PoseStack matrixStack, int mouseX, int mouseY, Optional<AmmoCapability> ammoCapability) {        
        int ammoX = getX(screen);
        
        matrixStack.m_85836_();
        // Raised 10 on z inside a push/pop, so the tooltip draws in front of lower-depth content
        // and the shift does not carry into later drawing.
        matrixStack.m_85837_(0, 0, 10);
        
        for (AmmoType type : AmmoType.ALL) {
            int ammoY = getY(screen, type.ordinal());
            // Half-open box test; because of the 1-pixel gaps, at most one panel matches a mouse
            // position, and a mouse in a gap gets no tooltip.
            if (mouseX >= ammoX && mouseX < ammoX + BG_WIDTH && mouseY >= ammoY && mouseY < ammoY + BG_HEIGHT) {
                ammoCapability.ifPresent(cap -> {
                    // Two lines: the translated langKey, then the count over type.normalMax.
                    List<String> text = Arrays.asList(I18n.m_118938_(type.langKey), cap.getAmmo(type) + " / " + type.normalMax);                    
                    TitledTextTooltipRenderer.INSTANCE.render(matrixStack, mouseX, mouseY, text);
                });
            }
        }
        
        matrixStack.m_85849_();
    }
    
    private static float getStringCenter(float x, String string) {
        return x + BG_CENTER_X - MC.f_91062_.m_92895_(string) / 2f;
    }
}
