// Plain stand-in of Minecraft's net.minecraft.tags.TagKey (host class, not the game's code).
package net.minecraft.tags;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public final class TagKey<T> {
    private final ResourceLocation location;
    /** What the tag holds in this stand-in (filled where the tag is made). */
    private final Set<T> values = new LinkedHashSet<>();

    private TagKey(ResourceLocation location) {
        this.location = location;
    }

    /** A tag by id, holding the given values. */
    @SafeVarargs
    public static <T> TagKey<T> of(ResourceLocation location, T... values) {
        TagKey<T> key = new TagKey<>(location);
        Collections.addAll(key.values, values);
        return key;
    }

    public ResourceLocation location() {
        return location;
    }

    public boolean contains(T value) {
        return values.contains(value);
    }

    public Set<T> values() {
        return Collections.unmodifiableSet(values);
    }

    public void add(T value) {
        values.add(value);
    }

    @Override
    public String toString() {
        return "TagKey[" + location + "]";
    }
}
