// Plain stand-in of Minecraft's net.minecraft.client.renderer.texture.TextureAtlas (host class, not the game's code).
package net.minecraft.client.renderer.texture;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceLocation;

// An atlas of sprites by name; sprites are made on demand.
public class TextureAtlas {
    public static final ResourceLocation f_118259_ = new ResourceLocation("textures/atlas/blocks.png"); // LOCATION_BLOCKS

    private final ResourceLocation location;
    private final Map<ResourceLocation, TextureAtlasSprite> sprites = new ConcurrentHashMap<>();

    public TextureAtlas(ResourceLocation location) {
        this.location = location;
    }

    public TextureAtlasSprite m_118316_(ResourceLocation name) { // getSprite
        // Unknown names get new sprites; the game returns its missing sprite instead.
        return sprites.computeIfAbsent(name, n -> new TextureAtlasSprite(location, n));
    }
}
