// Plain stand-in of Minecraft's net.minecraft.world.entity.monster.Zombie (host class, not the game's code).
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.level.Level;

public class Zombie extends Monster {
    public Zombie(EntityType<? extends Zombie> type, Level level) {
        super(type, level);
    }

    public Zombie(Level level) {
        this(EntityType.f_20501_, level);
    }

    /**
     * This is always 1.74 here, while the game's zombie gives babies 0.93.
     */
    @Override
    protected float m_6380_(Pose pose, EntityDimensions size) { // getEyeHeight
        return 1.74F;
    }
}
