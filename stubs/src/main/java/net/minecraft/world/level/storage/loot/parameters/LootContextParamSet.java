// Plain stand-in of Minecraft's net.minecraft.world.level.storage.loot.parameters.LootContextParamSet (host class, not the game's code).
package net.minecraft.world.level.storage.loot.parameters;

import net.minecraft.resources.ResourceLocation;

/** In the stand-in a parameter set is only its id (what a loot table's JSON "type" names). */
public class LootContextParamSet {
    private final ResourceLocation id;

    public LootContextParamSet(ResourceLocation id) {
        this.id = id;
    }

    public ResourceLocation getId() {
        return id;
    }

    @Override
    public String toString() {
        return "LootContextParamSet[" + id + "]";
    }
}
