// Plain stand-in of Forge's net.minecraftforge.common.crafting.conditions.ICondition (host class, not Forge's code).
package net.minecraftforge.common.crafting.conditions;

import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;

public interface ICondition {
    ResourceLocation getID();

    boolean test();

    /** The condition's own fields, written next to its "type". */
    default void writeFields(JsonObject json) {
    }

    /** {"type": id, ...fields} */
    default JsonObject toJson() {
        // Forge writes conditions through their IConditionSerializer instead.
        JsonObject json = new JsonObject();
        json.addProperty("type", getID().toString());
        writeFields(json);
        return json;
    }
}
