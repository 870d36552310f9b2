// Plain stand-in of Forge's net.minecraftforge.fml.ModList (host class, not Forge's code).
package net.minecraftforge.fml;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class ModList {
    private static final ModList INSTANCE = new ModList();
    /** Ids of the loaded mods; the launcher fills it. */
    private final Set<String> loaded = Collections.synchronizedSet(new LinkedHashSet<>());

    public static ModList get() {
        return INSTANCE;
    }

    public boolean isLoaded(String modId) {
        return loaded.contains(modId);
    }

    public int size() {
        return loaded.size();
    }

    /** Internal: marks a mod id as loaded. */
    public void addLoaded(String modId) {
        loaded.add(modId);
    }
}
