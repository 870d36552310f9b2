// Plain stand-in of Minecraft's net.minecraft.data.recipes.ShapelessRecipeBuilder (host class, not the game's code).
package net.minecraft.data.recipes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.ItemLike;

public class ShapelessRecipeBuilder implements RecipeBuilder {
    private final Item result;
    private final int count;
    private final List<Ingredient> ingredients = new ArrayList<>();
    private final Map<String, CriterionTriggerInstance> criteria = new LinkedHashMap<>();
    /**
     * The stub never assigns group, so it stays null and no "group" property is ever written; the
     * game's builder sets it through a group setter.
     */
    @Nullable
    private String group;

    public ShapelessRecipeBuilder(ItemLike result, int count) {
        this.result = result.m_5456_();
        this.count = count;
    }

    public static ShapelessRecipeBuilder m_126189_(ItemLike result) { // shapeless
        return new ShapelessRecipeBuilder(result, 1);
    }

    public ShapelessRecipeBuilder m_126209_(ItemLike item) { // requires(item)
        return m_126211_(item, 1);
    }

    public ShapelessRecipeBuilder m_126211_(ItemLike item, int quantity) { // requires(item, n)
        for (int i = 0; i < quantity; i++) {
            m_126184_(Ingredient.m_43929_(item));
        }
        return this;
    }

    public ShapelessRecipeBuilder m_126184_(Ingredient ingredient) { // requires(ingredient)
        return m_126186_(ingredient, 1);
    }

    public ShapelessRecipeBuilder m_126186_(Ingredient ingredient, int quantity) { // requires(ingredient, n)
        for (int i = 0; i < quantity; i++) {
            ingredients.add(ingredient);
        }
        return this;
    }

    @Override
    public ShapelessRecipeBuilder m_142284_(String name, CriterionTriggerInstance criterion) { // unlockedBy
        criteria.put(name, criterion);
        return this;
    }

    @Override
    public Item m_142372_() { // getResult
        return result;
    }

    @Override
    public void m_126140_(Consumer<FinishedRecipe> consumer, ResourceLocation id) { // save
        if (criteria.isEmpty()) {
            throw new IllegalStateException("No way of obtaining recipe " + id);
        }
        ResourceLocation advId = RecipeBuilder.advancementId(id, result);
        JsonObject advancement = RecipeBuilder.advancementJson(id, criteria);
        List<Ingredient> ings = new ArrayList<>(ingredients);
        String grp = group == null ? "" : group;
        consumer.accept(new FinishedRecipe() {
            @Override
            public void m_7917_(JsonObject json) {
                if (!grp.isEmpty()) {
                    json.addProperty("group", grp);
                }
                JsonArray array = new JsonArray();
                ings.forEach(ing -> array.add(ing.m_43942_()));
                json.add("ingredients", array);
                json.add("result", RecipeBuilder.resultJson(result, count));
            }

            @Override
            public ResourceLocation m_6445_() {
                return id;
            }

            @Override
            public RecipeSerializer<?> m_6637_() {
                return RecipeSerializer.SHAPELESS_RECIPE;
            }

            @Override
            public JsonObject m_5860_() {
                return advancement;
            }

            @Override
            public ResourceLocation m_6448_() {
                return advId;
            }
        });
    }
}
