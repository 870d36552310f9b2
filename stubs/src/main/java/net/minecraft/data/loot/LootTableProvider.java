// Plain stand-in of Minecraft's net.minecraft.data.loot.LootTableProvider (host class, not the game's code).
package net.minecraft.data.loot;

import com.google.common.collect.Multimap;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mojang.datafixers.util.Pair;

import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.data.DataGenerator;
import net.minecraft.data.DataProvider;
import net.minecraft.data.HashCache;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.LootTables;
import net.minecraft.world.level.storage.loot.ValidationContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;

/** Builds the loot tables of getTables(), validates them and writes data/<ns>/loot_tables/<path>.json. */
public class LootTableProvider implements DataProvider {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();
    private final DataGenerator f_124429_; // generator

    public LootTableProvider(DataGenerator generator) {
        this.f_124429_ = generator;
    }

    @Override
    public void m_6865_(HashCache cache) throws IOException { // run
        Path out = f_124429_.m_123916_();
        Map<ResourceLocation, LootTable> tables = new HashMap<>();
        for (Pair<Supplier<Consumer<BiConsumer<ResourceLocation, LootTable.Builder>>>, LootContextParamSet> entry : getTables()) {
            entry.getFirst().get().accept((id, builder) -> {
                if (tables.put(id, builder.m_79165_(entry.getSecond()).m_79167_()) != null) {
                    throw new IllegalStateException("Duplicate loot table " + id);
                }
            });
        }
        ValidationContext context = new ValidationContext(LootContextParamSets.f_81420_, id -> null, tables::get);
        validate(tables, context);
        Multimap<String, String> problems = context.m_79352_();
        if (!problems.isEmpty()) {
            problems.forEach((where, problem) -> System.err.println("Found validation problem in " + where + ": " + problem));
            throw new IllegalStateException("Failed to validate loot tables, see logs");
        }
        for (Map.Entry<ResourceLocation, LootTable> e : tables.entrySet()) {
            ResourceLocation id = e.getKey();
            Path file = out.resolve("data/" + id.getNamespace() + "/loot_tables/" + id.getPath() + ".json");
            DataProvider.m_123920_(GSON, cache, LootTables.m_79200_(e.getValue()), file);
        }
    }

    /** The table sources with the parameter set of their tables (none by default). */
    protected List<Pair<Supplier<Consumer<BiConsumer<ResourceLocation, LootTable.Builder>>>, LootContextParamSet>> getTables() {
        // Empty here, while the game's provider lists the vanilla table sources, so nothing is
        // written unless a subclass overrides this.
        return new ArrayList<>();
    }

    protected void validate(Map<ResourceLocation, LootTable> map, ValidationContext context) {
        // Checks each table only; the game's version also reports each built-in table id missing
        // from the map, which fails run().
        map.forEach((id, table) -> LootTables.m_79202_(context, id, table));
    }

    @Override
    public String m_6055_() { // getName
        return "LootTables";
    }
}
