// Plain stand-in of Minecraft's net.minecraft.world.level.storage.loot.parameters.LootContextParam (host class, not the game's code).
package net.minecraft.world.level.storage.loot.parameters;

public class LootContextParam<T> {
    private final String name;

    public LootContextParam(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "<parameter " + name + ">";
    }
}
