// Plain stand-in of Minecraft's net.minecraft.world.level.storage.loot.LootPool (host class, not the game's code).
package net.minecraft.world.level.storage.loot;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;

/** A pool: rolls, item entries and conditions, kept as what its JSON says. */
public class LootPool {
    private final float rolls;
    private final List<Item> items;
    private final boolean survivesExplosion;

    LootPool(float rolls, List<Item> items, boolean survivesExplosion) {
        this.rolls = rolls;
        this.items = items;
        this.survivesExplosion = survivesExplosion;
    }

    public static LootPool.Builder m_79043_() { // lootPool
        return new Builder();
    }

    public List<Item> getItems() {
        return items;
    }

    public JsonObject toJson() {
        JsonObject pool = new JsonObject();
        pool.addProperty("rolls", rolls);
        // Bonus rolls are always written as zero, since the stub offers no way to set them.
        pool.addProperty("bonus_rolls", 0.0F);
        JsonArray entries = new JsonArray();
        for (Item item : items) {
            JsonObject entry = new JsonObject();
            entry.addProperty("type", "minecraft:item");
            entry.addProperty("name", String.valueOf(item.getRegistryName()));
            entries.add(entry);
        }
        pool.add("entries", entries);
        if (survivesExplosion) {
            JsonArray conditions = new JsonArray();
            JsonObject cond = new JsonObject();
            cond.addProperty("condition", "minecraft:survives_explosion");
            conditions.add(cond);
            pool.add("conditions", conditions);
        }
        return pool;
    }

    public static class Builder {
        private float rolls = 1.0F;
        private final List<Item> items = new ArrayList<>();
        private boolean survivesExplosion;

        public Builder setRolls(float rolls) {
            this.rolls = rolls;
            return this;
        }

        /**
         * Each item becomes a bare minecraft:item entry with no weight, functions or entry
         * conditions, unlike Minecraft's builder, which takes entry builders.
         */
        public Builder addItem(ItemLike item) {
            items.add(item.m_5456_());
            return this;
        }

        /** Adds the minecraft:survives_explosion condition. */
        public Builder whenSurvivesExplosion() {
            this.survivesExplosion = true;
            return this;
        }

        public LootPool m_79082_() { // build
            return new LootPool(rolls, new ArrayList<>(items), survivesExplosion);
        }
    }
}
