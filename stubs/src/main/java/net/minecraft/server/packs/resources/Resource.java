// Plain stand-in of Minecraft's net.minecraft.server.packs.resources.Resource (host class, not the game's code).
package net.minecraft.server.packs.resources;

import java.io.Closeable;
import java.io.InputStream;

import net.minecraft.resources.ResourceLocation;

public interface Resource extends Closeable {
    ResourceLocation getLocation();

    InputStream getInputStream();

    /** Name of the pack (folder or jar) the resource comes from. */
    String getSourceName();
}
