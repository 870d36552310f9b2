// Plain stand-in of Minecraft's net.minecraft.data.recipes.RecipeProvider (host class, not the game's code).
package net.minecraft.data.recipes;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Consumer;

import net.minecraft.advancements.critereon.InventoryChangeTrigger;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.DataProvider;
import net.minecraft.data.HashCache;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;

/** Writes data/<ns>/recipes/<path>.json and the recipe's advancement for each recipe built. */
public class RecipeProvider implements DataProvider {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    protected final DataGenerator f_125998_; // generator

    public RecipeProvider(DataGenerator generator) {
        this.f_125998_ = generator;
    }

    @Override
    public void m_6865_(HashCache cache) throws IOException { // run
        Path out = f_125998_.m_123916_();
        Set<ResourceLocation> ids = new HashSet<>();
        try {
            m_176531_(recipe -> {
                ResourceLocation id = recipe.m_6445_();
                if (!ids.add(id)) {
                    throw new IllegalStateException("Duplicate recipe " + id);
                }
                m_125983_(cache, recipe.m_125966_(), out.resolve("data/" + id.getNamespace() + "/recipes/" + id.getPath() + ".json"));
                JsonObject advancement = recipe.m_5860_();
                ResourceLocation advId = recipe.m_6448_();
                if (advancement != null && advId != null) {
                    m_125981_(cache, advancement, out.resolve("data/" + advId.getNamespace() + "/advancements/" + advId.getPath() + ".json"));
                }
            });
        } catch (UncheckedIOException e) {
            throw e.getCause();
        }
    }

    private static void m_125983_(HashCache cache, JsonObject json, Path path) { // saveRecipe
        try {
            DataProvider.m_123920_(GSON, cache, json, path);
        } catch (IOException e) {
            // A failed write ends the whole run once run() unwraps it; the game's RecipeProvider
            // logs the error for that file and goes on.
            throw new UncheckedIOException(e);
        }
    }

    protected void m_125981_(HashCache cache, JsonObject json, Path path) { // saveAdvancement
        m_125983_(cache, json, path);
    }

    /**
     * Empty here; the game's provider builds every vanilla recipe in it, so only an override
     * yields recipes.
     */
    protected void m_176531_(Consumer<FinishedRecipe> consumer) { // buildCraftingRecipes
    }

    protected static InventoryChangeTrigger.TriggerInstance m_125977_(ItemLike item) { // has(item)
        return InventoryChangeTrigger.TriggerInstance.m_43199_(item);
    }

    @Override
    public String m_6055_() { // getName
        return "Recipes";
    }
}
