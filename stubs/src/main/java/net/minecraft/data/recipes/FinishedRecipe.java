// Plain stand-in of Minecraft's net.minecraft.data.recipes.FinishedRecipe (host class, not the game's code).
package net.minecraft.data.recipes;

import com.google.gson.JsonObject;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.RecipeSerializer;

public interface FinishedRecipe {
    void m_7917_(JsonObject json); // serializeRecipeData

    default JsonObject m_125966_() { // serializeRecipe
        JsonObject json = new JsonObject();
        json.addProperty("type", m_6637_().getRegistryName().toString());
        m_7917_(json);
        return json;
    }

    ResourceLocation m_6445_(); // getId

    RecipeSerializer<?> m_6637_(); // getType

    @Nullable
    JsonObject m_5860_(); // serializeAdvancement

    @Nullable
    ResourceLocation m_6448_(); // getAdvancementId
}
