// Plain stand-in of Minecraft's net.minecraft.server.packs.resources.Resource (host class, not the game's code).
package net.minecraft.server.packs.resources;

import java.io.Closeable;
import java.io.InputStream;

public interface Resource extends Closeable {
    InputStream getInputStream();
}
