// Plain stand-in of Minecraft's net.minecraft.world.item.crafting.RecipeSerializer (host class, not the game's code).
package net.minecraft.world.item.crafting;

import net.minecraft.resources.ResourceLocation;

/** In the stand-in a serializer is only its id (what recipe JSON "type" names). */
public interface RecipeSerializer<T> {
    RecipeSerializer<Object> SHAPED_RECIPE = of(new ResourceLocation("minecraft", "crafting_shaped"));
    RecipeSerializer<Object> SHAPELESS_RECIPE = of(new ResourceLocation("minecraft", "crafting_shapeless"));

    ResourceLocation getRegistryName();

    static <T> RecipeSerializer<T> of(ResourceLocation id) {
        return () -> id;
    }
}
