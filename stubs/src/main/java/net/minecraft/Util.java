// Plain stand-in of Minecraft's net.minecraft.Util (host class, not the game's code).
package net.minecraft;

import java.util.UUID;

import net.minecraft.resources.ResourceLocation;

public class Util {
    public static final UUID f_137441_ = new UUID(0L, 0L); // NIL_UUID

    private Util() {
    }

    public static String m_137492_(String type, ResourceLocation id) { // makeDescriptionId
        return id == null ? type + ".unregistered_sadface" : type + "." + id.getNamespace() + "." + id.getPath().replace('/', '.');
    }
}
