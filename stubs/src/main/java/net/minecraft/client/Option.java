// Plain stand-in of Minecraft's net.minecraft.client.Option (host class, not the game's code).
package net.minecraft.client;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;

public abstract class Option {
    private final String captionKey;
    private final Component caption;

    public Option(String captionKey) {
        this.captionKey = captionKey;
        this.caption = new TranslatableComponent(captionKey);
    }

    public String getCaptionKey() {
        return captionKey;
    }

    public Component getCaption() {
        return caption;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + captionKey + "]";
    }
}
