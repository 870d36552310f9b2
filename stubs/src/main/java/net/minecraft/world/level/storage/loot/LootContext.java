// Plain stand-in of Minecraft's net.minecraft.world.level.storage.loot.LootContext (host class, not the game's code).
package net.minecraft.world.level.storage.loot;

import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;

/** Loot tables are not evaluated by this stand-in (blocks drop themselves), so the parameters are not kept. */
public class LootContext {
    public static class Builder {
        public Builder(ServerLevel level) {
        }

        // withRandom
        public Builder m_78977_(Random random) {
            return this;
        }

        // withParameter
        public <T> Builder m_78972_(LootContextParam<T> param, T value) {
            return this;
        }

        // withOptionalParameter
        public <T> Builder m_78984_(LootContextParam<T> param, @Nullable T value) {
            return this;
        }
    }
}
