// Plain stand-in of Forge's net.minecraftforge.fml.config.ModConfig (host class, not Forge's code).
package net.minecraftforge.fml.config;

import java.nio.file.Path;
import java.nio.file.Paths;

import net.minecraftforge.common.ForgeConfigSpec;

public class ModConfig {
    public enum Type {
        COMMON, CLIENT, SERVER;

        public String extension() {
            return name().toLowerCase(java.util.Locale.ROOT);
        }
    }

    /** Folder the config files live in; the launcher may change it before the mod registers its configs. */
    public static Path configFolder = Paths.get("run", "config");

    private final ForgeConfigSpec spec;
    private final String modId;
    private final String fileName;

    public ModConfig(Type type, ForgeConfigSpec spec, String modId, String fileName) {
        this.spec = spec;
        this.modId = modId;
        this.fileName = fileName;
    }

    public static String defaultFileName(String modId, Type type) {
        return modId + "-" + type.extension() + ".toml";
    }

    public String getModId() {
        return modId;
    }

    public String getFileName() {
        return fileName;
    }

    public Path getFullPath() {
        // Every type resolves here; Forge keeps SERVER configs in the world's serverconfig folder.
        return configFolder.resolve(fileName);
    }

    /** Internal: reads the file into the spec (writing the defaults if missing or corrected). */
    public void load() {
        spec.setConfigFile(getFullPath());
    }

    /** Internal: writes the spec's current values to the file. */
    public void save() {
        spec.save();
    }
}
