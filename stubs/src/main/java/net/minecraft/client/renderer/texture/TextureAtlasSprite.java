// Plain stand-in of Minecraft's net.minecraft.client.renderer.texture.TextureAtlasSprite (host class, not the game's code).
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

// A named sprite on an atlas (no pixels here).
public class TextureAtlasSprite {
    private final ResourceLocation name;

    public TextureAtlasSprite(ResourceLocation atlas, ResourceLocation name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "TextureAtlasSprite[" + name + "]";
    }
}
