// Plain stand-in of Minecraft's net.minecraft.network.chat.Component (host class, not the game's code).
package net.minecraft.network.chat;

/** A chat text: its own contents plus siblings, with a style. */
public interface Component {
    Style getStyle();

    /** Internal: the whole text (translated), without formatting. */
    String getString();

    /** Internal: this component's own text (no siblings). */
    String getContents();
}
