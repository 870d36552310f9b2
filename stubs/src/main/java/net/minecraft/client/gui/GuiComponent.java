// Plain stand-in of Minecraft's net.minecraft.client.gui.GuiComponent (host class, not the game's code).
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

// Texture regions blitted: nothing is drawn.
public abstract class GuiComponent {
    // blit(pose, x, y, u, v, width, height) on a 256x256 texture
    public void m_93228_(PoseStack poseStack, int x, int y, int u, int v, int width, int height) {
        // Draws nothing here; the game's blit renders this texture region.
        m_93133_(poseStack, x, y, (float) u, (float) v, width, height, 256, 256);
    }

    // blit(pose, x, y, u, v, width, height, textureWidth, textureHeight)
    public static void m_93133_(PoseStack poseStack, int x, int y, float u, float v, int width, int height,
            int textureWidth, int textureHeight) {
    }

    // drawCenteredString
    public static void m_93208_(PoseStack poseStack, Font font, String text, int x, int y, int color) {
        font.m_92750_(poseStack, text, (float) (x - font.m_92895_(text) / 2), (float) y, color);
    }
}
