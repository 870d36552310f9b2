// Plain stand-in of Forge's net.minecraftforge.event.entity.EntityJoinWorldEvent (host class, not Forge's code).
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.Cancelable;

// Fired when an entity is added to a level; cancelled: it is not added.
@Cancelable
public class EntityJoinWorldEvent extends EntityEvent {
    /**
     * The level is ignored; Forge keeps it.
     */
    public EntityJoinWorldEvent(Entity entity, Level world) {
        super(entity);
    }
}
