/*
 * Generates loot table data: getTables hands the table generator one supplier of
 * ModBlockLootTables builders, the generator collects the tables they produce, and validate then
 * checks only the collected tables whose id is in the nmcguns namespace.
 */
package com.evravan.nmcguns.events;

import com.mojang.datafixers.util.Pair;

import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.data.DataGenerator;
import net.minecraft.data.loot.LootTableProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.LootTables;
import net.minecraft.world.level.storage.loot.ValidationContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;

/**
 * Loot table data generator: writes the block tables of ModBlockLootTables under
 * data/nmcguns/loot_tables/blocks.
 */
public class ModLootTableProvider extends LootTableProvider {
    public ModLootTableProvider(DataGenerator generator) {
        super(generator);
    }

    @Override
    protected List<Pair<Supplier<Consumer<BiConsumer<ResourceLocation, LootTable.Builder>>>, LootContextParamSet>> getTables() {
        // A single pair: the method reference makes a new ModBlockLootTables each time the
        // supplier is called, and the paired parameter set is the one those tables are checked
        // against.
        return List.of(Pair.of(ModBlockLootTables::new, LootContextParamSets.f_81421_));
    }

    /**
     * Only this mod's tables are checked, so the built-in tables missing from this run are not
     * reported.
     */
    @Override
    protected void validate(Map<ResourceLocation, LootTable> map, ValidationContext context) {
        map.forEach((id, table) -> {
            // Tables of any other namespace are passed over without a check, and nothing is
            // reported for them.
            if (id.m_135827_().equals("nmcguns"))
                LootTables.m_79202_(context, id, table);
        });
    }
}
