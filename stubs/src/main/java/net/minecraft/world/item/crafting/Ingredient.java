// Plain stand-in of Minecraft's net.minecraft.world.item.crafting.Ingredient (host class, not the game's code).
package net.minecraft.world.item.crafting;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public class Ingredient implements Predicate<ItemStack> {
    private final List<Item> items;
    @Nullable
    private final TagKey<Item> tag;

    protected Ingredient(List<Item> items, @Nullable TagKey<Item> tag) {
        this.items = items;
        this.tag = tag;
    }

    public static Ingredient m_43929_(ItemLike... items) { // of(items)
        List<Item> list = new ArrayList<>();
        for (ItemLike like : items) {
            list.add(like.m_5456_());
        }
        return new Ingredient(list, null);
    }

    public static Ingredient m_204132_(TagKey<Item> tag) { // of(tag)
        return new Ingredient(new ArrayList<>(), tag);
    }

    @Override
    public boolean test(@Nullable ItemStack stack) {
        if (stack == null) {
            return false;
        }
        if (m_43947_()) {
            return stack.m_41619_();
        }
        Item item = stack.m_41720_();
        return items.contains(item) || (tag != null && tag.contains(item));
    }

    public boolean m_43947_() { // isEmpty
        return items.isEmpty() && tag == null;
    }

    /** The JSON form: {"item": id} / {"tag": id}, or an array of them. */
    public JsonElement m_43942_() { // toJson
        if (tag != null && items.isEmpty()) {
            JsonObject obj = new JsonObject();
            obj.addProperty("tag", tag.location().toString());
            return obj;
        }
        if (items.size() == 1 && tag == null) {
            return itemJson(items.get(0));
        }
        JsonArray array = new JsonArray();
        for (Item item : items) {
            array.add(itemJson(item));
        }
        if (tag != null) {
            JsonObject obj = new JsonObject();
            obj.addProperty("tag", tag.location().toString());
            array.add(obj);
        }
        return array;
    }

    private static JsonObject itemJson(Item item) {
        JsonObject obj = new JsonObject();
        obj.addProperty("item", String.valueOf(item.getRegistryName()));
        return obj;
    }
}
