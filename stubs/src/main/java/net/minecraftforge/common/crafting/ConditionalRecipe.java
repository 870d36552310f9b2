// Plain stand-in of Forge's net.minecraftforge.common.crafting.ConditionalRecipe (host class, not Forge's code).
package net.minecraftforge.common.crafting;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.data.recipes.FinishedRecipe;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraftforge.common.crafting.conditions.ICondition;

/** forge:conditional recipes: each wrapped recipe with the conditions it loads under. */
public class ConditionalRecipe {
    public static final RecipeSerializer<Object> SERIALIZER = RecipeSerializer.of(new ResourceLocation("forge", "conditional"));

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private final List<ICondition[]> conditions = new ArrayList<>();
        private final List<FinishedRecipe> recipes = new ArrayList<>();
        private final List<ICondition> currentConditions = new ArrayList<>();
        private boolean generateAdvancement;
        @Nullable
        private ResourceLocation advId;

        public Builder addCondition(ICondition condition) {
            currentConditions.add(condition);
            return this;
        }

        public Builder addRecipe(Consumer<Consumer<FinishedRecipe>> callable) {
            callable.accept(this::addRecipe);
            return this;
        }

        public Builder addRecipe(FinishedRecipe recipe) {
            if (currentConditions.isEmpty()) {
                throw new IllegalStateException("Can not add a recipe with no conditions.");
            }
            conditions.add(currentConditions.toArray(new ICondition[0]));
            recipes.add(recipe);
            currentConditions.clear();
            return this;
        }

        /** The advancements of the wrapped recipes go along, under the same conditions. */
        public Builder generateAdvancement() {
            return generateAdvancement(null);
        }

        public Builder generateAdvancement(@Nullable ResourceLocation id) {
            // The advancements are gathered here at build time, so recipes added after this call
            // are included; Forge's builder collects them when generateAdvancement is called.
            this.generateAdvancement = true;
            this.advId = id;
            return this;
        }

        public void build(Consumer<FinishedRecipe> consumer, ResourceLocation id) {
            if (!currentConditions.isEmpty()) {
                throw new IllegalStateException("Invalid ConditionalRecipe builder, Orphaned conditions");
            }
            if (recipes.isEmpty()) {
                throw new IllegalStateException("Invalid ConditionalRecipe builder, No recipes");
            }
            JsonObject advancement = null;
            ResourceLocation advancementId = null;
            if (generateAdvancement) {
                JsonArray advs = new JsonArray();
                for (int i = 0; i < recipes.size(); i++) {
                    JsonObject adv = recipes.get(i).m_5860_();
                    if (adv == null) {
                        continue;
                    }
                    JsonObject entry = new JsonObject();
                    entry.add("conditions", conditionsJson(conditions.get(i)));
                    entry.add("advancement", adv);
                    advs.add(entry);
                    if (advancementId == null) {
                        // With no id given, the id here is the first wrapped recipe's own
                        // advancement id; Forge's builder instead derives it from the conditional
                        // recipe's id as namespace:recipes/path.
                        advancementId = advId != null ? advId : recipes.get(i).m_6448_();
                    }
                }
                if (advs.size() > 0) {
                    advancement = new JsonObject();
                    advancement.add("advancements", advs);
                }
            }
            consumer.accept(new Finished(id, new ArrayList<>(conditions), new ArrayList<>(recipes), advancementId, advancement));
        }
    }

    static JsonArray conditionsJson(ICondition[] conds) {
        JsonArray array = new JsonArray();
        for (ICondition c : conds) {
            array.add(c.toJson());
        }
        return array;
    }

    private static class Finished implements FinishedRecipe {
        private final ResourceLocation id;
        private final List<ICondition[]> conditions;
        private final List<FinishedRecipe> recipes;
        @Nullable
        private final ResourceLocation advId;
        @Nullable
        private final JsonObject advancement;

        Finished(ResourceLocation id, List<ICondition[]> conditions, List<FinishedRecipe> recipes,
                @Nullable ResourceLocation advId, @Nullable JsonObject advancement) {
            this.id = id;
            this.conditions = conditions;
            this.recipes = recipes;
            this.advId = advId;
            this.advancement = advancement;
        }

        @Override
        public void m_7917_(JsonObject json) {
            JsonArray array = new JsonArray();
            for (int i = 0; i < recipes.size(); i++) {
                JsonObject entry = new JsonObject();
                entry.add("conditions", conditionsJson(conditions.get(i)));
                entry.add("recipe", recipes.get(i).m_125966_());
                array.add(entry);
            }
            json.add("recipes", array);
        }

        @Override
        public ResourceLocation m_6445_() {
            return id;
        }

        @Override
        public RecipeSerializer<?> m_6637_() {
            return SERIALIZER;
        }

        @Override
        public JsonObject m_5860_() {
            return advancement;
        }

        @Override
        public ResourceLocation m_6448_() {
            return advId;
        }
    }
}
