// Plain stand-in of Minecraft's net.minecraft.world.damagesource.DamageSource (host class, not the game's code).
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Explosion;

public class DamageSource {
    public static final DamageSource f_19306_ = new DamageSource("lightningBolt"); // LIGHTNING_BOLT
    public static final DamageSource f_19307_ = new DamageSource("onFire").m_19381_().m_19383_(); // ON_FIRE

    public final String f_19326_; // msgId
    private boolean bypassArmor;
    private boolean bypassInvul;
    private boolean isFire;
    private boolean isProjectile;
    private boolean isExplosion;
    private boolean scalesWithDifficulty;
    private boolean isMagic;

    public DamageSource(String msgId) {
        this.f_19326_ = msgId;
    }

    public static DamageSource m_19344_(Player player) { // playerAttack
        return new EntityDamageSource("player", player);
    }

    public static DamageSource m_19340_(@Nullable Explosion explosion) { // explosion(Explosion)
        return m_19373_(explosion != null ? explosion.m_46079_() : null);
    }

    public static DamageSource m_19373_(@Nullable LivingEntity source) { // explosion(LivingEntity)
        return source != null ? new EntityDamageSource("explosion.player", source).m_19375_().m_19386_()
                : new DamageSource("explosion").m_19375_().m_19386_();
    }

    @Nullable
    public Entity m_7640_() { // getDirectEntity
        return m_7639_();
    }

    @Nullable
    public Entity m_7639_() { // getEntity
        return null;
    }

    /**
     * Ignores the dying entity's kill credit, while the game names the credited killer under a
     * ".player" key when there is one.
     */
    public Component m_6157_(LivingEntity dying) { // getLocalizedDeathMessage
        return new TranslatableComponent("death.attack." + f_19326_, dying.m_5446_());
    }

    public DamageSource m_19366_() { // setProjectile
        isProjectile = true;
        return this;
    }

    public DamageSource m_19375_() { // setScalesWithDifficulty
        scalesWithDifficulty = true;
        return this;
    }

    public DamageSource m_19386_() { // setExplosion
        isExplosion = true;
        return this;
    }

    protected DamageSource m_19381_() { // bypassArmor
        bypassArmor = true;
        return this;
    }

    protected DamageSource m_19383_() { // setIsFire
        isFire = true;
        return this;
    }

    /**
     * Always false in this stub, since nothing here sets the flag.
     */
    public boolean m_19378_() { // isBypassInvul
        return bypassInvul;
    }

    public boolean m_19384_() { // isFire
        return isFire;
    }

    @Override
    public String toString() {
        return "DamageSource (" + f_19326_ + ")";
    }
}
