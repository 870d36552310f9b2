// Plain stand-in of Minecraft's net.minecraft.world.level.storage.loot.parameters.LootContextParamSets (host class, not the game's code).
package net.minecraft.world.level.storage.loot.parameters;

import net.minecraft.resources.ResourceLocation;

public class LootContextParamSets {
    public static final LootContextParamSet f_81410_ = new LootContextParamSet(new ResourceLocation("minecraft", "empty")); // EMPTY
    public static final LootContextParamSet f_81421_ = new LootContextParamSet(new ResourceLocation("minecraft", "block")); // BLOCK
    public static final LootContextParamSet f_81420_ = new LootContextParamSet(new ResourceLocation("minecraft", "generic")); // ALL_PARAMS

    public static final LootContextParamSet EMPTY = f_81410_;
    public static final LootContextParamSet BLOCK = f_81421_;
    public static final LootContextParamSet ALL_PARAMS = f_81420_;
}
