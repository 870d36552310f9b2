// Plain stand-in of Forge's net.minecraftforge.registries.IForgeRegistryEntry (host class, not Forge's code).
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistryEntry<V> {
    V setRegistryName(ResourceLocation name);

    ResourceLocation getRegistryName();
}
