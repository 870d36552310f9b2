// Plain stand-in of Minecraft's net.minecraft.client.gui.Font (host class, not the game's code).
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Vector4f;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

// A fixed-width font (6 px a glyph, 4 px a space, 9 px a line) that keeps every text drawn, at its screen position.
public class Font {
    public record DrawnText(String text, float x, float y, int color, boolean shadow) {
    }

    public final int f_92710_ = 9; // lineHeight
    private final List<DrawnText> drawn = new ArrayList<>();

    // width(String)
    public int m_92895_(String text) {
        if (text == null) {
            return 0;
        }
        int w = 0;
        for (int n = 0; n < text.length(); n++) {
            // Fixed widths of 4 and 6 here; the game's Font adds each glyph's own advance.
            w += text.charAt(n) == ' ' ? 4 : 6;
        }
        return w;
    }

    // drawShadow(pose, String, x, y, color)
    public int m_92750_(PoseStack poseStack, String text, float x, float y, int color) {
        return draw(poseStack, text, x, y, color, true);
    }

    public int draw(PoseStack poseStack, String text, float x, float y, int color) {
        return draw(poseStack, text, x, y, color, false);
    }

    // draw(pose, Component, x, y, color)
    public int m_92889_(PoseStack poseStack, Component text, float x, float y, int color) {
        return draw(poseStack, text.getString(), x, y, color, false);
    }

    private int draw(PoseStack poseStack, String text, float x, float y, int color, boolean shadow) {
        Vector4f p = new Vector4f(x, y, 0.0F, 1.0F);
        p.transform(poseStack.m_85850_().m_85861_());
        synchronized (drawn) {
            // Recorded only here; the game's Font renders the glyphs.
            drawn.add(new DrawnText(text, p.m_123601_(), p.m_123615_(), color, shadow));
        }
        return (int) x + m_92895_(text) + (shadow ? 1 : 0);
    }

    public List<DrawnText> getDrawn() {
        synchronized (drawn) {
            return new ArrayList<>(drawn);
        }
    }

    public List<String> getDrawnTexts() {
        List<String> texts = new ArrayList<>();
        for (DrawnText t : getDrawn()) {
            texts.add(t.text());
        }
        return texts;
    }

    public void clearDrawn() {
        synchronized (drawn) {
            drawn.clear();
        }
    }
}
