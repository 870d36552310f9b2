// Plain stand-in of Minecraft's net.minecraft.world.entity.projectile.Projectile (host class, not the game's code).
package net.minecraft.world.entity.projectile;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public abstract class Projectile extends Entity {
    @Nullable
    private UUID ownerUUID;
    @Nullable
    private Entity cachedOwner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    public void m_5602_(@Nullable Entity owner) { // setOwner
        this.cachedOwner = owner;
        this.ownerUUID = owner == null ? null : owner.m_142081_();
    }

    @Nullable
    public Entity m_37282_() { // getOwner
        return cachedOwner;
    }

    // Launches along a direction at a speed (no inaccuracy in the stand-in).
    public void m_6686_(double x, double y, double z, float speed, float inaccuracy) { // shoot
        double len = Math.sqrt(x * x + y * y + z * z);
        if (len == 0) {
            return;
        }
        m_20334_(x / len * speed, y / len * speed, z / len * speed);
    }

    @Override
    protected void m_7380_(CompoundTag tag) { // addAdditionalSaveData
        if (ownerUUID != null) {
            tag.m_128362_("Owner", ownerUUID);
        }
    }

    @Override
    protected void m_7378_(CompoundTag tag) { // readAdditionalSaveData
        if (tag.m_128441_("Owner")) {
            ownerUUID = tag.m_128342_("Owner");
        }
    }
}
