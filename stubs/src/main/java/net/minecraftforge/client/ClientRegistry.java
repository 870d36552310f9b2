// Plain stand-in of Forge's net.minecraftforge.client.ClientRegistry (host class, not Forge's code).
package net.minecraftforge.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;

// Key mappings registered by mods: kept in a list and added to the options' key mappings.
public class ClientRegistry {
    private static final List<KeyMapping> KEY_BINDINGS = new ArrayList<>();

    private ClientRegistry() {
    }

    public static synchronized void registerKeyBinding(KeyMapping key) {
        KEY_BINDINGS.add(key);
        Minecraft.m_91087_().f_91066_.addKeyMapping(key);
    }

    public static synchronized List<KeyMapping> getKeyBindings() {
        return new ArrayList<>(KEY_BINDINGS);
    }
}
