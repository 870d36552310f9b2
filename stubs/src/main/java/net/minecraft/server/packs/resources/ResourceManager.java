// Plain stand-in of Minecraft's net.minecraft.server.packs.resources.ResourceManager (host class, not the game's code).
package net.minecraft.server.packs.resources;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.resources.ResourceLocation;

public interface ResourceManager {
    Set<String> m_7187_(); // getNamespaces

    /** The resource from the top-most pack that has it. */
    Resource m_142591_(ResourceLocation id) throws IOException; // getResource

    boolean m_7165_(ResourceLocation id); // hasResource

    /** The copies of a resource in every pack that has it, bottom pack first. */
    List<Resource> m_7396_(ResourceLocation id) throws IOException; // getResources

    /** Ids of the resources under the folder whose file name passes the filter. */
    Collection<ResourceLocation> m_6540_(String path, Predicate<String> filter); // listResources

    /** A manager over server data ("data/<ns>/...") in the given roots (folders or jars), later roots on top. */
    static ResourceManager of(List<Path> roots) {
        return new MultiPackResourceManager("data", roots);
    }

    /** The class path's folders and jars (where the game and the mods' data is). */
    static List<Path> classPathRoots() {
        List<Path> roots = new ArrayList<>();
        for (String entry : System.getProperty("java.class.path", "").split(File.pathSeparator)) {
            if (entry.isEmpty()) {
                continue;
            }
            Path p = Paths.get(entry);
            if (Files.exists(p)) {
                roots.add(p);
            }
        }
        return roots;
    }
}
