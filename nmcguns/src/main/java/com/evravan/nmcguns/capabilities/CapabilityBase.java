package com.evravan.nmcguns.capabilities;

import net.minecraft.server.level.ServerPlayer;

/**
 * Base for capabilities whose data is synced to the client.
 */
public interface CapabilityBase {
    /**
     * Updates the client's instance of the capability by sending this information to the given player.
     */
    void sendDataToClient(ServerPlayer player);
}
