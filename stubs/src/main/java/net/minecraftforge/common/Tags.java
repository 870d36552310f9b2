// Plain stand-in of Forge's net.minecraftforge.common.Tags (host class, not Forge's code).
package net.minecraftforge.common;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

public class Tags {
    public static class Items {
        public static final TagKey<Item> GLASS = TagKey.of(new ResourceLocation("forge", "glass"), net.minecraft.world.item.Items.GLASS);

        private Items() {
        }
    }
}
