// Plain stand-in of Forge's net.minecraftforge.client.IItemRenderProperties (host class, not Forge's code).
package net.minecraftforge.client;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;

// What an item tells the client about drawing it (Item.initializeClient hands one over).
public interface IItemRenderProperties {
    IItemRenderProperties DUMMY = new IItemRenderProperties() {
    };

    // the renderer for items whose model is a custom renderer; null: none
    default BlockEntityWithoutLevelRenderer getItemStackRenderer() {
        // Forge returns the game's item renderer instead.
        return null;
    }
}
