/*
 * Draws a small ammo panel at the bottom corners of the HUD for each held FirearmItem.
 * onRenderOverlay works out which hands hold guns and where each panel goes. It then paints both
 * hands in three passes: backgrounds, then icons, then text, so each layer lands on top of the one
 * before. Guns with a registered ammo type show a texture icon and the reserve held in the AMMO
 * capability. Guns with no ammo type that are a MagazineGun show the magazine item and how many of
 * it the inventory holds.
 */
package com.evravan.nmcguns.client;

import com.evravan.nmcguns.capabilities.ammo.AmmoType;
import com.evravan.nmcguns.init.ModCapabilities;
import com.evravan.nmcguns.items.firearms.gun.FirearmItem;
import com.evravan.nmcguns.items.firearms.gun.MagazineGun;
import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(Dist.CLIENT)
public class AmmoOverlay {
    
    /**
     * Panel size in pixels; BG_WIDTH also sets how far in from the right edge the right-side panel
     * starts.
     */
    private static final int BG_WIDTH = 98;
    private static final int BG_HEIGHT = 22;
    
    /**
     * Top-left corner of the panel's region in the 512x512 HUD_ICONS sheet.
     */
    private static final int BG_U = 300;
    private static final int BG_V = 0;
    
    private static final int PADDING = 3;
    
    private static final int DISTANCE_FROM_SIDE = 0;
    
    /**
     * Horizontal offset, measured from the text start x, of the point that both ammo lines are
     * centred on.
     */
    private static final int TEXT_CENTRE = 37;

    @SubscribeEvent
    public static void onRenderOverlay(RenderGameOverlayEvent.Post event) {
        // Post fires for several element types; only the ALL pass draws, so the panels are not
        // drawn more than once per pass.
        if (event.getType() != RenderGameOverlayEvent.ElementType.ALL)
            return;
        
        Player player = Minecraft.m_91087_().f_91074_;
        
        if (player == null)
            return;
        
        ItemStack stackMainhand = player.m_21205_();
        ItemStack stackOffhand = player.m_21206_();
        
        boolean isMainhandGun = isGun(stackMainhand);
        boolean isOffhandGun = isGun(stackOffhand);
        
        if (!isMainhandGun && !isOffhandGun)
            return;
        
        Minecraft mc = Minecraft.m_91087_();
        Window window = mc.m_91268_();
        
        // Left-handed players swap sides: the main-hand panel moves to the left edge and the
        // off-hand panel to the right, so each panel stays on its hand's side.
        boolean leftHanded = player.m_5737_() == HumanoidArm.LEFT;
        
        int windowWidth = window.m_85445_();
        // With windowWidth 400, a right-handed player's main-hand panel starts at x 302 (400 - 98
        // - 0) and the off-hand panel at 0.
        int xMainhand = leftHanded ? getXLeft() : getXRight(windowWidth);
        int xOffhand = leftHanded ? getXRight(windowWidth) : getXLeft();
        // The panel sits BG_HEIGHT above window.m_85446_(), so its bottom edge meets that value.
        int y = window.m_85446_() - BG_HEIGHT;
        
        PoseStack matrixStack = event.getMatrixStack();
        if (isMainhandGun)
            renderAmmoBackground(mc, matrixStack, xMainhand, y);
        if (isOffhandGun)
            renderAmmoBackground(mc, matrixStack, xOffhand, y);
        
        // From here on, x and y are content coordinates, 3 pixels inside the panel's corner.
        xMainhand += PADDING;
        xOffhand += PADDING;
        y += PADDING;
        
        if (isMainhandGun)
            renderAmmoIcon(mc, matrixStack, xMainhand, y, stackMainhand);
        if (isOffhandGun)
            renderAmmoIcon(mc, matrixStack, xOffhand, y, stackOffhand);
        
        // Steps past the 16-pixel icon plus a 2-pixel gap; in the 400-wide example the main-hand
        // text starts at 323.
        xMainhand += 16 + 2;
        xOffhand += 16 + 2;
        
        Font font = mc.f_91062_;
        
        if (isMainhandGun)
            renderAmmoText(font, matrixStack, xMainhand, y, player, stackMainhand);
        if (isOffhandGun)
            renderAmmoText(font, matrixStack, xOffhand, y, player, stackOffhand);
    }
    
    private static int getXLeft() {
        return DISTANCE_FROM_SIDE;
    }

    private static int getXRight(int windowWidth) {
        return windowWidth - BG_WIDTH - DISTANCE_FROM_SIDE;
    }
    
    /**
     * Needs the m_41619_() test to be false and the item to be a FirearmItem; each hand is checked
     * on its own, so two guns give two panels.
     */
    private static boolean isGun(ItemStack stack) {
        return !stack.m_41619_() && stack.m_41720_() instanceof FirearmItem;
    }

