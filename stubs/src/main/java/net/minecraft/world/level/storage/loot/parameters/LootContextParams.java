// Plain stand-in of Minecraft's net.minecraft.world.level.storage.loot.parameters.LootContextParams (host class, not the game's code).
package net.minecraft.world.level.storage.loot.parameters;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.Vec3;

/**
 * Each parameter here is named by a bare string, where Minecraft names it by a
 * minecraft-namespaced resource location.
 */
public class LootContextParams {
    // THIS_ENTITY
    public static final LootContextParam<Entity> f_81455_ = new LootContextParam<>("this_entity");
    // ORIGIN
    public static final LootContextParam<Vec3> f_81460_ = new LootContextParam<>("origin");
    // BLOCK_ENTITY
    public static final LootContextParam<BlockEntity> f_81462_ = new LootContextParam<>("block_entity");
    // TOOL
    public static final LootContextParam<ItemStack> f_81463_ = new LootContextParam<>("tool");
}
