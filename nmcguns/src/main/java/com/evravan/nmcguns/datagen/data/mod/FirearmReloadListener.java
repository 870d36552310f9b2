/*
 * On each data reload, loads every JSON under firearm_properties from the data packs. Each entry
 * is applied to its firearm through FirearmPropsProvider.Serializer.deserialize. Files in the
 * "nmcguns" namespace go first and all others after them. A pack in another namespace that names
 * the same weapon therefore sets its damage last and wins.
 */
package com.evravan.nmcguns.datagen.data.mod;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.util.profiling.ProfilerFiller;

public class FirearmReloadListener extends SimpleJsonResourceReloadListener {

    public static Gson GSON = new GsonBuilder().create();

    public FirearmReloadListener() {
        super(GSON, "firearm_properties");
    }

    protected void apply(Map<ResourceLocation, JsonElement> object, ResourceManager resourceManager, ProfilerFiller profiler) {
        Map<ResourceLocation, JsonElement> defaultsMap = new HashMap<>();
        Map<ResourceLocation, JsonElement> othersMap = new HashMap<>();
        // The split goes by the namespace of the file's own location, not by the weapon named
        // inside the file.
        object.forEach((k, v) -> (k.m_135827_().equals("nmcguns") ? defaultsMap : othersMap).put(k, v));
        applyAll(defaultsMap);
        applyAll(othersMap);
    }

    private static void applyAll(Map<ResourceLocation, JsonElement> map) {
        map.forEach((k, v) -> {
            try {
                FirearmPropsProvider.Serializer.deserialize(v);
            } catch (Exception e) {
                // A bad file only prints its stack trace, and the remaining files in the map are
                // still applied.
                e.printStackTrace();
            }
        });
    }

    @Override
    protected void m_5787_(Map<ResourceLocation, JsonElement> object, ResourceManager resourceManager, ProfilerFiller profiler) {
        // The reload hook only forwards to apply, so the namespace ordering always takes effect.
        apply(object, resourceManager, profiler);
    }
}
