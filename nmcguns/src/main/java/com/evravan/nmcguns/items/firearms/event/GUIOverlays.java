/*
 * Builds the tooltip for firearm items and draws a gun crosshair on the HUD. onRenderTooltip
 * throws away the existing tooltip and rebuilds it from a name line, a hint and the lines added by
 * displayGunAttributes, displayShots and displayHanded, in that order. onRenderGameOverlayEvent
 * runs on every Pre overlay event. For the ALL element it may print a two-handed warning. For the
 * TEXT element in first person it draws one of three crosshair styles, picked by ClientConfig.TYPE
 * and tinted with the configured colour. The texture locations are static constants shared by all
 * of these draws.
 */
package com.evravan.nmcguns.items.firearms.event;

import com.evravan.nmcguns.config.ClientConfig;
import com.evravan.nmcguns.items.firearms.gun.FirearmItem;
import com.evravan.nmcguns.items.firearms.gun.Shotgun;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.registries.ForgeRegistries;

public class GUIOverlays
{
    /**
     * Texture locations for the crosshair styles. The four-part style binds one texture for each
     * bar direction, and the fallback style reuses the top-bar texture.
     */
    private static final ResourceLocation CROSSHAIR = new ResourceLocation("nmcguns:textures/gui/crosshair.png");
    private static final ResourceLocation CROSSHAIR2 = new ResourceLocation("nmcguns:textures/gui/crosshair2.png");
    private static final ResourceLocation CROSSHAIR3 = new ResourceLocation("nmcguns:textures/gui/crosshair3.png");
    private static final ResourceLocation CROSSHAIR4 = new ResourceLocation("nmcguns:textures/gui/crosshair4.png");
    private static final ResourceLocation CROSSHAIR4_TOP = new ResourceLocation("nmcguns:textures/gui/crosshair4_top.png");
    private static final ResourceLocation CROSSHAIR4_RIGHT = new ResourceLocation("nmcguns:textures/gui/crosshair4_right.png");
    private static final ResourceLocation CROSSHAIR4_BOT = new ResourceLocation("nmcguns:textures/gui/crosshair4_bot.png");
    private static final ResourceLocation CROSSHAIR4_LEFT = new ResourceLocation("nmcguns:textures/gui/crosshair4_left.png");

    /**
     * Runs only for FirearmItem stacks. Clearing the list first drops every line added before this
     * handler, so the add calls below set the whole tooltip and its order.
     */
    @SubscribeEvent
    public static void onRenderTooltip(ItemTooltipEvent event)
    {
        ItemStack stack = event.getItemStack();
        Item item = stack.m_41720_();

        if(item instanceof FirearmItem)
        {
            event.getToolTip().clear();
            // The first line is the item's own m_5524_ key, translated, so it stands in for the
            // title that clear() removed.
            event.getToolTip().add(new TranslatableComponent(item.m_5524_()));
            event.getToolTip().add(new TextComponent("Open attachment configuration with I"));
            displayGunAttributes(stack, event.getToolTip());
            displayShots(stack, event.getToolTip());
            displayHanded(stack, event.getToolTip());

            // The registry key line is added in dark gray only when the tooltip flags report
            // m_7050_ as true, after all the gun lines.
            if (event.getFlags().m_7050_())
                event.getToolTip().add((new TextComponent(ForgeRegistries.ITEMS.getKey(item).toString())).m_130940_(ChatFormatting.DARK_GRAY));
        }
    }

