// Plain stand-in of Minecraft's net.minecraft.server.level.ServerPlayerGameMode (host class, not the game's code).
package net.minecraft.server.level;

import net.minecraft.world.level.GameType;

public class ServerPlayerGameMode {
    protected final ServerPlayer f_9245_; // player
    private GameType gameType = GameType.SURVIVAL;

    public ServerPlayerGameMode(ServerPlayer player) {
        this.f_9245_ = player;
    }

    public GameType m_9290_() { // getGameModeForPlayer
        return gameType;
    }

    // Sets the mode and the matching abilities (creative: instabuild, invulnerable).
    public boolean m_143473_(GameType type) { // changeGameModeForPlayer
        if (type == gameType) {
            return false;
        }
        gameType = type;
        boolean creative = type == GameType.CREATIVE;
        f_9245_.m_150110_().f_35937_ = creative;
        f_9245_.m_150110_().f_35934_ = creative || type == GameType.SPECTATOR;
        f_9245_.m_150110_().f_35938_ = type != GameType.ADVENTURE && type != GameType.SPECTATOR;
        // No abilities update is sent, unlike the game.
        return true;
    }

}
