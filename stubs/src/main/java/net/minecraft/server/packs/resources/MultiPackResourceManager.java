// Plain stand-in of Minecraft's net.minecraft.server.packs.resources.MultiPackResourceManager (host class, not the game's code).
package net.minecraft.server.packs.resources;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;

/** Resources of one type ("data" or "assets") over a list of packs: folders or jar/zip files. */
public class MultiPackResourceManager implements ResourceManager {
    private final String type;
    /** Pack roots (folder roots, or a jar's file-system root), bottom first. */
    private final List<Path> packs = new ArrayList<>();
    private final List<String> packNames = new ArrayList<>();

    public MultiPackResourceManager(String type, List<Path> roots) {
        this.type = type;
        for (Path root : roots) {
            try {
                if (Files.isDirectory(root)) {
                    packs.add(root);
                    packNames.add(root.toString());
                } else if (Files.isRegularFile(root)) {
                    FileSystem fs = FileSystems.newFileSystem(root, (ClassLoader) null);
                    packs.add(fs.getPath("/"));
                    packNames.add(root.toString());
                }
            } catch (IOException | RuntimeException e) {
                // not a readable pack: skipped
            }
        }
    }

    private Path file(Path pack, ResourceLocation id) {
        return pack.resolve(type).resolve(id.getNamespace()).resolve(id.getPath());
    }

    @Override
    public Resource m_142591_(ResourceLocation id) throws IOException {
        // The last pack wins, as in Minecraft, but Minecraft fails with an IOException for a path
        // containing "..", while this stub resolves such a path as given.
        for (int i = packs.size() - 1; i >= 0; i--) {
            Path f = file(packs.get(i), id);
            if (Files.isRegularFile(f)) {
                return new FileResource(id, f, packNames.get(i));
            }
        }
        throw new FileNotFoundException(id.toString());
    }

    @Override
    public Collection<ResourceLocation> m_6540_(String path, Predicate<String> filter) {
        // Results come back in pack order and then file-walk order, whereas Minecraft's listing is
        // sorted by ResourceLocation.
        Set<ResourceLocation> out = new LinkedHashSet<>();
        for (Path pack : packs) {
            Path typeDir = pack.resolve(type);
            if (!Files.isDirectory(typeDir)) {
                continue;
            }
            try (Stream<Path> namespaces = Files.list(typeDir)) {
                for (Path nsDir : (Iterable<Path>) namespaces::iterator) {
                    String ns = stripSlash(nsDir.getFileName().toString());
                    Path base = nsDir.resolve(path);
                    if (!Files.isDirectory(base)) {
                        continue;
                    }
                    try (Stream<Path> files = Files.walk(base)) {
                        files.filter(Files::isRegularFile)
                                .filter(f -> filter.test(f.getFileName().toString()))
                                .forEach(f -> out.add(new ResourceLocation(ns,
                                        nsDir.relativize(f).toString().replace('\\', '/'))));
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return out;
    }

    private static String stripSlash(String s) {
        return s.endsWith("/") ? s.substring(0, s.length() - 1) : s;
    }

    private static final class FileResource implements Resource {
        private final Path file;
        private InputStream in;

        FileResource(ResourceLocation id, Path file, String source) {
            this.file = file;
        }

        @Override
        public InputStream getInputStream() {
            try {
                if (in == null) {
                    in = Files.newInputStream(file);
                }
                return in;
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }

        @Override
        public void close() throws IOException {
            if (in != null) {
                in.close();
            }
        }
    }
}
