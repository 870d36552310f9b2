/*
 * Entry point the loader builds for the "nmcguns" id. The constructor first adds the shared
 * proxy's setup methods as mod-bus listeners and then runs its init, so registration and listener
 * setup happen during construction.
 */
package com.evravan.nmcguns;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(NMCGuns.MOD_ID)
public class NMCGuns {
    public static final String MOD_ID = "nmcguns";

    public static final String NMC_MOD_ID = "nightmarecraft";

    public static final String AG_FIREARM_PERMIT_PROPERTY = "firearm_permit";

    // Directly reference a log4j logger.
    public static final Logger LOGGER = LogManager.getLogger();

    public static CommonProxy gameProxy() {
        return gameProxy;
    }
    
    /**
     * One CommonProxy is shared through gameProxy(); it is created when the class loads, before
     * the constructor asks for it.
     */
    private final static CommonProxy gameProxy = new CommonProxy();
    
    public NMCGuns() {
        var proxy = gameProxy();
        
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        bus.addListener(proxy::commonSetup);
        bus.addListener(proxy::clientSetup);

        // Common Initialization
        proxy.init();
    }
}
