// Plain stand-in of Minecraft's net.minecraft.client.Option (host class, not the game's code).
package net.minecraft.client;

public abstract class Option {
    private final String captionKey;

    public Option(String captionKey) {
        this.captionKey = captionKey;
    }

    public String getCaptionKey() {
        return captionKey;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + captionKey + "]";
    }
}