    /**
     * Draws HUD extras only while a live player (m_6084_) holds a FirearmItem in the m_21205_
     * stack. The same handler fires once per overlay element type, and each branch below picks its
     * own type, so the warning and the crosshair are drawn on different calls.
     */
    @SubscribeEvent
    public static void onRenderGameOverlayEvent(RenderGameOverlayEvent.Pre event)
    {
        Minecraft minecraft = Minecraft.m_91087_();
        Player player = minecraft.f_91074_;

        if (player == null || !player.m_6084_()) return;

        int screenWidth = minecraft.m_91268_().m_85445_();
        int screenHeight = minecraft.m_91268_().m_85446_();

        ItemStack stack = player.m_21205_();

        if(stack.m_41720_() instanceof FirearmItem)
        {
            Tesselator tessellator = Tesselator.m_85913_();
            BufferBuilder bufferbuilder;

            if(event.getType() == RenderGameOverlayEvent.ElementType.ALL)
            {
                // The warning appears only for two-handed guns when the m_21206_ stack is not
                // empty (m_41619_). It is centred horizontally, 40 pixels above the bottom edge.
                if(((FirearmItem) stack.m_41720_()).isTwoHanded() && !player.m_21206_().m_41619_())
                {
                    GuiComponent.m_93208_(event.getMatrixStack(), minecraft.f_91062_, "You have an item in the other hand. Remove it so you can shoot.", screenWidth/2, screenHeight - 40, 16777215);
                }
            }

            if(event.getType() == RenderGameOverlayEvent.ElementType.TEXT && minecraft.f_91066_.m_92176_() == CameraType.FIRST_PERSON)
            {
                ItemStack off = player.m_21206_();

                // Because && binds tighter than ||, the crosshair shows when the "aiming" tag is
                // false, or, even while aiming, when both stacks pass canDualWield.
                if(!stack.m_41784_().m_128471_("aiming") || FirearmItem.canDualWield(stack) && FirearmItem.canDualWield(off))
                {
                    RenderSystem.m_69478_();
                    // Tints everything drawn below with the RGBA values from ClientConfig, each
                    // converted to a float. The colour is reset to opaque white once drawing ends.
                    RenderSystem.m_157429_(ClientConfig.RED.get().floatValue(), ClientConfig.GREEN.get().floatValue(), ClientConfig.BLUE.get().floatValue(), ClientConfig.TRANSPARENCY.get().floatValue());
                    RenderSystem.m_157427_(GameRenderer::m_172817_);

                    if(ClientConfig.TYPE.get() == 1)
                    {
                        RenderSystem.m_157456_(0, CROSSHAIR3);
                        // The box grows with the cube of the spread-based scale. With spread 0.1
                        // and SCALE 0.1: scale = 1 + 0.25 = 1.25, cubed 1.953125, so size = 128 ×
                        // 0.1 × 1.953125 × 1.25 = 31.25, truncated to 31.
                        float scale = 1.0F + FirearmItem.getSpread(stack, player, ((FirearmItem) stack.m_41720_()).inAccuracy, ((FirearmItem) stack.m_41720_()).getFireRate(), true) * 2.5f;
                        int size = (int) (128.0 * ClientConfig.SCALE.get() * Math.pow(scale, 3.0) * 1.25);

                        // The box is centred on the screen. size/2 is integer division, so an odd
                        // size loses a pixel: size 31 gives a half of 15 and a quad 30 pixels
                        // wide.
                        int scaledX0 = (screenWidth/2) - (size/2);
                        int scaledX1 = (screenWidth/2) + (size/2);
                        int scaledY0 = (screenHeight/2) - (size/2);
                        int scaledY1 = (screenHeight/2) + (size/2);

                        // Four vertices map the whole texture (UV 0 to 1) onto the box, at depth
                        // -90. m_85914_ submits the quad before any other texture is bound.
                        bufferbuilder = tessellator.m_85915_();
                        bufferbuilder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85817_);
                        bufferbuilder.m_5483_(scaledX0, scaledY1, -90.0D).m_7421_(0.0F, 1.0F).m_5752_();
                        bufferbuilder.m_5483_(scaledX1, scaledY1, -90.0D).m_7421_(1.0F, 1.0F).m_5752_();
                        bufferbuilder.m_5483_(scaledX1, scaledY0, -90.0D).m_7421_(1.0F, 0.0F).m_5752_();
                        bufferbuilder.m_5483_(scaledX0, scaledY0, -90.0D).m_7421_(0.0F, 0.0F).m_5752_();
                        tessellator.m_85914_();
                    }
                    else if(ClientConfig.TYPE.get() == 2)
                    {
                        // Vertical bars: i = -1 draws the top one, i = 1 the bottom one
                        for(int i = -1; i < 3; i += 2)
                        {
                            RenderSystem.m_157456_(0, i == -1 ? CROSSHAIR4_TOP : CROSSHAIR4_BOT);
                            // The bar sits spread * 175 pixels from the centre; the -2 and +2
                            // cancel, and the extra 1 for the top bar shifts it one pixel. With
                            // spread 0.1 and a 480 high screen, the i = 1 bar starts at 240 -
                            // 17.5 = 222.5 and the i = -1 one at 240 + 16.5 = 256.5.
                            double innerEdge = ((double) screenHeight / 2) - ((FirearmItem.getSpread(stack, player, ((FirearmItem) stack.m_41720_()).inAccuracy, ((FirearmItem) stack.m_41720_()).getFireRate(), true) * 175.0F) - 2.0F - (i == -1 ? 1 : 0) + 2.0F) * i;
                            // The outer edge lies 5 pixels further from the centre than the inner
                            // edge. From the worked values this gives 222.5 to 217.5 for i = 1 and
                            // 256.5 to 261.5 for i = -1. crossMin and crossMax make the bar one
                            // pixel wide, just left of the centre column.
                            double outerEdge = innerEdge - (5 * i);
                            double crossMin = (double)screenWidth / 2 - 1.0D;
                            double crossMax = (double)screenWidth / 2;
                            bufferbuilder = tessellator.m_85915_();
                            bufferbuilder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85817_);
                            // The ternaries give the smaller y to the first and fourth vertices
                            // for both values of i, so both bars share the same vertex order and
                            // texture orientation.
                            bufferbuilder.m_5483_(crossMin, i == -1 ? innerEdge : outerEdge, -90.0D).m_7421_(0.0F, 1.0F).m_5752_();
                            bufferbuilder.m_5483_(crossMin, i == -1 ? outerEdge : innerEdge, -90.0D).m_7421_(0.0F, 0.0F).m_5752_();
                            bufferbuilder.m_5483_(crossMax, i == -1 ? outerEdge : innerEdge, -90.0D).m_7421_(1.0F, 0.0F).m_5752_();
                            bufferbuilder.m_5483_(crossMax, i == -1 ? innerEdge : outerEdge, -90.0D).m_7421_(1.0F, 1.0F).m_5752_();
                            tessellator.m_85914_();
                        }
                        // Horizontal bars: i = -1 draws the left one, i = 1 the right one
                        for(int i = -1; i < 3; i += 2)
                        {
                            RenderSystem.m_157456_(0, i == -1 ? CROSSHAIR4_LEFT : CROSSHAIR4_RIGHT);
                            // Uses the same spread formula as the vertical bars, but along the
                            // width. With spread 0.1 on an 854 wide screen, i = 1 gives 427 - 17.5
                            // = 409.5 and i = -1 gives 427 + 16.5 = 443.5. The bar is one pixel
                            // tall, just above the centre row.
                            double innerEdge = ((double) screenWidth / 2) - ((FirearmItem.getSpread(stack, player, ((FirearmItem) stack.m_41720_()).inAccuracy, ((FirearmItem) stack.m_41720_()).getFireRate(), true) * 175.0F) - 2.0F - (i == -1 ? 1 : 0) + 2.0F) * i;
                            double outerEdge = innerEdge - (5 * i);
                            double crossMin = (double)screenHeight / 2 - 1.0D;
                            double crossMax = (double)screenHeight / 2;
                            tessellator = Tesselator.m_85913_();
                            bufferbuilder = tessellator.m_85915_();
                            bufferbuilder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85817_);
                            // Here the first two vertices always take the larger x and then the
                            // smaller x: outerEdge is the larger one for i = -1 and innerEdge for
                            // i = 1. This keeps the winding the same on both sides.
                            bufferbuilder.m_5483_(i == -1 ? outerEdge : innerEdge, crossMin, -90.0D).m_7421_(0.0F, 1.0F).m_5752_();
                            bufferbuilder.m_5483_(i == -1 ? innerEdge : outerEdge, crossMin, -90.0D).m_7421_(0.0F, 0.0F).m_5752_();
                            bufferbuilder.m_5483_(i == -1 ? innerEdge : outerEdge, crossMax, -90.0D).m_7421_(1.0F, 0.0F).m_5752_();
                            bufferbuilder.m_5483_(i == -1 ? outerEdge : innerEdge, crossMax, -90.0D).m_7421_(1.0F, 1.0F).m_5752_();
                            tessellator.m_85914_();
                        }
                    }
                    else
                    {
                        // Every TYPE other than 1 or 2 lands here. The quad is a fixed 8 by 38
                        // pixels, ends at the centre row and does not depend on spread.
                        RenderSystem.m_157456_(0, CROSSHAIR4_TOP);

                        int scaledX0 = (screenWidth/2) - 4;
                        int scaledX1 = (screenWidth/2) + 4;
                        int scaledY0 = (screenHeight/2) - 38;
                        int scaledY1 = (screenHeight/2);

                        bufferbuilder = tessellator.m_85915_();
                        bufferbuilder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85817_);
                        bufferbuilder.m_5483_(scaledX0, scaledY1, -90.0D).m_7421_(0.0F, 1.0F).m_5752_();
                        bufferbuilder.m_5483_(scaledX1, scaledY1, -90.0D).m_7421_(1.0F, 1.0F).m_5752_();
                        bufferbuilder.m_5483_(scaledX1, scaledY0, -90.0D).m_7421_(1.0F, 0.0F).m_5752_();
                        bufferbuilder.m_5483_(scaledX0, scaledY0, -90.0D).m_7421_(0.0F, 0.0F).m_5752_();
                        tessellator.m_85914_();
                    }

