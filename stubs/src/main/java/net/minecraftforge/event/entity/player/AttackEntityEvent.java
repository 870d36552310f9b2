// Plain stand-in of Forge's net.minecraftforge.event.entity.player.AttackEntityEvent (host class, not Forge's code).
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Cancelable;

// Fired when a player attacks an entity; cancelled: the attack does nothing.
@Cancelable
public class AttackEntityEvent extends PlayerEvent {
    /**
     * The target is ignored; Forge keeps getTarget.
     */
    public AttackEntityEvent(Player player, Entity target) {
        super(player);
    }
}
