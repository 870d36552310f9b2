// Plain stand-in of Minecraft's net.minecraft.world.damagesource.IndirectEntityDamageSource (host class, not the game's code).
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;

public class IndirectEntityDamageSource extends EntityDamageSource {
    @Nullable
    private final Entity owner;

    public IndirectEntityDamageSource(String msgId, Entity direct, @Nullable Entity owner) {
        super(msgId, direct);
        this.owner = owner;
    }

    @Nullable
    @Override
    public Entity m_7640_() { // getDirectEntity
        return f_19391_;
    }

    /**
     * Death messages name the direct entity here, while the game names the owner.
     */
    @Nullable
    @Override
    public Entity m_7639_() { // getEntity
        return owner;
    }
}
