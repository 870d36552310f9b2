// Plain stand-in of Forge's net.minecraftforge.items.CapabilityItemHandler (host class, not Forge's code).
package net.minecraftforge.items;

import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;

public class CapabilityItemHandler {
    public static final Capability<IItemHandler> ITEM_HANDLER_CAPABILITY = CapabilityManager.get(new CapabilityToken<>() { });

    /**
     * Empty here; Forge registers IItemHandler.
     */
    public static void register() {
    }
}
