// Plain stand-in of Minecraft's net.minecraft.data.loot.BlockLoot (host class, not the game's code).
package net.minecraft.data.loot;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;

/** Block loot tables: addTables() fills them, accept() hands one per known block to the consumer. */
public class BlockLoot implements Consumer<BiConsumer<ResourceLocation, LootTable.Builder>> {
    protected final Map<ResourceLocation, LootTable.Builder> f_124066_ = new HashMap<>(); // map

    /** Loot table id of a block: <ns>:blocks/<path>. */
    public static ResourceLocation lootTableId(Block block) {
        ResourceLocation name = block.getRegistryName();
        return new ResourceLocation(name.getNamespace(), "blocks/" + name.getPath());
    }

    protected static LootTable.Builder m_124126_(ItemLike item) { // createSingleItemTable
        return LootTable.m_79147_().m_79161_(LootPool.m_79043_().setRolls(1.0F).addItem(item).whenSurvivesExplosion());
    }

    protected void addTables() {
    }

    protected Iterable<Block> getKnownBlocks() {
        // Empty here; the game's BlockLoot gives every registered block, so without an override
        // any added table ends in the non-blocks error.
        return Collections.emptyList();
    }

    @Override
    public void accept(BiConsumer<ResourceLocation, LootTable.Builder> consumer) {
        addTables();
        Set<ResourceLocation> seen = new HashSet<>();
        for (Block block : getKnownBlocks()) {
            // The game uses the block's own loot table id and skips blocks whose table is empty.
            ResourceLocation id = lootTableId(block);
            if (seen.add(id)) {
                LootTable.Builder builder = f_124066_.remove(id);
                if (builder == null) {
                    throw new IllegalStateException(String.format("Missing loottable '%s' for '%s'", id, block.getRegistryName()));
                }
                consumer.accept(id, builder);
            }
        }
        if (!f_124066_.isEmpty()) {
            throw new IllegalStateException("Created block loot tables for non-blocks: " + f_124066_.keySet());
        }
    }

    public void m_124147_(Block block, ItemLike drop) { // dropOther
        m_124165_(block, m_124126_(drop));
    }

    public void m_124288_(Block block) { // dropSelf
        m_124147_(block, block);
    }

    protected void m_124165_(Block block, LootTable.Builder builder) { // add
        f_124066_.put(lootTableId(block), builder);
    }
}
