// Plain stand-in of Minecraft's net.minecraft.client.gui.screens.inventory.MenuAccess (host class, not the game's code).
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.world.inventory.AbstractContainerMenu;

public interface MenuAccess<T extends AbstractContainerMenu> {
    // getMenu
    T m_6262_();
}
