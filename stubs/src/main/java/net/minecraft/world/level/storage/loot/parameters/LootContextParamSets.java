// Plain stand-in of Minecraft's net.minecraft.world.level.storage.loot.parameters.LootContextParamSets (host class, not the game's code).
package net.minecraft.world.level.storage.loot.parameters;

import net.minecraft.resources.ResourceLocation;

public class LootContextParamSets {
    public static final LootContextParamSet f_81421_ = new LootContextParamSet(new ResourceLocation("minecraft", "block")); // BLOCK
    public static final LootContextParamSet f_81420_ = new LootContextParamSet(new ResourceLocation("minecraft", "generic")); // ALL_PARAMS
}
