// Plain stand-in of Minecraft's net.minecraft.server.packs.resources.ResourceManager (host class, not the game's code).
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.nio.file.Path;
import java.util.Collection;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.resources.ResourceLocation;

public interface ResourceManager {
    /** The resource from the top-most pack that has it. */
    Resource m_142591_(ResourceLocation id) throws IOException; // getResource

    /** Ids of the resources under the folder whose file name passes the filter. */
    Collection<ResourceLocation> m_6540_(String path, Predicate<String> filter); // listResources

    /** A manager over server data ("data/<ns>/...") in the given roots (folders or jars), later roots on top. */
    static ResourceManager of(List<Path> roots) {
        return new MultiPackResourceManager("data", roots);
    }
}
