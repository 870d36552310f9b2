// Plain stand-in of Minecraft's net.minecraft.world.entity.ai.attributes.AttributeInstance (host class, not the game's code).
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;


public class AttributeInstance {
    private final Attribute attribute;
    private double baseValue;
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();
    private final Set<UUID> permanent = new java.util.HashSet<>();

    public AttributeInstance(Attribute attribute) {
        this.attribute = attribute;
        this.baseValue = attribute.m_22082_();
    }

    public void m_22100_(double value) { // setBaseValue
        this.baseValue = value;
    }

    public void m_22118_(AttributeModifier modifier) { // addTransientModifier
        if (modifiers.containsKey(modifier.m_22209_())) {
            throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        }
        modifiers.put(modifier.m_22209_(), modifier);
    }

    public void m_22125_(AttributeModifier modifier) { // addPermanentModifier
        m_22118_(modifier);
        permanent.add(modifier.m_22209_());
    }

    public void m_22130_(AttributeModifier modifier) { // removeModifier
        m_22120_(modifier.m_22209_());
    }

    public void m_22120_(UUID id) { // removeModifier(UUID)
        modifiers.remove(id);
        permanent.remove(id);
    }

    /**
     * Recomputed on every call; Minecraft caches the value and recomputes it only after a change,
     * with the same result.
     */
    public double m_22135_() { // getValue
        double base = baseValue;
        for (AttributeModifier m : modifiers.values()) {
            if (m.m_22217_() == AttributeModifier.Operation.ADDITION) {
                base += m.m_22218_();
            }
        }
        double value = base;
        for (AttributeModifier m : modifiers.values()) {
            if (m.m_22217_() == AttributeModifier.Operation.MULTIPLY_BASE) {
                value += base * m.m_22218_();
            }
        }
        for (AttributeModifier m : modifiers.values()) {
            if (m.m_22217_() == AttributeModifier.Operation.MULTIPLY_TOTAL) {
                value *= 1.0 + m.m_22218_();
            }
        }
        return attribute.m_6740_(value);
    }
}
