// Plain stand-in of Minecraft's net.minecraft.network.chat.TextComponent (host class, not the game's code).
package net.minecraft.network.chat;

/**
 * toString gives the plain text, unlike Minecraft's field listing.
 */
public class TextComponent extends BaseComponent {

    private final String text;

    public TextComponent(String text) {
        this.text = text;
    }

    @Override
    public String getContents() {
        return text;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof TextComponent t && text.equals(t.text) && super.equals(o);
    }

    @Override
    public int hashCode() {
        return text.hashCode() * 31 + super.hashCode();
    }
}
