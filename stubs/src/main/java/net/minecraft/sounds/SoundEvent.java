// Plain stand-in of Minecraft's net.minecraft.sounds.SoundEvent (host class, not the game's code).
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistryEntry;

public class SoundEvent extends ForgeRegistryEntry<SoundEvent> {
    private final ResourceLocation location;

    public SoundEvent(ResourceLocation location) {
        this.location = location;
    }

    @Override
    public String toString() {
        return "SoundEvent[" + location + "]";
    }
}
