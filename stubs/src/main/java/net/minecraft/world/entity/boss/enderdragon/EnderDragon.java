// Plain stand-in of Minecraft's net.minecraft.world.entity.boss.enderdragon.EnderDragon (host class, not the game's code).
package net.minecraft.world.entity.boss.enderdragon;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.boss.EnderDragonPart;
import net.minecraft.world.level.Level;

public class EnderDragon extends Mob {
    public final EnderDragonPart f_31080_; // head
    public final EnderDragonPart f_31081_; // body

    public EnderDragon(EntityType<? extends EnderDragon> type, Level level) {
        super(type, level);
        this.f_31080_ = new EnderDragonPart(this, "head", 1.0F, 1.0F);
        this.f_31081_ = new EnderDragonPart(this, "body", 5.0F, 3.0F);
        m_21051_(net.minecraft.world.entity.ai.attributes.Attributes.f_22276_).m_22100_(200.0);
        m_21153_(200.0F);
    }

    // Damage through a part: hits other than the head count a quarter (plus one).
    public boolean m_31120_(EnderDragonPart part, DamageSource source, float amount) { // hurt(part, source, amount)
        // No phase handling here, and any damage source counts, unlike the game.
        if (part != f_31080_) {
            amount = amount / 4.0F + Math.min(amount, 1.0F);
        }
        if (amount < 0.01F) {
            return false;
        }
        return super.m_6469_(source, amount);
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) { // hurt
        return m_31120_(f_31081_, source, amount);
    }
}
