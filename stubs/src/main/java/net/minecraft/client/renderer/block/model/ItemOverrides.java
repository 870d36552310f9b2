// Plain stand-in of Minecraft's net.minecraft.client.renderer.block.model.ItemOverrides (host class, not the game's code).
package net.minecraft.client.renderer.block.model;

import javax.annotation.Nullable;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

// Picks the model for a stack; the plain one keeps the model it is given.
public class ItemOverrides {
    public static final ItemOverrides f_111734_ = new ItemOverrides(); // EMPTY

    public ItemOverrides() {
    }

    // resolve
    @Nullable
    public BakedModel m_173464_(BakedModel model, ItemStack stack, @Nullable ClientLevel level,
            @Nullable LivingEntity entity, int seed) {
        // Every instance keeps the model; Minecraft's, built from overrides, picks by predicates.
        return model;
    }
}
