// Plain stand-in of Minecraft's net.minecraft.world.entity.monster.Monster (host class, not the game's code).
package net.minecraft.world.entity.monster;

import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

public abstract class Monster extends PathfinderMob {
    protected Monster(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }

    @Override
    public SoundSource m_5720_() { // getSoundSource
        return SoundSource.HOSTILE;
    }
}
