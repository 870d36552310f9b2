// Plain stand-in of Minecraft's net.minecraft.world.entity.EntitySelector (host class, not the game's code).
package net.minecraft.world.entity;

import java.util.function.Predicate;

import net.minecraft.world.entity.player.Player;

public final class EntitySelector {
    // alive, and not a spectator or creative player
    public static final Predicate<Entity> f_20406_ = e -> e.m_6084_() && !(e instanceof Player p && (p.m_5833_() || p.m_7500_()));

    private EntitySelector() {
    }
}
