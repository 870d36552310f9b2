// Plain stand-in of Forge's net.minecraftforge.fml.LogicalSide (host class, not Forge's code).
package net.minecraftforge.fml;

public enum LogicalSide {
    CLIENT, SERVER;

    public boolean isClient() {
        return this == CLIENT;
    }
}
