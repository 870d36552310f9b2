/*
 * Adds the mod's data providers when Forge runs data generation. The language provider is added
 * only for client output, and the loot table, recipe and firearm-properties providers only for
 * server output. The handler is static and marked @SubscribeEvent, so it runs only once the class
 * is registered on an event bus.
 */
package com.evravan.nmcguns.datagen;

import com.evravan.nmcguns.datagen.assets.ModLanguageProvider;
import com.evravan.nmcguns.datagen.data.ModRecipeProvider;
import com.evravan.nmcguns.datagen.data.mod.FirearmPropsProvider;
import com.evravan.nmcguns.events.ModLootTableProvider;

import net.minecraft.data.DataGenerator;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.forge.event.lifecycle.GatherDataEvent;

public class CommonDataGenerators {
    @SubscribeEvent
    public static void setupDataGenerator(GatherDataEvent event) {
        DataGenerator generator = event.getGenerator();

        if (event.includeClient()) {
            generator.m_123914_(new ModLanguageProvider(generator));
        }

        if (event.includeServer()) {
            generator.m_123914_(new ModLootTableProvider(generator));
            generator.m_123914_(new ModRecipeProvider(generator));
            generator.m_123914_(new FirearmPropsProvider(generator));
        }
    }
}
