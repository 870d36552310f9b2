// Plain stand-in of Forge's net.minecraftforge.registries.ForgeRegistries (host class, not Forge's code).
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

/**
 * Only six registries exist here, whereas Forge defines many more, such as fluids, enchantments
 * and recipe serializers.
 */
public class ForgeRegistries {
    private static final List<IForgeRegistry<?>> ALL = new ArrayList<>();

    public static final IForgeRegistry<Block> BLOCKS = make("block", Block.class);
    public static final IForgeRegistry<Item> ITEMS = make("item", Item.class);
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = make("sound_event", SoundEvent.class);
    public static final IForgeRegistry<EntityType<?>> ENTITIES = make("entity_type", EntityType.class);
    public static final IForgeRegistry<BlockEntityType<?>> BLOCK_ENTITIES = make("block_entity_type", BlockEntityType.class);
    public static final IForgeRegistry<MenuType<?>> CONTAINERS = make("menu", MenuType.class);

    private ForgeRegistries() {
    }

    private static <V> IForgeRegistry<V> make(String name, Class<?> type) {
        ForgeRegistry<V> reg = new ForgeRegistry<>(new ResourceLocation("minecraft", name), type);
        ALL.add(reg);
        return reg;
    }

    /** Internal: every registry, blocks and items first (the order registry events fire in). */
    public static List<IForgeRegistry<?>> all() {
        return Collections.unmodifiableList(ALL);
    }
}
