// Plain stand-in of Forge's net.minecraftforge.client.event.TextureStitchEvent (host class, not Forge's code).
package net.minecraftforge.client.event;

import java.util.Set;

import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;

/**
 * Drops the atlas and sprite set, unlike Forge's getAtlas and Pre.addSprite.
 */
public class TextureStitchEvent extends Event {
    public TextureStitchEvent(TextureAtlas atlas) {
    }

    public static class Pre extends TextureStitchEvent {
        public Pre(TextureAtlas atlas, Set<ResourceLocation> sprites) {
            super(atlas);
        }
    }

    public static class Post extends TextureStitchEvent {
        public Post(TextureAtlas atlas) {
            super(atlas);
        }
    }
}
