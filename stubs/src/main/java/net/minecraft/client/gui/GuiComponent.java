// Plain stand-in of Minecraft's net.minecraft.client.gui.GuiComponent (host class, not the game's code).
package net.minecraft.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Vector4f;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;

// Keeps every texture region blitted (screen position after the pose, texture from RenderSystem's shader texture 0).
public abstract class GuiComponent {
    public record Blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height,
            int textureWidth, int textureHeight) {
    }

    private static final List<Blit> BLITS = new ArrayList<>();

    private int blitOffset;

    public static List<Blit> getBlits() {
        synchronized (BLITS) {
            return new ArrayList<>(BLITS);
        }
    }

    public static void clearBlits() {
        synchronized (BLITS) {
            BLITS.clear();
        }
    }

    public int getBlitOffset() {
        return blitOffset;
    }

    public void setBlitOffset(int blitOffset) {
        this.blitOffset = blitOffset;
    }

    // blit(pose, x, y, u, v, width, height) on a 256x256 texture
    public void m_93228_(PoseStack poseStack, int x, int y, int u, int v, int width, int height) {
        m_93133_(poseStack, x, y, (float) u, (float) v, width, height, 256, 256);
    }

    // blit(pose, x, y, u, v, width, height, textureWidth, textureHeight)
    public static void m_93133_(PoseStack poseStack, int x, int y, float u, float v, int width, int height,
            int textureWidth, int textureHeight) {
        Vector4f p = new Vector4f(x, y, 0.0F, 1.0F);
        p.transform(poseStack.m_85850_().m_85861_());
        Blit blit = new Blit(RenderSystem.getShaderTexture(0), Math.round(p.m_123601_()), Math.round(p.m_123615_()), u,
                v, width, height, textureWidth, textureHeight);
        synchronized (BLITS) {
            BLITS.add(blit);
        }
    }

    // drawCenteredString
    public static void m_93208_(PoseStack poseStack, Font font, String text, int x, int y, int color) {
        font.m_92750_(poseStack, text, (float) (x - font.m_92895_(text) / 2), (float) y, color);
    }
}
