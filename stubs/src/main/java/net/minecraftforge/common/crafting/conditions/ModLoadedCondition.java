// Plain stand-in of Forge's net.minecraftforge.common.crafting.conditions.ModLoadedCondition (host class, not Forge's code).
package net.minecraftforge.common.crafting.conditions;

import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.ModList;

public class ModLoadedCondition implements ICondition {
    private static final ResourceLocation NAME = new ResourceLocation("forge", "mod_loaded");
    private final String modid;

    public ModLoadedCondition(String modid) {
        this.modid = modid;
    }

    @Override
    public ResourceLocation getID() {
        return NAME;
    }

    @Override
    public boolean test() {
        return ModList.get().isLoaded(modid);
    }

    @Override
    public void writeFields(JsonObject json) {
        json.addProperty("modid", modid);
    }

    @Override
    public String toString() {
        return "mod_loaded(\"" + modid + "\")";
    }
}