                    // Resets the shader colour to opaque white so later HUD drawing is not tinted
                    // by the crosshair colour.
                    RenderSystem.m_157429_(1.0F, 1.0F, 1.0F, 1.0F);
                    RenderSystem.m_69461_();
                }
            }
        }
    }

    /**
     * Adds damage, fire rate and recoil lines for any FirearmItem. A damage of -1.0 is shown as
     * "variated". Fire rate is 400 / fireRate, rounded to one decimal and capped at 20. For
     * example, fireRate 80 gives 5.0, while fireRate 10 gives 40, which shows as 20.0.
     */
    public static void displayGunAttributes(ItemStack stack, List<Component> tooltip)
    {
        Item item = stack.m_41720_();

        if (item instanceof FirearmItem)
        {
            FirearmItem gun = (FirearmItem) item;
            tooltip.add(new TextComponent("Damage: " + (gun.damage == -1.0f ? "variated" : gun.damage)));
            tooltip.add(new TextComponent("Fire Rate: " + Math.min(20.0F, (float) Math.round((20.0 / gun.fireRate * 20.0) * 10.0) / 10.0F) + " shots per second"));
            // The shown recoil is the product of the base recoil and its multiplier, printed
            // without rounding.
            tooltip.add(new TextComponent("Recoil: " + gun.recoil * gun.recoilMultiplier));
            // A stack without the item-handler capability throws NullPointerException here and
            // stops the tooltip build. Only slot 2 being non-empty triggers the silencer line.
            IItemHandler cap = stack.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY).orElseThrow(NullPointerException::new);

            if (!cap.getStackInSlot(2).m_41619_())
                tooltip.add(new TextComponent("Silencer installed, attacks will not apply knockback"));
        }
    }

    /**
     * Only Shotgun items get this line, which shows bulletsPerShell as the pellet count. Other
     * firearms add nothing.
     */
    public static void displayShots(ItemStack stack, List<Component> tooltip)
    {
        Item item = stack.m_41720_();

        if (item instanceof Shotgun)
        {
            Shotgun gun = (Shotgun) item;

            tooltip.add(new TextComponent(gun.bulletsPerShell + " bullets per shot"));
        }
    }

    /**
     * Adds a yellow "Two-Handed" line when isTwoHanded is true. This is the same flag that drives
     * the HUD warning and the aiming check.
     */
    public static void displayHanded(ItemStack stack, List<Component> tooltip)
    {
        Item item = stack.m_41720_();

        if(item instanceof FirearmItem)
        {
            FirearmItem gun = (FirearmItem) item;

            if(gun.isTwoHanded())
            {
                tooltip.add(new TextComponent("Two-Handed").m_6270_(Style.f_131099_.m_131157_(ChatFormatting.YELLOW)));
            }
        }
    }
}
