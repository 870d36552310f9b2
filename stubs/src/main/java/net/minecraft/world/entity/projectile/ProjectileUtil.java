// Plain stand-in of Minecraft's net.minecraft.world.entity.projectile.ProjectileUtil (host class, not the game's code).
package net.minecraft.world.entity.projectile;

import java.util.Optional;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public final class ProjectileUtil {
    private ProjectileUtil() {
    }

    // The nearest entity (other than the projectile) in the box whose slightly grown bounding box
    // the segment from..to crosses; null when none.
    @Nullable
    public static EntityHitResult m_37304_(Level level, Entity projectile, Vec3 from, Vec3 to, AABB box, Predicate<Entity> filter) { // getEntityHitResult
        double best = Double.MAX_VALUE;
        Entity hit = null;
        Vec3 hitPos = null;
        for (Entity entity : level.m_6249_(projectile, box, filter)) {
            AABB grown = entity.m_142469_().m_82400_(0.3);
            Optional<Vec3> clip = grown.m_82371_(from, to);
            if (clip.isPresent()) {
                double d = from.m_82557_(clip.get());
                if (d < best) {
                    best = d;
                    hit = entity;
                    hitPos = clip.get();
                }
            }
        }
        return hit == null ? null : new EntityHitResult(hit, hitPos);
    }
}
