// Plain stand-in of Minecraft's net.minecraft.network.chat.MutableComponent (host class, not the game's code).
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public interface MutableComponent extends Component {
    MutableComponent m_6270_(Style style); // setStyle

    MutableComponent m_7220_(Component sibling); // append

    default MutableComponent m_130940_(ChatFormatting format) { // withStyle
        m_6270_(getStyle().m_131157_(format));
        return this;
    }
}
