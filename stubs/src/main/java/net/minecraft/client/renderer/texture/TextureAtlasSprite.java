// Plain stand-in of Minecraft's net.minecraft.client.renderer.texture.TextureAtlasSprite (host class, not the game's code).
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

// A named sprite on an atlas (no pixels here).
public class TextureAtlasSprite {
    private final ResourceLocation atlas;
    private final ResourceLocation name;

    public TextureAtlasSprite(ResourceLocation atlas, ResourceLocation name) {
        this.atlas = atlas;
        this.name = name;
    }

    public ResourceLocation atlasLocation() {
        return atlas;
    }

    @Override
    public String toString() {
        return "TextureAtlasSprite[" + name + "]";
    }
}
