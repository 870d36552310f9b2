/*
 * Wires the mod into loading. init hands each content registry to the mod event bus and subscribes
 * handler classes to the mod bus and the Forge bus. It adds the client-only renderers, overlays
 * and client config only when FMLEnvironment.dist is CLIENT. This class does not subscribe
 * commonSetup and clientSetup itself. NMCGuns adds them as mod-bus listeners before calling init,
 * so they run later, on their setup events, after the registries are already attached.
 */
package com.evravan.nmcguns;

import com.evravan.nmcguns.config.ClientConfig;
import com.evravan.nmcguns.config.ModSettings;
import com.evravan.nmcguns.datagen.CommonDataGenerators;
import com.evravan.nmcguns.events.ClientModEventHandler;
import com.evravan.nmcguns.events.ModEventHandler;
import com.evravan.nmcguns.init.ModBlocks;
import com.evravan.nmcguns.init.ModEntityTypes;
import com.evravan.nmcguns.init.ModItems;
import com.evravan.nmcguns.init.ModTileEntities;
import com.evravan.nmcguns.items.firearms.event.GUIOverlays;
import com.evravan.nmcguns.items.firearms.event.GunClientInteractions;
import com.evravan.nmcguns.items.firearms.event.GunCommonInteractions;
import com.evravan.nmcguns.items.firearms.event.HandRenderer;
import com.evravan.nmcguns.items.firearms.event.MiscRenderings;
import com.evravan.nmcguns.items.firearms.misc.Sounds;
import com.evravan.nmcguns.items.firearms.renderer.guns.ModelRenderer;
import com.evravan.nmcguns.network.PacketHandler;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

public class CommonProxy {

    /**
     * Called from the NMCGuns constructor, which is where FMLJavaModLoadingContext supplies this
     * mod's event bus; both buses are fetched once and reused for every registration below.
     */
    public void init() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        IEventBus forgeEventBus = MinecraftForge.EVENT_BUS;

        // Register mod content
        Sounds.SOUNDS.register(modEventBus);
        ModBlocks.BLOCKS.register(modEventBus);
        ModItems.ITEMS.register(modEventBus);
        ModTileEntities.TILE_ENTITY_TYPES.register(modEventBus);
        ModEntityTypes.ENTITY_TYPES.register(modEventBus);
        GunCommonInteractions.CONTAINER_TYPES.register(modEventBus);
        
        // Register Event Listeners
        modEventBus.register(CommonDataGenerators.class);    
        modEventBus.register(ModEventHandler.class);
        forgeEventBus.register(GunCommonInteractions.class);

        // Register Client Events
        if(FMLEnvironment.dist == Dist.CLIENT) {
            forgeEventBus.register(GunClientInteractions.class);
            forgeEventBus.register(HandRenderer.class);
            forgeEventBus.register(MiscRenderings.class);
            
            forgeEventBus.register(GUIOverlays.class);
            modEventBus.register(ClientModEventHandler.class);
            modEventBus.register(ModelRenderer.class);

            ClientConfig.register(ModLoadingContext.get());
        }
    }
    
    /**
     * Runs on the mod bus when common setup fires, after init has already attached all registries;
     * network messages are registered here.
     */
    protected void commonSetup(final FMLCommonSetupEvent event) {
        PacketHandler.registerMessages();
    }

    /**
     * Runs only when the client setup event fires; it prepares the same client classes that init
     * subscribed to the buses on a client.
     */
    protected void clientSetup(final FMLClientSetupEvent event) {
        ModSettings.register();
        ModelRenderer.setModels();
        MiscRenderings.registerScreens();
        GunClientInteractions.onClientSetup();
    }
}
