// Plain stand-in of Minecraft's net.minecraft.advancements.critereon.InventoryChangeTrigger (host class, not the game's code).
package net.minecraft.advancements.critereon;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;

public class InventoryChangeTrigger {
    public static final ResourceLocation ID = new ResourceLocation("minecraft", "inventory_changed");

    /** "Has one of these items (or an item of the tag) in the inventory." */
    public static class TriggerInstance implements CriterionTriggerInstance {
        private final List<Item> items;
        @Nullable
        private final TagKey<Item> tag;

        public TriggerInstance(List<Item> items, @Nullable TagKey<Item> tag) {
            this.items = items;
            this.tag = tag;
        }

        /**
         * Unlike Minecraft, which makes one item predicate per item so that all are needed, this
         * stub puts every item into one predicate.
         */
        public static TriggerInstance m_43199_(ItemLike... items) { // hasItems
            List<Item> list = new ArrayList<>();
            for (ItemLike like : items) {
                list.add(like.m_5456_());
            }
            return new TriggerInstance(list, null);
        }

        @Override
        public ResourceLocation m_7294_() {
            return ID;
        }

        @Override
        public JsonObject conditionsToJson() {
            JsonObject predicate = new JsonObject();
            if (!items.isEmpty()) {
                JsonArray ids = new JsonArray();
                for (Item item : items) {
                    ids.add(String.valueOf(item.getRegistryName()));
                }
                predicate.add("items", ids);
            }
            if (tag != null) {
                predicate.addProperty("tag", tag.location().toString());
            }
            // With no items and no tag, this stub still writes one empty predicate, where
            // Minecraft leaves out the items key.
            JsonArray predicates = new JsonArray();
            predicates.add(predicate);
            JsonObject conditions = new JsonObject();
            conditions.add("items", predicates);
            return conditions;
        }
    }
}
