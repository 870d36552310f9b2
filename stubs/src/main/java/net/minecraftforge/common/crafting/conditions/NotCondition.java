// Plain stand-in of Forge's net.minecraftforge.common.crafting.conditions.NotCondition (host class, not Forge's code).
package net.minecraftforge.common.crafting.conditions;

import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;

public class NotCondition implements ICondition {
    private static final ResourceLocation NAME = new ResourceLocation("forge", "not");
    private final ICondition child;

    public NotCondition(ICondition child) {
        this.child = child;
    }

    @Override
    public ResourceLocation getID() {
        return NAME;
    }

    @Override
    public boolean test() {
        return !child.test();
    }

    @Override
    public void writeFields(JsonObject json) {
        json.add("value", child.toJson());
    }

    @Override
    public String toString() {
        return "!" + child;
    }
}
