// Plain stand-in of Forge's net.minecraftforge.registries.IForgeRegistry (host class, not Forge's code).
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V> extends Iterable<V> {
    ResourceLocation getRegistryName();

    Class<?> getRegistrySuperType();

    void register(V value);

    /** Internal: registers a value under a name (names the value when it can be named). */
    void register(ResourceLocation name, V value);

    boolean isEmpty();

    V getValue(ResourceLocation key);

    ResourceLocation getKey(V value);

    Set<ResourceLocation> getKeys();

    Collection<V> getValues();
}
