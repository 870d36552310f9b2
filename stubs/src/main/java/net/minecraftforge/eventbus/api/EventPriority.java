// Plain stand-in of Forge's net.minecraftforge.eventbus.api.EventPriority (host class, not Forge's code).
package net.minecraftforge.eventbus.api;

public enum EventPriority {
    HIGHEST, HIGH, NORMAL, LOW, LOWEST
}
