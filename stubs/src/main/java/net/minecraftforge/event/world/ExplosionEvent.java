// Plain stand-in of Forge's net.minecraftforge.event.world.ExplosionEvent (host class, not Forge's code).
package net.minecraftforge.event.world;

import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

public class ExplosionEvent extends Event {
    private final Explosion explosion;

    /**
     * Unlike Forge, world is dropped.
     */
    public ExplosionEvent(Level world, Explosion explosion) {
        this.explosion = explosion;
    }

    public Explosion getExplosion() {
        return explosion;
    }

    /** Before the explosion does anything; cancelled: nothing happens. */
    @Cancelable
    public static class Start extends ExplosionEvent {
        public Start(Level world, Explosion explosion) {
            super(world, explosion);
        }
    }

    /** After the blocks and entities were gathered. */
    public static class Detonate extends ExplosionEvent {
        /**
         * Unlike Forge, entityList is dropped.
         */
        public Detonate(Level world, Explosion explosion, List<Entity> entityList) {
            super(world, explosion);
        }
    }
}
