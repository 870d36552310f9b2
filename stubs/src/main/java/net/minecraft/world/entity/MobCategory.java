// Plain stand-in of Minecraft's net.minecraft.world.entity.MobCategory (host class, not the game's code).
package net.minecraft.world.entity;

public enum MobCategory {
    MONSTER, CREATURE, AMBIENT, UNDERGROUND_WATER_CREATURE, WATER_CREATURE, WATER_AMBIENT, MISC
}