    /**
     * Returns the reserve count for the second text line, or -1 to hide that line. Guns without an
     * ammo type count magazine items through player.m_150109_().m_18947_, and any other untyped
     * gun gives -1. Typed guns read the AMMO capability, and -1 also covers a player who lacks it.
     */
    private static int getStoredAmmo(Player player, FirearmItem gun, AmmoType type) {
        if (type == null || type == AmmoType.EMPTY) {
            if (gun instanceof MagazineGun)
                return player.m_150109_().m_18947_(((MagazineGun) gun).magazineType.get());
            else
                return -1;
        }
        
        return player.getCapability(ModCapabilities.AMMO).map(c -> c.getAmmo(type)).orElse(-1);
    }

    private static void renderAmmoBackground(Minecraft mc, PoseStack matrixStack, int x, int y) {
        // Binds the shader and the HUD_ICONS texture, then copies the 98x22 region at (300, 0) of
        // the 512x512 sheet.
        RenderSystem.m_157427_(GameRenderer::m_172817_);
        RenderSystem.m_157456_(0, HUDOverlay.HUD_ICONS);
        GuiComponent.m_93133_(matrixStack, x, y, BG_U, BG_V, BG_WIDTH, BG_HEIGHT, 512, 512);
    }
    
    private static void renderAmmoIcon(Minecraft mc, PoseStack matrixStack, int x, int y, ItemStack stack) {
        FirearmItem gun = (FirearmItem) stack.m_41720_();
        AmmoType type = gun.ammoType;
        
        // Untyped guns take the item-render path instead of a texture blit; an untyped gun that is
        // not a MagazineGun draws no icon at all.
        if (type == null || type == AmmoType.EMPTY) {            
            // this is a magazine gun probably
            if (gun instanceof MagazineGun)
                mc.m_91291_().m_115123_(new ItemStack(((MagazineGun) gun).magazineType.get()), x, y);
            
            return;
        }
        
        // Each ammo type's icon is its own 16x16 texture, drawn whole.
        RenderSystem.m_157456_(0, type.icon);
        GuiComponent.m_93133_(matrixStack, x, y, 0, 0, 16, 16, 16, 16);
    }

    private static void renderAmmoText(Font font, PoseStack matrixStack, int x, int y, Player player, ItemStack stack) {
        FirearmItem gun = (FirearmItem) stack.m_41720_();
        AmmoType type = gun.ammoType;
        boolean infiniteAmmo = gun.hasInfiniteAmmo();
        
        String gunAmmo = String.valueOf(FirearmItem.getAmmo(stack));
        String gunMaxAmmo = String.valueOf(gun.getMaxAmmo());
        
        // Half the width difference between the max and current counts. Adding it to the centred
        // start works out to a start of centre - width(current) - width(" / ")/2, so the middle of
        // " / " sits on x + TEXT_CENTRE however many digits the current count has. For example,
        // widths of 12 for "30" and 6 for "5" give an offset of 3.
        int ammoTextOffset = (font.m_92895_(gunMaxAmmo) - font.m_92895_(gunAmmo)) / 2;
        String ammoText = gunAmmo + " / " + gunMaxAmmo;        
        float textX = x + TEXT_CENTRE + ammoTextOffset - font.m_92895_(ammoText) / 2f;
        // With infinite ammo only one line is drawn, so it moves down half of font.f_92710_ to sit
        // in the middle of the two-line area.
        float textY = infiniteAmmo ? y + font.f_92710_ / 2f : y;
        
        font.m_92750_(matrixStack, ammoText, textX, textY, 0xFFFFFF);
        
        if (!infiniteAmmo) {
            // The second line sits one font.f_92710_ below the first.
            y += font.f_92710_;
            int storedAmmo = getStoredAmmo(player, gun, type);
            
            // A negative value from getStoredAmmo suppresses the second line.
            if (storedAmmo >= 0) {
                String storedAmmoText = String.valueOf(storedAmmo);
                // registered ammo types show stored / max, magazines only their count
                if (type != null && type != AmmoType.EMPTY) {
                    String storedMaxAmmo = String.valueOf(type.normalMax);
                    String storedText = storedAmmoText + " / " + storedMaxAmmo;
                    
                    // Uses the same separator-centring offset as the first line, with
                    // type.normalMax as the right-hand number.
                    int storedTextOffset = (font.m_92895_(storedMaxAmmo) - font.m_92895_(storedAmmoText)) / 2;
                    font.m_92750_(matrixStack, storedText, x + TEXT_CENTRE + storedTextOffset - font.m_92895_(storedText) / 2f, y, 0xFFFFFF);
                } else
                    // draw storedAmmoText directly
                    font.m_92750_(matrixStack, storedAmmoText, x, y, 0xFFFFFF);
            }
        }
    }

}
