/*
 * Builds the damage source for a firearm hit and keeps the gun that fired, so the death message
 * can name it. The static factory fixes the type id to "gun", and the message override fills the
 * "death.attack.gun" translation with victim, shooter and the gun's colored name.
 */
package com.evravan.nmcguns.damage_sources;

import com.evravan.nmcguns.items.firearms.gun.FirearmItem;

import javax.annotation.Nullable;

import net.minecraft.network.chat.BaseComponent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.world.damagesource.IndirectEntityDamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class GunDamageSource extends IndirectEntityDamageSource {
    private final FirearmItem gun;

    public GunDamageSource(String damageTypeIn, Entity source, FirearmItem gunUsed) {
        // The superclass receives null for its second entity, and both overrides below return
        // f_19391_ instead, so both accessors give the same entity.
        super(damageTypeIn, source, null);
        this.gun = gunUsed;
    }

    @Nullable
    @Override
    public Entity m_7640_() {
        return this.f_19391_;
    }

    @Nullable
    @Override
    public Entity m_7639_() {
        return this.f_19391_;
    }

    @Override
    public Component m_6157_(LivingEntity entityLivingBaseIn) {
        // Arguments follow the translation's %1$s, %2$s and %3$s order: victim, shooter, then the
        // name of a fresh stack of the gun restyled in the gun's text color.
        return new TranslatableComponent("death.attack.gun", entityLivingBaseIn.m_5446_(), this.f_19391_.m_5446_(), ((BaseComponent) this.gun.m_7626_(new ItemStack(this.gun))).m_6270_(Style.f_131099_.m_131140_(gun.getTextColor().getColor())));
    }

    /**
     * The type id "gun" here must match the "death.attack.gun" translation key used in m_6157_
     * above, or the death message has no text.
     */
    public static GunDamageSource causeGunDamage(Entity source, FirearmItem gun) {
        return new GunDamageSource("gun", source, gun);
    }
}
