// Plain stand-in of Minecraft's net.minecraft.world.damagesource.EntityDamageSource (host class, not the game's code).
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class EntityDamageSource extends DamageSource {
    @Nullable
    protected final Entity f_19391_; // entity

    public EntityDamageSource(String msgId, @Nullable Entity entity) {
        super(msgId);
        this.f_19391_ = entity;
    }

    @Nullable
    @Override
    public Entity m_7639_() { // getEntity
        return f_19391_;
    }

    /**
     * Unlike the game, this never gives the ".item" message that names a renamed held item.
     */
    @Override
    public Component m_6157_(LivingEntity dying) { // getLocalizedDeathMessage
        if (f_19391_ == null) {
            return super.m_6157_(dying);
        }
        return new TranslatableComponent("death.attack." + f_19326_, dying.m_5446_(), f_19391_.m_5446_());
    }
}
