// Plain stand-in of Minecraft's net.minecraft.server.level.ServerPlayer (host class, not the game's code).
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.GameType;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class ServerPlayer extends Player {
    public ServerGamePacketListenerImpl f_8906_; // connection
    public final ServerPlayerGameMode f_8941_; // gameMode

    public ServerPlayer(ServerLevel level) {
        super(level);
        this.f_8906_ = new ServerGamePacketListenerImpl(this);
        this.f_8941_ = new ServerPlayerGameMode(this);
    }

    public ServerPlayer(ServerLevel level, BlockPos pos, float yRot) {
        this(level);
        m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, yRot, 0.0F);
    }

    public ServerLevel m_9236_() { // getLevel
        return (ServerLevel) f_19853_;
    }

    public boolean m_143403_(GameType type) { // setGameMode
        return f_8941_.m_143473_(type);
    }

    @Override
    public boolean m_5833_() { // isSpectator
        return f_8941_.m_9290_() == GameType.SPECTATOR;
    }

    @Override
    public boolean m_7500_() { // isCreative
        return f_8941_.m_9290_() == GameType.CREATIVE || super.m_7500_();
    }

    // Takes over what the old player keeps (everything when returning from the End, else the
    // inventory only with keepInventory), then fires Forge's PlayerEvent.Clone.
    public void m_9015_(ServerPlayer that, boolean keepEverything) { // restoreFrom
        if (keepEverything || f_19853_.m_46469_().m_46207_(GameRules.f_46133_)) {
            m_150109_().m_36006_(that.m_150109_());
        }
        if (keepEverything) {
            // Only health carries over here; the game also copies food, experience and more.
            m_21153_(that.m_21223_());
        }
        m_143403_(that.f_8941_.m_9290_());
        f_8906_ = that.f_8906_;
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(this, that, !keepEverything));
    }

    // Internal (the server's player list does this): a new player replaces this one in its level,
    // Clone and PlayerRespawnEvent fire; returns the new player.
    public ServerPlayer respawn(boolean keepEverything) {
        ServerLevel level = m_9236_();
        ServerPlayer fresh = new ServerPlayer(level);
        fresh.m_20084_(m_142081_());
        fresh.setPlayerName(getPlayerName());
        fresh.m_7678_(m_20185_(), m_20186_(), m_20189_(), m_146908_(), m_146909_());
        m_142687_(Entity.RemovalReason.DISCARDED);
        level.removeEntity(this);
        fresh.m_9015_(this, keepEverything);
        level.m_7967_(fresh);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(fresh, keepEverything));
        return fresh;
    }
}
