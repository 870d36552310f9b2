// Plain stand-in of Forge's net.minecraftforge.api.distmarker.Dist (host class, not Forge's code).
package net.minecraftforge.api.distmarker;

public enum Dist {
    CLIENT, DEDICATED_SERVER;

    public boolean isClient() {
        return this == CLIENT;
    }
}
