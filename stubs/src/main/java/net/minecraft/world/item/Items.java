// Plain stand-in of Minecraft's net.minecraft.world.item.Items (host class, not the game's code).
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

/**
 * Builds only the items listed below and files each by its minecraft id in BY_NAME, a map the game
 * does not have; unlike the game, iron_block, iron_bars, lever, redstone_torch, glass and
 * oak_planks are plain Items rather than BlockItems, iron_sword is not a SwordItem, and
 * lava_bucket is not a BucketItem.
 */
public class Items {
    /** Vanilla items of the stand-in by id (only the ones the mod names). */
    public static final Map<ResourceLocation, Item> BY_NAME = new LinkedHashMap<>();

    public static final Item f_41852_ = vanilla("air", new Item.Properties());
    public static final Item f_41913_ = vanilla("iron_block", new Item.Properties());
    public static final Item f_41959_ = vanillaBlock("obsidian", Blocks.f_50080_);
    public static final Item f_41996_ = vanillaBlock("tnt", Blocks.f_50077_);
    public static final Item f_42025_ = vanilla("iron_bars", new Item.Properties());
    public static final Item f_42110_ = vanilla("lever", new Item.Properties());
    public static final Item f_42258_ = vanilla("flint_and_steel", new Item.Properties().m_41503_(64));
    public static final Item f_42264_ = vanilla("diamond", new Item.Properties());
    public static final Item f_42350_ = vanilla("redstone_torch", new Item.Properties());
    public static final Item f_42383_ = vanilla("iron_sword", new Item.Properties().m_41503_(250));
    public static final Item f_42403_ = vanilla("gunpowder", new Item.Properties());
    public static final Item f_42416_ = vanilla("iron_ingot", new Item.Properties());
    public static final Item f_42448_ = vanilla("lava_bucket", new Item.Properties().m_41487_(1));
    public static final Item f_42451_ = vanilla("redstone", new Item.Properties());
    public static final Item f_42688_ = vanilla("firework_rocket", new Item.Properties());
    public static final Item f_42749_ = vanilla("iron_nugget", new Item.Properties());
    public static final Item f_42768_ = vanilla("blaze_powder", new Item.Properties());
    public static final Item f_42791_ = vanilla("gold_ingot", new Item.Properties());
    public static final Item FIRE_CHARGE = vanilla("fire_charge", new Item.Properties());
    public static final Item GLASS = vanilla("glass", new Item.Properties());
    public static final Item OAK_PLANKS = vanilla("oak_planks", new Item.Properties());

    private static Item vanillaBlock(String name, Block block) {
        Item item = new BlockItem(block, new Item.Properties());
        ResourceLocation id = new ResourceLocation("minecraft", name);
        item.setRegistryName(id);
        BY_NAME.put(id, item);
        return item;
    }

    private static Item vanilla(String name, Item.Properties properties) {
        Item item = name.equals("flint_and_steel") ? new FlintAndSteelItem(properties)
                : name.equals("fire_charge") ? new FireChargeItem(properties) : new Item(properties);
        ResourceLocation id = new ResourceLocation("minecraft", name);
        item.setRegistryName(id);
        BY_NAME.put(id, item);
        return item;
    }
}
