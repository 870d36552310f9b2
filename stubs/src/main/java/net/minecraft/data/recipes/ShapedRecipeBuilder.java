// Plain stand-in of Minecraft's net.minecraft.data.recipes.ShapedRecipeBuilder (host class, not the game's code).
package net.minecraft.data.recipes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.ItemLike;

public class ShapedRecipeBuilder implements RecipeBuilder {
    private final Item result;
    private final int count;
    private final List<String> rows = new ArrayList<>();
    private final Map<Character, Ingredient> key = new LinkedHashMap<>();
    private final Map<String, CriterionTriggerInstance> criteria = new LinkedHashMap<>();
    /**
     * Nothing here sets the group, so no group is ever written; the game's builder sets it through
     * group(String).
     */
    @Nullable
    private String group;

    public ShapedRecipeBuilder(ItemLike result, int count) {
        this.result = result.m_5456_();
        this.count = count;
    }

    public static ShapedRecipeBuilder m_126116_(ItemLike result) { // shaped
        return m_126118_(result, 1);
    }

    public static ShapedRecipeBuilder m_126118_(ItemLike result, int count) { // shaped
        return new ShapedRecipeBuilder(result, count);
    }

    public ShapedRecipeBuilder m_206416_(Character symbol, TagKey<Item> tag) { // define(tag)
        return m_126124_(symbol, Ingredient.m_204132_(tag));
    }

    public ShapedRecipeBuilder m_126127_(Character symbol, ItemLike item) { // define(item)
        return m_126124_(symbol, Ingredient.m_43929_(item));
    }

    public ShapedRecipeBuilder m_126124_(Character symbol, Ingredient ingredient) { // define
        if (key.containsKey(symbol)) {
            throw new IllegalArgumentException("Symbol '" + symbol + "' is already defined!");
        }
        if (symbol == ' ') {
            throw new IllegalArgumentException("Symbol ' ' (whitespace) is reserved and cannot be defined");
        }
        key.put(symbol, ingredient);
        return this;
    }

    public ShapedRecipeBuilder m_126130_(String row) { // pattern
        if (!rows.isEmpty() && row.length() != rows.get(0).length()) {
            throw new IllegalArgumentException("Pattern must be the same width on every line!");
        }
        rows.add(row);
        return this;
    }

    @Override
    public ShapedRecipeBuilder m_142284_(String name, CriterionTriggerInstance criterion) { // unlockedBy
        // A name given twice replaces the earlier criterion; the game's advancement builder throws
        // IllegalArgumentException on a duplicate criterion name.
        criteria.put(name, criterion);
        return this;
    }

    @Override
    public Item m_142372_() { // getResult
        return result;
    }

    @Override
    public void m_126140_(Consumer<FinishedRecipe> consumer, ResourceLocation id) { // save
        ensureValid(id);
        ResourceLocation advId = RecipeBuilder.advancementId(id, result);
        JsonObject advancement = RecipeBuilder.advancementJson(id, criteria);
        List<String> pattern = new ArrayList<>(rows);
        Map<Character, Ingredient> keys = new LinkedHashMap<>(key);
        String grp = group == null ? "" : group;
        consumer.accept(new FinishedRecipe() {
            @Override
            public void m_7917_(JsonObject json) {
                if (!grp.isEmpty()) {
                    json.addProperty("group", grp);
                }
                JsonArray p = new JsonArray();
                pattern.forEach(p::add);
                json.add("pattern", p);
                JsonObject k = new JsonObject();
                keys.forEach((c, ing) -> k.add(String.valueOf(c), ing.m_43942_()));
                json.add("key", k);
                json.add("result", RecipeBuilder.resultJson(result, count));
            }

            @Override
            public ResourceLocation m_6445_() {
                return id;
            }

            @Override
            public RecipeSerializer<?> m_6637_() {
                return RecipeSerializer.SHAPED_RECIPE;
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

    private void ensureValid(ResourceLocation id) {
        if (rows.isEmpty()) {
            throw new IllegalStateException("No pattern is defined for shaped recipe " + id + "!");
        }
        Set<Character> unused = new HashSet<>(key.keySet());
        unused.remove(' ');
        for (String row : rows) {
            for (char c : row.toCharArray()) {
                if (!key.containsKey(c) && c != ' ') {
                    throw new IllegalStateException("Pattern in recipe " + id + " uses undefined symbol '" + c + "'");
                }
                unused.remove(c);
            }
        }
        if (!unused.isEmpty()) {
            throw new IllegalStateException("Ingredients are defined but not used in pattern for recipe " + id);
        }
        if (rows.size() == 1 && rows.get(0).length() == 1) {
            throw new IllegalStateException("Shaped recipe " + id + " only takes in a single item - should it be a shapeless recipe instead?");
        }
        if (criteria.isEmpty()) {
            throw new IllegalStateException("No way of obtaining recipe " + id);
        }
    }
}
