/*
 * Registers client renderers for the mod's entities and block entities. Both rocket entities use
 * RocketRenderer, each drawing a stack of its own rocket item. Both bomb entities use
 * FallingBombRenderer. The three block entities each get their own renderer class.
 */
package com.evravan.nmcguns.events;

import com.evravan.nmcguns.client.EMPBlockRenderer;
import com.evravan.nmcguns.client.FallingBombRenderer;
import com.evravan.nmcguns.client.NeutronBombRenderer;
import com.evravan.nmcguns.client.ProxyMineBlockRenderer;
import com.evravan.nmcguns.init.ModEntityTypes;
import com.evravan.nmcguns.init.ModItems;
import com.evravan.nmcguns.init.ModTileEntities;
import com.evravan.nmcguns.items.firearms.renderer.projectiles.RocketRenderer;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class ClientModEventHandler {
    @SubscribeEvent
    public static void registerEntityRenders(EntityRenderersEvent.RegisterRenderers event) {
        // The last argument is a callback that receives the matrix stack and does nothing. A new
        // ItemStack is built each time this factory creates a renderer.
        event.registerEntityRenderer(ModEntityTypes.FGM_148_JAVELIN_ROCKET.get(), manager -> new RocketRenderer(manager, new ItemStack(ModItems.FGM_148_JAVELIN_ROCKET.get()), (matrixStack) -> {
        }));
        event.registerEntityRenderer(ModEntityTypes.RPG_7_ROCKET.get(), manager -> new RocketRenderer(manager, new ItemStack(ModItems.RPG_7_ROCKET.get()), (matrixStack) -> {
        }));
        // The two bomb entity types share one renderer, built through its constructor reference.
        event.registerEntityRenderer(ModEntityTypes.EXTRA_POTENT_TNT.get(), FallingBombRenderer::new);
        event.registerEntityRenderer(ModEntityTypes.GRAVE_ROBBER_TNT.get(), FallingBombRenderer::new);
        // Block entity renderers are registered by tile entity type, each with its own renderer
        // constructor.
        event.registerBlockEntityRenderer(ModTileEntities.NEUTRON_BOMB.get(), NeutronBombRenderer::new);
        event.registerBlockEntityRenderer(ModTileEntities.EMP_BLOCK.get(), EMPBlockRenderer::new);
        event.registerBlockEntityRenderer(ModTileEntities.PROXY_MINE.get(), ProxyMineBlockRenderer::new);
    }
}
