// Plain stand-in of Minecraft's net.minecraft.world.level.ItemLike (host class, not the game's code).
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

public interface ItemLike {
    // asItem
    Item m_5456_();
}
