// Plain stand-in of Minecraft's net.minecraft.advancements.CriterionTriggerInstance (host class, not the game's code).
package net.minecraft.advancements;

import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;

public interface CriterionTriggerInstance {
    ResourceLocation m_7294_(); // getCriterion (the trigger id)

    /** The criterion's "conditions" object. */
    JsonObject conditionsToJson();

    /** {"trigger": id, "conditions": {...}} */
    default JsonObject toJson() {
        JsonObject obj = new JsonObject();
        obj.addProperty("trigger", m_7294_().toString());
        obj.add("conditions", conditionsToJson());
        return obj;
    }
}
