// Plain stand-in of Forge's net.minecraftforge.event.ForgeEventFactory (host class, not Forge's code).
package net.minecraftforge.event;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.ExplosionEvent;

public class ForgeEventFactory {
    private ForgeEventFactory() {
    }

    /** Fires ExplosionEvent.Start; true when a listener cancelled the explosion. */
    public static boolean onExplosionStart(Level world, Explosion explosion) {
        boolean cancelled = MinecraftForge.EVENT_BUS.post(new ExplosionEvent.Start(world, explosion));
        if (!cancelled) {
            // Forge's method only posts the event; this record is added here.
            world.recordExplosion(explosion);
        }
        return cancelled;
    }

    /** Fires ExplosionEvent.Detonate with the explosion's block list and the given (mutable) entity list. */
    public static void onExplosionDetonate(Level world, Explosion explosion, List<Entity> list, double diameter) {
        MinecraftForge.EVENT_BUS.post(new ExplosionEvent.Detonate(world, explosion, list));
    }

    /** Whether the entity may change the world: the level's mob griefing rule. */
    public static boolean getMobGriefingEvent(Level level, @Nullable Entity entity) {
        // Forge posts EntityMobGriefingEvent before falling back to this rule.
        return level.m_46469_().m_46207_(GameRules.f_46132_);
    }
}
