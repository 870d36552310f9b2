// Plain stand-in of Minecraft's net.minecraft.world.level.storage.loot.LootContext (host class, not the game's code).
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;

/** The parameters are kept; loot tables are not evaluated by this stand-in (blocks drop themselves). */
public class LootContext {
    private final ServerLevel level;
    private final Random random;
    private final Map<LootContextParam<?>, Object> params;

    private LootContext(ServerLevel level, Random random, Map<LootContextParam<?>, Object> params) {
        this.level = level;
        this.random = random;
        this.params = Map.copyOf(params);
    }

    public static class Builder {
        private final ServerLevel level;
        private final Map<LootContextParam<?>, Object> params = new HashMap<>();
        private Random random;

        public Builder(ServerLevel level) {
            this.level = level;
        }

        // withRandom
        public Builder m_78977_(Random random) {
            this.random = random;
            return this;
        }

        // withParameter
        public <T> Builder m_78972_(LootContextParam<T> param, T value) {
            params.put(param, value);
            return this;
        }

        // withOptionalParameter
        public <T> Builder m_78984_(LootContextParam<T> param, @Nullable T value) {
            if (value == null) {
                params.remove(param);
            } else {
                params.put(param, value);
            }
            return this;
        }

        /** Internal: the context with the parameters set so far. */
        public LootContext build() {
            return new LootContext(level, random == null ? new Random() : random, params);
        }
    }
}
