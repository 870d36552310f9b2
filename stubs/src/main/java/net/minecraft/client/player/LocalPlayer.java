// Plain stand-in of Minecraft's net.minecraft.client.player.LocalPlayer (host class, not the game's code).
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;

// The client's own player.
public class LocalPlayer extends AbstractClientPlayer {
    protected final Minecraft minecraft;

    public LocalPlayer(Minecraft minecraft, ClientLevel level) {
        super(level);
        this.minecraft = minecraft;
    }
}
