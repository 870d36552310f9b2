// Plain stand-in of Minecraft's net.minecraft.data.DataProvider (host class, not the game's code).
package net.minecraft.data;

import com.google.common.hash.Hashing;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Objects;

public interface DataProvider {
    void m_6865_(HashCache cache) throws IOException; // run

    String m_6055_(); // getName

    /** Writes the JSON (as the gson formats it) to the file when it is new or changed. */
    @SuppressWarnings("deprecation")
    static void m_123920_(Gson gson, HashCache cache, JsonElement json, Path path) throws IOException { // save
        String text = gson.toJson(json);
        // Hashes UTF-8 bytes; the game hashes the raw chars, so the hashes differ.
        String hash = Hashing.sha1().hashString(text, StandardCharsets.UTF_8).toString();
        if (!Objects.equals(cache.getHash(path), hash) || !Files.exists(path)) {
            Path parent = path.getParent();
            if (parent != null) {
                Files.createDirectories(parent);
            }
            Files.writeString(path, text, StandardCharsets.UTF_8);
        }
        cache.putNew(path, hash);
    }
}
