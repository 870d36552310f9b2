// Plain stand-in of Forge's net.minecraftforge.fml.loading.FMLEnvironment (host class, not Forge's code).
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
    /** The physical side; the launcher sets it (client by default). */
    public static Dist dist = Dist.CLIENT;

    private FMLEnvironment() {
    }
}
