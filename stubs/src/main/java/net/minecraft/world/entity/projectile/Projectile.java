// Plain stand-in of Minecraft's net.minecraft.world.entity.projectile.Projectile (host class, not the game's code).
package net.minecraft.world.entity.projectile;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

/**
 * In this stub, unlike Minecraft, onHit ignores entity hits instead of calling onHitEntity, and
 * getOwner returns only the cached owner without looking it up again by its saved UUID.
 */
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

    protected void m_6532_(HitResult hit) { // onHit
        if (hit.m_6662_() == HitResult.Type.BLOCK) {
            m_8060_((BlockHitResult) hit);
        }
    }

    // onHitBlock: the block's onProjectileHit
    protected void m_8060_(BlockHitResult hit) {
        BlockState state = f_19853_.m_8055_(hit.m_82425_());
        state.m_60669_(f_19853_, state, hit, this);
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
