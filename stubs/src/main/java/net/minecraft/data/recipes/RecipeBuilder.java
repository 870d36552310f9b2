// Plain stand-in of Minecraft's net.minecraft.data.recipes.RecipeBuilder (host class, not the game's code).
package net.minecraft.data.recipes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;

public interface RecipeBuilder {
    RecipeBuilder m_142284_(String name, CriterionTriggerInstance criterion); // unlockedBy

    Item m_142372_(); // getResult

    void m_126140_(Consumer<FinishedRecipe> consumer, ResourceLocation id); // save

    default void m_176498_(Consumer<FinishedRecipe> consumer) { // save (id = the result's id)
        m_126140_(consumer, m_176493_(m_142372_()));
    }

    static ResourceLocation m_176493_(Item item) { // getDefaultRecipeId
        return item.getRegistryName();
    }

    /** Advancement id of a recipe: <ns>:recipes/<tab folder>/<path>. */
    static ResourceLocation advancementId(ResourceLocation id, Item result) {
        CreativeModeTab tab = result.m_41471_();
        // A result without a creative tab gets the folder misc; the game's builders read the
        // folder from the tab directly and fail when it is null.
        String folder = tab == null ? "misc" : tab.getRecipeFolderName();
        return new ResourceLocation(id.getNamespace(), "recipes/" + folder + "/" + id.getPath());
    }

    /** The unlock advancement: given by any of the criteria or by having the recipe. */
    static JsonObject advancementJson(ResourceLocation id, Map<String, CriterionTriggerInstance> criteria) {
        JsonObject adv = new JsonObject();
        adv.addProperty("parent", "minecraft:recipes/root");
        JsonObject rewards = new JsonObject();
        JsonArray recipes = new JsonArray();
        recipes.add(id.toString());
        rewards.add("recipes", recipes);
        adv.add("rewards", rewards);
        JsonObject crit = new JsonObject();
        JsonArray anyOf = new JsonArray();
        JsonObject hasRecipe = new JsonObject();
        hasRecipe.addProperty("trigger", "minecraft:recipe_unlocked");
        JsonObject cond = new JsonObject();
        cond.addProperty("recipe", id.toString());
        hasRecipe.add("conditions", cond);
        // has_the_recipe comes first here; the game adds it after the unlockedBy criteria, so its
        // files list it last.
        crit.add("has_the_recipe", hasRecipe);
        anyOf.add("has_the_recipe");
        for (Map.Entry<String, CriterionTriggerInstance> e : criteria.entrySet()) {
            crit.add(e.getKey(), e.getValue().toJson());
            anyOf.add(e.getKey());
        }
        adv.add("criteria", crit);
        JsonArray requirements = new JsonArray();
        requirements.add(anyOf);
        adv.add("requirements", requirements);
        return adv;
    }

    static JsonObject resultJson(Item result, int count) {
        JsonObject obj = new JsonObject();
        obj.addProperty("item", String.valueOf(result.getRegistryName()));
        if (count > 1) {
            obj.addProperty("count", count);
        }
        return obj;
    }
}
