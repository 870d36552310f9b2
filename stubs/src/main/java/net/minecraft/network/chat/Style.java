// Plain stand-in of Minecraft's net.minecraft.network.chat.Style (host class, not the game's code).
package net.minecraft.network.chat;

import java.util.Objects;

import net.minecraft.ChatFormatting;

/** Colour and formats of a text; immutable. */
public final class Style {
    public static final Style f_131099_ = new Style(null, null, null, null, null, null); // EMPTY

    private final Integer color;
    private final Boolean bold;
    private final Boolean italic;
    private final Boolean underlined;
    private final Boolean strikethrough;
    private final Boolean obfuscated;

    private Style(Integer color, Boolean bold, Boolean italic, Boolean underlined, Boolean strikethrough, Boolean obfuscated) {
        this.color = color;
        this.bold = bold;
        this.italic = italic;
        this.underlined = underlined;
        this.strikethrough = strikethrough;
        this.obfuscated = obfuscated;
    }

    /**
     * A null or non-colour format returns this style unchanged, whereas Minecraft's withColor sets
     * the colour to null in that case, clearing it.
     */
    public Style m_131140_(ChatFormatting format) { // withColor
        return format != null && format.isColor() ? new Style(format.m_126665_(), bold, italic, underlined, strikethrough, obfuscated) : this;
    }

    public Style m_131157_(ChatFormatting format) { // applyFormat
        Integer c = color;
        Boolean b = bold;
        Boolean i = italic;
        Boolean u = underlined;
        Boolean s = strikethrough;
        Boolean o = obfuscated;
        switch (format) {
            case OBFUSCATED -> o = true;
            case BOLD -> b = true;
            case STRIKETHROUGH -> s = true;
            case UNDERLINE -> u = true;
            case ITALIC -> i = true;
            case RESET -> {
                return f_131099_;
            }
            default -> c = format.m_126665_();
        }
        return new Style(c, b, i, u, s, o);
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof Style s && Objects.equals(color, s.color) && Objects.equals(bold, s.bold)
                && Objects.equals(italic, s.italic) && Objects.equals(underlined, s.underlined)
                && Objects.equals(strikethrough, s.strikethrough) && Objects.equals(obfuscated, s.obfuscated);
    }

    @Override
    public int hashCode() {
        return Objects.hash(color, bold, italic, underlined, strikethrough, obfuscated);
    }

    /**
     * Only colour, bold and italic are shown, while Minecraft's Style lists every field.
     */
    @Override
    public String toString() {
        return "Style{color=" + color + ", bold=" + bold + ", italic=" + italic + "}";
    }
}
