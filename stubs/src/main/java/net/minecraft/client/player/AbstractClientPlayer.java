// Plain stand-in of Minecraft's net.minecraft.client.player.AbstractClientPlayer (host class, not the game's code).
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.event.FOVModifierEvent;
import net.minecraftforge.common.MinecraftForge;

public abstract class AbstractClientPlayer extends Player {
    public final ClientLevel clientLevel;

    public AbstractClientPlayer(ClientLevel level) {
        super(level);
        this.clientLevel = level;
    }

    // the field of view modifier: 1.0, then what FOVModifierEvent listeners make of it
    public float getFieldOfViewModifier() {
        FOVModifierEvent event = new FOVModifierEvent(this, 1.0F);
        MinecraftForge.EVENT_BUS.post(event);
        return event.getNewfov();
    }
}
