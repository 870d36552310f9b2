// Plain stand-in of Forge's net.minecraftforge.client.model.ForgeModelBakery (host class, not Forge's code).
package net.minecraftforge.client.model;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

// Keeps the extra ("special") models mods ask to have baked.
public class ForgeModelBakery {
    private static final Set<ResourceLocation> SPECIAL_MODELS = Collections.synchronizedSet(new LinkedHashSet<>());

    public static void addSpecialModel(ResourceLocation location) {
        SPECIAL_MODELS.add(location);
    }

    public static Set<ResourceLocation> getSpecialModels() {
        synchronized (SPECIAL_MODELS) {
            return Set.copyOf(SPECIAL_MODELS);
        }
    }
}
