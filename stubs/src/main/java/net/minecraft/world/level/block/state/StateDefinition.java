// Plain stand-in of Minecraft's net.minecraft.world.level.block.state.StateDefinition (host class, not the game's code).
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S extends StateHolder<O, S>> {
    private final O owner;
    private final List<Property<?>> properties;
    private final List<S> states;
    private final Map<Map<Property<?>, Comparable<?>>, S> byValues = new HashMap<>();

    private StateDefinition(O owner, List<Property<?>> properties, Factory<O, S> factory) {
        this.owner = owner;
        this.properties = List.copyOf(properties);
        List<Map<Property<?>, Comparable<?>>> combos = new ArrayList<>();
        combos.add(new LinkedHashMap<>());
        for (Property<?> p : properties) {
            List<Map<Property<?>, Comparable<?>>> next = new ArrayList<>();
            for (Map<Property<?>, Comparable<?>> m : combos) {
                for (Comparable<?> v : p.m_6908_()) {
                    Map<Property<?>, Comparable<?>> n = new LinkedHashMap<>(m);
                    n.put(p, v);
                    next.add(n);
                }
            }
            combos = next;
        }
        List<S> list = new ArrayList<>();
        for (Map<Property<?>, Comparable<?>> m : combos) {
            S s = factory.create(owner, m);
            s.definition = this;
            list.add(s);
            byValues.put(new HashMap<>(m), s);
        }
        this.states = Collections.unmodifiableList(list);
    }

    S lookup(Map<Property<?>, Comparable<?>> values) {
        return byValues.get(new HashMap<>(values));
    }

    // any
    public S m_61090_() {
        return states.get(0);
    }

    // getPossibleStates
    public List<S> m_61056_() {
        return states;
    }

    // getProperty(name)
    public Property<?> m_61081_(String name) {
        for (Property<?> p : properties) {
            if (p.m_61708_().equals(name)) return p;
        }
        return null;
    }

    /** Internal: builds one state from its owner and property values. */
    public interface Factory<O, S> {
        S create(O owner, Map<Property<?>, Comparable<?>> values);
    }

    public static class Builder<O, S extends StateHolder<O, S>> {
        private final O owner;
        private final Map<String, Property<?>> properties = new LinkedHashMap<>();

        public Builder(O owner) {
            this.owner = owner;
        }

        // add
        public Builder<O, S> m_61104_(Property<?>... props) {
            for (Property<?> p : props) {
                // Only duplicate names are checked here, whereas the game's builder also throws on
                // a property with fewer than two values and on property or value names outside
                // lowercase letters, digits and underscores.
                if (properties.containsKey(p.m_61708_())) {
                    throw new IllegalArgumentException(owner + " has duplicate property " + p.m_61708_());
                }
                properties.put(p.m_61708_(), p);
            }
            return this;
        }

        /** Internal: creates the definition with every combination of the added properties. */
        public StateDefinition<O, S> create(Factory<O, S> factory) {
            return new StateDefinition<>(owner, new ArrayList<>(properties.values()), factory);
        }
    }
}
