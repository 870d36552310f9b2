// Plain stand-in of Minecraft's net.minecraft.client.multiplayer.ClientLevel (host class, not the game's code).
package net.minecraft.client.multiplayer;

import javax.annotation.Nullable;

import net.minecraft.world.level.Level;

// The client's level (client side). Given the server level, it sees that level's blocks, block entities and rules.
public class ClientLevel extends Level {
    public ClientLevel(@Nullable Level serverLevel) {
        super(true, serverLevel);
    }
}
