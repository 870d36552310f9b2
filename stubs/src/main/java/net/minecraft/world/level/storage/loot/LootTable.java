// Plain stand-in of Minecraft's net.minecraft.world.level.storage.loot.LootTable (host class, not the game's code).
package net.minecraft.world.level.storage.loot;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;

/**
 * Validation only reports pools without item entries, naming each pools[i] inside the message
 * instead of entering a child context as Minecraft does.
 */
public class LootTable {
    private final LootContextParamSet paramSet;
    private final List<LootPool> pools;

    LootTable(LootContextParamSet paramSet, List<LootPool> pools) {
        this.paramSet = paramSet;
        this.pools = pools;
    }

    public static LootTable.Builder m_79147_() { // lootTable
        return new Builder();
    }

    public LootContextParamSet m_79122_() { // getParamSet
        return paramSet;
    }

    public void m_79136_(ValidationContext context) { // validate
        for (int i = 0; i < pools.size(); i++) {
            if (pools.get(i).getItems().isEmpty()) {
                context.m_79357_("pools[" + i + "]: no entries");
            }
        }
    }

    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("type", paramSet.getId().toString());
        if (!pools.isEmpty()) {
            JsonArray array = new JsonArray();
            pools.forEach(p -> array.add(p.toJson()));
            json.add("pools", array);
        }
        return json;
    }

    public static class Builder {
        private final List<LootPool> pools = new ArrayList<>();
        private LootContextParamSet paramSet = LootContextParamSets.f_81420_;

        public LootTable.Builder m_79161_(LootPool.Builder pool) { // withPool
            pools.add(pool.m_79082_());
            return this;
        }

        public LootTable.Builder m_79165_(LootContextParamSet paramSet) { // setParamSet
            this.paramSet = paramSet;
            return this;
        }

        public LootTable m_79167_() { // build
            return new LootTable(paramSet, new ArrayList<>(pools));
        }
    }
}
