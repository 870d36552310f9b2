// Plain stand-in of Minecraft's net.minecraft.world.entity.player.Abilities (host class, not the game's code).
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean f_35934_; // invulnerable
    public boolean f_35937_; // instabuild (creative)
    public boolean f_35938_ = true; // mayBuild
}
