// Plain stand-in of Minecraft's net.minecraft.world.level.storage.loot.LootTables (host class, not the game's code).
package net.minecraft.world.level.storage.loot;

import com.google.gson.JsonElement;

import net.minecraft.resources.ResourceLocation;

public class LootTables {
    public static void m_79202_(ValidationContext context, ResourceLocation id, LootTable table) { // validate
        table.m_79136_(context.m_79355_(table.m_79122_()).m_79359_("{" + id + "}", id));
    }

    public static JsonElement m_79200_(LootTable table) { // serialize
        return table.toJson();
    }
}
