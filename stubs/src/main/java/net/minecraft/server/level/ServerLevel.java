// Plain stand-in of Minecraft's net.minecraft.server.level.ServerLevel (host class, not the game's code).
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.LogicalSide;

/** The server side's level: owns the game. Its tick fires Forge's server and world tick events around the level tick. */
public class ServerLevel extends Level {
    public ServerLevel() {
        super(false);
    }

    // sendParticles: nothing is drawn
    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        // Returns count here; the game sends to nearby players and returns how many it reached.
        return count;
    }

    // getEntity(UUID)
    @Nullable
    public Entity m_8791_(UUID uuid) {
        return entityByUUID(uuid);
    }

    // players
    @Override
    public List<ServerPlayer> m_6907_() {
        List<ServerPlayer> list = new ArrayList<>();
        for (Entity e : getAllEntities()) {
            if (e instanceof ServerPlayer p) list.add(p);
        }
        return list;
    }

    /** One server tick: ServerTickEvent and WorldTickEvent START, the level tick (players tick with the entities, which fires their PlayerTickEvents and inventory ticks), then END. */
    @Override
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.WorldTickEvent(LogicalSide.SERVER, TickEvent.Phase.START, this));
        super.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.WorldTickEvent(LogicalSide.SERVER, TickEvent.Phase.END, this));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
    }
}
