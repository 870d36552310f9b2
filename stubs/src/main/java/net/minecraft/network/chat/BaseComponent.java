// Plain stand-in of Minecraft's net.minecraft.network.chat.BaseComponent (host class, not the game's code).
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseComponent implements MutableComponent {
    protected final List<Component> siblings = new ArrayList<>();
    private Style style = Style.f_131099_;

    public BaseComponent() {
    }

    @Override
    public MutableComponent m_7220_(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    @Override
    public MutableComponent m_6270_(Style style) {
        this.style = style;
        return this;
    }

    @Override
    public Style getStyle() {
        return style;
    }

    @Override
    public String getString() {
        StringBuilder sb = new StringBuilder(getContents());
        for (Component s : siblings) {
            sb.append(s.getString());
        }
        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof BaseComponent b && siblings.equals(b.siblings) && style.equals(b.style);
    }

    @Override
    public int hashCode() {
        return siblings.hashCode() * 31 + style.hashCode();
    }

    /**
     * Returns the plain text, whereas Minecraft's BaseComponent prints its style and siblings
     * instead.
     */
    @Override
    public String toString() {
        return getString();
    }
}
