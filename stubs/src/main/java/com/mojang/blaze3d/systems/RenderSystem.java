// Plain stand-in of Minecraft's com.mojang.blaze3d.systems.RenderSystem (host class, not the game's code).
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

// No OpenGL: state setters are empty; the shader textures are remembered so draws can be recorded.
public class RenderSystem {
    private static final ResourceLocation[] SHADER_TEXTURES = new ResourceLocation[12];
    private static final PoseStack MODEL_VIEW_STACK = new PoseStack();

    private RenderSystem() {
    }

    // setShaderTexture
    public static void m_157456_(int unit, ResourceLocation texture) {
        if (unit >= 0 && unit < SHADER_TEXTURES.length) {
            SHADER_TEXTURES[unit] = texture;
        }
    }

    public static ResourceLocation getShaderTexture(int unit) {
        return unit >= 0 && unit < SHADER_TEXTURES.length ? SHADER_TEXTURES[unit] : null;
    }

    // setShaderColor
    public static void m_157429_(float r, float g, float b, float a) {
    }

    // setShader
    public static void m_157427_(Supplier<?> shader) {
    }

    // getModelViewStack
    public static PoseStack m_157191_() {
        return MODEL_VIEW_STACK;
    }

    // applyModelViewMatrix
    public static void m_157182_() {
    }

    // defaultBlendFunc
    public static void m_69453_() {
    }

    // disableBlend
    public static void m_69461_() {
    }

    // enableBlend
    public static void m_69478_() {
    }

    // enableDepthTest
    public static void m_69482_() {
    }
}
