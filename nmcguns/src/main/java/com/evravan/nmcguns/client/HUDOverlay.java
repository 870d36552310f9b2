/*
 * Runs on the client event bus before each overlay layer is drawn. It cancels only the crosshair
 * layer, and only while the player's stack checked below holds a FirearmItem. Every other layer
 * passes through untouched.
 */
package com.evravan.nmcguns.client;

import com.evravan.nmcguns.items.firearms.gun.FirearmItem;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.gui.ForgeIngameGui;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(value = Dist.CLIENT)
public class HUDOverlay {
    public static final ResourceLocation HUD_ICONS = new ResourceLocation("nmcguns", "textures/gui/hud/hudelements.png");

    @SubscribeEvent
    public static void disableVanillaHUD(final RenderGameOverlayEvent.PreLayer e) {
        // Disable vanilla crosshair render when holding a gun
        if (e.getOverlay() == ForgeIngameGui.CROSSHAIR_ELEMENT) {
            final Minecraft minecraft = Minecraft.m_91087_();
            final Player player = minecraft.f_91074_;
            // There is no local player before a world is joined, and the m_6084_ check must hold
            // as well. In either failing case the method returns early and the crosshair draws
            // normally.
            if (player == null || !player.m_6084_())
                return;

            final ItemStack stack = player.m_21205_();
            // The test uses instanceof, so any subclass of FirearmItem also hides the crosshair.
            if (stack.m_41720_() instanceof FirearmItem)
                e.setCanceled(true);
        }
    }
}
