// Plain stand-in of Minecraft's com.mojang.blaze3d.platform.Window (host class, not the game's code).
package com.mojang.blaze3d.platform;

// No real window: a size in pixels and a GUI scale.
public final class Window {
    private int width;
    private int height;
    private double guiScale;

    public Window(int width, int height, double guiScale) {
        this.width = width;
        this.height = height;
        this.guiScale = guiScale;
    }

    // getGuiScaledWidth
    public int m_85445_() {
        int w = (int) (width / guiScale);
        return width / guiScale > w ? w + 1 : w;
    }

    // getGuiScaledHeight
    public int m_85446_() {
        int h = (int) (height / guiScale);
        return height / guiScale > h ? h + 1 : h;
    }
}
