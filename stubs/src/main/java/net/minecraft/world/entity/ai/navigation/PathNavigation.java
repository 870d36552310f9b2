// Plain stand-in of Minecraft's net.minecraft.world.entity.ai.navigation.PathNavigation (host class, not the game's code).
package net.minecraft.world.entity.ai.navigation;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

// Plain: no path finding; a requested move keeps its goal (the "path") until done or stopped.
public abstract class PathNavigation {
    protected final Mob f_26494_; // mob
    @Nullable
    protected Object path;
    @Nullable
    protected Entity targetEntity;
    protected double speedModifier;

    public PathNavigation(Mob mob, Level level) {
        this.f_26494_ = mob;
    }

    @Nullable
    public Object m_26570_() { // getPath
        return path;
    }

    /**
     * Always true here; the game returns false when no path is found.
     */
    public boolean m_5624_(Entity entity, double speed) { // moveTo(Entity, speed)
        this.targetEntity = entity;
        this.speedModifier = speed;
        this.path = entity;
        return true;
    }

    public void m_26573_() { // stop
        path = null;
        targetEntity = null;
    }

    public void m_7638_() { // tick
        if (targetEntity != null) {
            if (!targetEntity.m_6084_()) {
                m_26573_();
            } else {
                f_26494_.m_21566_().m_6849_(targetEntity.m_20185_(), targetEntity.m_20186_(), targetEntity.m_20189_(), speedModifier);
            }
        }
    }
}
