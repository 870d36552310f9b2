// Plain stand-in of Forge's net.minecraftforge.client.gui.IIngameOverlay (host class, not Forge's code).
package net.minecraftforge.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

@FunctionalInterface
public interface IIngameOverlay {
    void render(ForgeIngameGui gui, PoseStack poseStack, float partialTick, int width, int height);
}
