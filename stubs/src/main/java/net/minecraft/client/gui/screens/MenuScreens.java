// Plain stand-in of Minecraft's net.minecraft.client.gui.screens.MenuScreens (host class, not the game's code).
package net.minecraft.client.gui.screens;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

// Screen factories by menu type; openScreen builds the screen for a menu the client opened and shows it.
public class MenuScreens {
    private static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new HashMap<>();

    private MenuScreens() {
    }

    // register
    public static <M extends AbstractContainerMenu, U extends Screen> void m_96206_(MenuType<? extends M> type,
            ScreenConstructor<M, U> factory) {
        synchronized (SCREENS) {
            if (SCREENS.containsKey(type)) {
                throw new IllegalStateException("Duplicate attempt to register a screen for " + type);
            }
            SCREENS.put(type, factory);
        }
    }

    @SuppressWarnings("unchecked")
    public static <M extends AbstractContainerMenu> ScreenConstructor<M, ?> getScreenFactory(MenuType<?> type) {
        synchronized (SCREENS) {
            return (ScreenConstructor<M, ?>) SCREENS.get(type);
        }
    }

    // creates the screen registered for the menu's type, with the local player's inventory, and opens it
    public static <M extends AbstractContainerMenu> Screen openScreen(MenuType<?> type, M menu, Component title) {
        ScreenConstructor<M, ?> factory = getScreenFactory(type);
        if (factory == null) {
            // Returns null with no warning here; the game logs one for a menu type with no
            // registered screen.
            return null;
        }
        Minecraft mc = Minecraft.m_91087_();
        Inventory inventory = mc.f_91074_.m_150109_();
        Screen screen = factory.m_96214_(menu, inventory, title);
        mc.f_91074_.f_36096_ = menu;
        mc.m_91152_(screen);
        return screen;
    }

    public interface ScreenConstructor<T extends AbstractContainerMenu, U extends Screen> {
        // create
        U m_96214_(T menu, Inventory inventory, Component title);
    }
}
