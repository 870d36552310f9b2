// Plain stand-in of Minecraft's net.minecraft.client.renderer.GameRenderer (host class, not the game's code).
package net.minecraft.client.renderer;

public class GameRenderer {
    /**
     * Fixed named shaders; Minecraft's getters return shaders loaded from resources.
     */
    private static final ShaderInstance POSITION_COLOR = new ShaderInstance("position_color");
    private static final ShaderInstance POSITION_TEX = new ShaderInstance("position_tex");
    private static final ShaderInstance LIGHTNING = new ShaderInstance("rendertype_lightning");

    public static ShaderInstance m_172811_() {
        return POSITION_COLOR;
    }

    public static ShaderInstance m_172817_() {
        return POSITION_TEX;
    }

    public static ShaderInstance getLightningShader() {
        return LIGHTNING;
    }
}
