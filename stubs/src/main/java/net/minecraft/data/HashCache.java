// Plain stand-in of Minecraft's net.minecraft.data.HashCache (host class, not the game's code).
package net.minecraft.data;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

import javax.annotation.Nullable;

/** Remembers the hash of every file a data run wrote; read back from / written to .cache/<name>. */
public class HashCache {
    private final Path path;
    private final Path cacheFile;
    private final Map<Path, String> oldCache = new LinkedHashMap<>();
    private final Map<Path, String> newCache = new LinkedHashMap<>();

    public HashCache(Path path, String name) throws IOException {
        this.path = path;
        Path cacheDir = path.resolve(".cache");
        Files.createDirectories(cacheDir);
        this.cacheFile = cacheDir.resolve(name);
        if (Files.isRegularFile(cacheFile)) {
            for (String line : Files.readAllLines(cacheFile, StandardCharsets.UTF_8)) {
                int i = line.indexOf(' ');
                if (i > 0) {
                    oldCache.put(path.resolve(line.substring(i + 1)), line.substring(0, i));
                }
            }
        }
    }

    @Nullable
    public String getHash(Path file) {
        return oldCache.get(file);
    }

    public void putNew(Path file, String hash) {
        newCache.put(file, hash);
    }

    /**
     * Only writes the cache file: files listed in the old cache but not written this run stay on
     * disk, whereas the game's HashCache deletes those stale files first.
     */
    public void purgeStaleAndWrite() throws IOException {
        Map<String, String> lines = new TreeMap<>();
        for (Map.Entry<Path, String> e : newCache.entrySet()) {
            lines.put(path.relativize(e.getKey()).toString().replace('\\', '/'), e.getValue());
        }
        StringBuilder out = new StringBuilder();
        lines.forEach((file, hash) -> out.append(hash).append(' ').append(file).append('\n'));
        Files.writeString(cacheFile, out.toString(), StandardCharsets.UTF_8);
    }
}
