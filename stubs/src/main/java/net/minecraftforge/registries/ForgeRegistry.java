// Plain stand-in of Forge's net.minecraftforge.registries.ForgeRegistry (host class, not Forge's code).
package net.minecraftforge.registries;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

/** Values by ResourceLocation, in registration order, with the reverse lookup. */
public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final ResourceLocation name;
    private final Class<?> superType;
    private final Map<ResourceLocation, V> byName = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> byValue = new IdentityHashMap<>();

    public ForgeRegistry(ResourceLocation name, Class<?> superType) {
        this.name = name;
        this.superType = superType;
    }

    @Override
    public ResourceLocation getRegistryName() {
        return name;
    }

    @Override
    public Class<?> getRegistrySuperType() {
        return superType;
    }

    @Override
    public void register(V value) {
        ResourceLocation key = nameOf(value);
        if (key == null) {
            throw new IllegalArgumentException("Can't use a null-name for the registry, object " + value);
        }
        register(key, value);
    }

    @Override
    public synchronized void register(ResourceLocation key, V value) {
        if (value == null) {
            throw new IllegalArgumentException("Can't add null-object to the registry, name " + key);
        }
        if (byName.containsKey(key) && byName.get(key) != value) {
            throw new IllegalArgumentException("The name " + key + " has been registered twice in " + name);
        }
        nameValue(value, key);
        // One value under a second key is accepted, and getKey then gives the newer key, whereas
        // Forge throws for one object under two names.
        byName.put(key, value);
        byValue.put(value, key);
    }

    /** Internal: the registry name an object carries (getRegistryName), or null. */
    static ResourceLocation nameOf(Object value) {
        if (value instanceof IForgeRegistryEntry<?> e) {
            return e.getRegistryName();
        }
        try {
            Method m = value.getClass().getMethod("getRegistryName");
            Object r = m.invoke(value);
            return r instanceof ResourceLocation rl ? rl : null;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    /** Internal: gives an object its registry name when it has none yet. */
    static void nameValue(Object value, ResourceLocation key) {
        if (nameOf(value) != null) {
            return;
        }
        if (value instanceof IForgeRegistryEntry<?> e) {
            e.setRegistryName(key);
            return;
        }
        try {
            Method m = value.getClass().getMethod("setRegistryName", ResourceLocation.class);
            m.invoke(value, key);
        } catch (NoSuchMethodException e) {
            // not nameable: the registry still knows its key
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not name " + value + " as " + key, e);
        }
    }

    @Override
    public synchronized boolean isEmpty() {
        return byName.isEmpty();
    }

    @Override
    public synchronized V getValue(ResourceLocation key) {
        // An unknown name gives null here, even for items or blocks, whereas Forge gives their
        // default entry, air.
        return key == null ? null : byName.get(key);
    }

    @Override
    public synchronized ResourceLocation getKey(V value) {
        ResourceLocation key = byValue.get(value);
        // Falls back to the object's own name when it was never registered, whereas Forge answers
        // only from its entries and default key.
        return key != null ? key : (value == null ? null : nameOf(value));
    }

    @Override
    public synchronized Set<ResourceLocation> getKeys() {
        return Collections.unmodifiableSet(new java.util.LinkedHashSet<>(byName.keySet()));
    }

    @Override
    public synchronized Collection<V> getValues() {
        return Collections.unmodifiableList(new java.util.ArrayList<>(byName.values()));
    }

    @Override
    public Iterator<V> iterator() {
        return getValues().iterator();
    }

    @Override
    public String toString() {
        return "Registry[" + name + ", " + byName.size() + " entries]";
    }
}
