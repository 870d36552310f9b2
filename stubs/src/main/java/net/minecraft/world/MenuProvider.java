// Plain stand-in of Minecraft's net.minecraft.world.MenuProvider (host class, not the game's code).
package net.minecraft.world;

import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.MenuConstructor;

public interface MenuProvider extends MenuConstructor {
    Component m_5446_(); // getDisplayName
}
