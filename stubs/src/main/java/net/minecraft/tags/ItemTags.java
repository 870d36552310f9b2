// Plain stand-in of Minecraft's net.minecraft.tags.ItemTags (host class, not the game's code).
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public final class ItemTags {
    public static final TagKey<Item> f_13168_ = TagKey.of(new ResourceLocation("minecraft", "planks"), Items.OAK_PLANKS); // PLANKS

    private ItemTags() {
    }
}
