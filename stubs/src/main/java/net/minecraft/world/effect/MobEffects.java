// Plain stand-in of Minecraft's net.minecraft.world.effect.MobEffects (host class, not the game's code).
package net.minecraft.world.effect;

import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class MobEffects {
    // MOVEMENT_SLOWDOWN: movement speed -15% per level
    public static final MobEffect f_19597_ = new MobEffect(MobEffectCategory.HARMFUL, 0x5A6C81).named("effect.minecraft.slowness")
            .m_19472_(Attributes.f_22279_, "7107DE5E-7CE8-4030-940E-514C1F160890", -0.15, AttributeModifier.Operation.MULTIPLY_TOTAL);
    // FIRE_RESISTANCE
    public static final MobEffect f_19607_ = new MobEffect(MobEffectCategory.BENEFICIAL, 0xE49A3A).named("effect.minecraft.fire_resistance");

    private MobEffects() {
    }
}
