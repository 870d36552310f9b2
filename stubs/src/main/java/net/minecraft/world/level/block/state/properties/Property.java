// Plain stand-in of Minecraft's net.minecraft.world.level.block.state.properties.Property (host class, not the game's code).
package net.minecraft.world.level.block.state.properties;

import java.util.Collection;
import java.util.Optional;

/**
 * Keeps identity equality, unlike Minecraft's Property, which compares by name and value class.
 */
public abstract class Property<T extends Comparable<T>> {
    private final Class<T> clazz;
    private final String name;

    protected Property(String name, Class<T> clazz) {
        this.clazz = clazz;
        this.name = name;
    }

    // getName
    public String m_61708_() {
        return name;
    }

    // getPossibleValues
    public abstract Collection<T> m_6908_();

    // getName(value)
    public abstract String m_6940_(T value);

    // getValue(name)
    public Optional<T> m_6215_(String valueName) {
        for (T v : m_6908_()) {
            if (m_6940_(v).equals(valueName)) return Optional.of(v);
        }
        return Optional.empty();
    }

    @Override
    public String toString() {
        return name;
    }
}
