// Plain stand-in of Forge's net.minecraftforge.client.event.FOVModifierEvent (host class, not Forge's code).
package net.minecraftforge.client.event;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Event;

/**
 * Holds a player and a field of view that listeners may replace; the starting value is not kept
 * apart, unlike Forge's getFov.
 */
public class FOVModifierEvent extends Event {
    private final Player entity;
    private float newfov;

    public FOVModifierEvent(Player entity, float fov) {
        this.entity = entity;
        this.newfov = fov;
    }

    public Player getEntity() {
        return entity;
    }

    public float getNewfov() {
        return newfov;
    }

    public void setNewfov(float newfov) {
        this.newfov = newfov;
    }
}
