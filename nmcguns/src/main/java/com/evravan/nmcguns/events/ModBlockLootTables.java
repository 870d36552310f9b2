/*
 * Generates block loot tables by extending BlockLoot. addTables passes eleven registered blocks,
 * each resolved with get(), to the inherited m_124288_. getKnownBlocks tells the base class which
 * blocks this generator covers, namely every entry of ModBlocks.BLOCKS.
 */
package com.evravan.nmcguns.events;

import com.evravan.nmcguns.init.ModBlocks;

import javax.annotation.Nonnull;

import net.minecraft.data.loot.BlockLoot;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.RegistryObject;

public class ModBlockLootTables extends BlockLoot {
    @Override
    protected void addTables() {
        m_124288_(ModBlocks.EMP_BLOCK.get());
        m_124288_(ModBlocks.NEUTRON_BOMB.get());
        m_124288_(ModBlocks.EXTRA_POTENT_TNT_TIER_1.get());
        m_124288_(ModBlocks.EXTRA_POTENT_TNT_TIER_2.get());
        m_124288_(ModBlocks.EXTRA_POTENT_TNT_TIER_3.get());
        m_124288_(ModBlocks.EXTRA_POTENT_TNT_TIER_4.get());
        m_124288_(ModBlocks.PROXY_MINE.get());
        m_124288_(ModBlocks.GRAVE_ROBBER_TNT_TIER_1.get());
        m_124288_(ModBlocks.GRAVE_ROBBER_TNT_TIER_2.get());
        m_124288_(ModBlocks.GRAVE_ROBBER_TNT_TIER_3.get());
        m_124288_(ModBlocks.GRAVE_ROBBER_TNT_TIER_4.get());
    }

    @Nonnull
    @Override
    protected Iterable<Block> getKnownBlocks() {
        // The method reference turns the stream into an Iterable whose every iterator() call
        // builds a fresh stream, so it can be walked more than once. Each RegistryObject::get
        // needs block registration to have finished.
        return ModBlocks.BLOCKS.getEntries().stream().map(RegistryObject::get)::iterator;
    }
}
