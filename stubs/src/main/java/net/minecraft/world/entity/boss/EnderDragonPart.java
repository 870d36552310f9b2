// Plain stand-in of Minecraft's net.minecraft.world.entity.boss.EnderDragonPart (host class, not the game's code).
package net.minecraft.world.entity.boss;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;

public class EnderDragonPart extends Entity {
    public final EnderDragon f_31010_; // parentMob

    /**
     * Width, height and name are dropped here, while the game's part takes its size and name from
     * them.
     */
    public EnderDragonPart(EnderDragon parent, String name, float width, float height) {
        super(parent.m_6095_(), parent.f_19853_);
        this.f_31010_ = parent;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) { // hurt
        return !m_6673_(source) && f_31010_.m_31120_(this, source, amount);
    }

    @Override
    protected void m_8097_() { // defineSynchedData
    }

    @Override
    protected void m_7378_(CompoundTag tag) { // readAdditionalSaveData
    }

    @Override
    protected void m_7380_(CompoundTag tag) { // addAdditionalSaveData
    }

    @Override
    public Packet<?> m_5654_() { // getAddEntityPacket
        return null;
    }
}
