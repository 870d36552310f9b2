// Plain stand-in of Forge's net.minecraftforge.fml.ModLoadingContext (host class, not Forge's code).
package net.minecraftforge.fml;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * Registering a config here reads its file at once through ModConfig.load, while Forge only
 * records the config and loads it later in mod loading.
 */
public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();
    /** Every config registered so far (any mod). */
    public static final List<ModConfig> CONFIGS = new CopyOnWriteArrayList<>();

    private String activeNamespace = "minecraft";

    public static ModLoadingContext get() {
        return INSTANCE;
    }

    public String getActiveNamespace() {
        FMLJavaModLoadingContext ctx = FMLJavaModLoadingContext.getCurrentOrNull();
        return ctx != null ? ctx.getModId() : activeNamespace;
    }

    /** Internal: the mod id used when no FMLJavaModLoadingContext is current. */
    public void setActiveNamespace(String namespace) {
        activeNamespace = namespace;
    }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        registerConfig(type, spec, ModConfig.defaultFileName(getActiveNamespace(), type));
    }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec, String fileName) {
        ModConfig config = new ModConfig(type, spec, getActiveNamespace(), fileName);
        CONFIGS.add(config);
        config.load();
    }
}
