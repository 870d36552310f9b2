// Plain stand-in of Minecraft's net.minecraft.world.effect.MobEffectCategory (host class, not the game's code).
package net.minecraft.world.effect;

public enum MobEffectCategory {
    BENEFICIAL, HARMFUL, NEUTRAL
}
