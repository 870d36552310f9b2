/*
 * Writes one JSON file per firearm into the generated data folder. Each file holds the gun's
 * registry name and its bullet damage. The same files are read back by looking up the named item
 * in the item registry and setting its damage field. The provider's run step passes every item in
 * ModItems.FIREARMS to Serializer.serialize, so writer and reader share one key layout, "weapon"
 * and "damage". FirearmReloadListener drives the reading side through Serializer.deserialize.
 */
package com.evravan.nmcguns.datagen.data.mod;

import com.evravan.nmcguns.init.ModItems;
import com.evravan.nmcguns.items.firearms.gun.FirearmItem;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.file.Path;

import net.minecraft.data.DataGenerator;
import net.minecraft.data.DataProvider;
import net.minecraft.data.HashCache;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class FirearmPropsProvider implements DataProvider {
    /**
     * Pretty printing and unescaped HTML keep the generated files readable as plain text.
     */
    protected static final Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();
    protected final DataGenerator dataGenerator;

    public FirearmPropsProvider(DataGenerator dataGenerator) {
        this.dataGenerator = dataGenerator;
    }

    @Override
    public void m_6865_(HashCache pCache) throws IOException {
        Path path = dataGenerator.m_123916_();
        for (FirearmItem item : ModItems.FIREARMS.get()) {
            // Example: an item registered as nmcguns:ak47 becomes
            // data/nmcguns/firearm_properties/ak47.json under the output root. Only the path part
            // of the key is used, so the folder is "nmcguns" whatever the item's namespace.
            Path outputFile = path.resolve("data/" + "nmcguns" + "/firearm_properties/" + ForgeRegistries.ITEMS.getKey(item).m_135815_() + ".json");
            // Passing the cache lets the generator track each written file by its hash.
            DataProvider.m_123920_(GSON, pCache, Serializer.serialize(item), outputFile);
        }
    }

    @Override
    public String m_6055_() {
        return "Firearm Properties";
    }

    /**
     * Gson adapter pair whose instance methods forward to the static ones. With a private
     * constructor it can only be created inside this class, so outside code calls the static
     * methods.
     */
    public static class Serializer implements JsonSerializer<FirearmItem>, JsonDeserializer<FirearmItem> {
        private Serializer() {
        }

        @Override
        public FirearmItem deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            return deserialize(json);
        }

        @Override
        public JsonElement serialize(FirearmItem gun, Type typeOfSrc, JsonSerializationContext context) {
            return serialize(gun);
        }

        public static JsonElement serialize(FirearmItem gun) {
            JsonObject obj = new JsonObject();
            obj.addProperty("weapon", gun.getRegistryName().toString());
            obj.addProperty("damage", gun.getBulletDamage());
            return obj;
        }

        /**
         * The JSON must be an object holding both "weapon" and "damage", or Gson throws while
         * reading. The result is the registered item itself with its damage changed in place, so
         * every stack of that gun sees the new value.
         */
        public static FirearmItem deserialize(JsonElement json) {
            JsonObject obj = json.getAsJsonObject();

            ResourceLocation gunName = new ResourceLocation(obj.get("weapon").getAsString());

            if (ForgeRegistries.ITEMS.getValue(gunName) instanceof FirearmItem gun) {
                gun.damage = obj.get("damage").getAsFloat();
                return gun;
            } else {
                // An unknown name or a non-firearm item ends here; the reload listener catches
                // this per file.
                throw new NullPointerException("Item " + gunName + " is not a firearm ??");
            }
        }
    }
}
