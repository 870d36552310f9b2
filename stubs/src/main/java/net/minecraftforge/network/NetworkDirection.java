// Plain stand-in of Forge's net.minecraftforge.network.NetworkDirection (host class, not Forge's code).
package net.minecraftforge.network;

import net.minecraftforge.fml.LogicalSide;

/**
 * Unlike Forge, this stub has no login directions.
 */
public enum NetworkDirection {
    PLAY_TO_SERVER(LogicalSide.CLIENT),
    PLAY_TO_CLIENT(LogicalSide.SERVER);

    private final LogicalSide origin;

    NetworkDirection(LogicalSide origin) {
        this.origin = origin;
    }

    public LogicalSide getReceptionSide() {
        return origin == LogicalSide.CLIENT ? LogicalSide.SERVER : LogicalSide.CLIENT;
    }
}
