// Plain stand-in of Minecraft's net.minecraft.world.entity.ai.attributes.AttributeMap (host class, not the game's code).
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

import com.google.common.collect.Multimap;

public class AttributeMap {
    private final Map<Attribute, AttributeInstance> instances = new LinkedHashMap<>();

    // Every attribute is present with its default value until changed.
    public AttributeInstance m_22146_(Attribute attribute) { // getInstance
        // The game returns null for an attribute its supplier lacks.
        return instances.computeIfAbsent(attribute, AttributeInstance::new);
    }

    public double m_22181_(Attribute attribute) { // getValue
        return m_22146_(attribute).m_22135_();
    }

    public void m_22161_(Multimap<Attribute, AttributeModifier> modifiers) { // removeAttributeModifiers
        modifiers.forEach((attribute, modifier) -> m_22146_(attribute).m_22130_(modifier));
    }

    public void m_22178_(Multimap<Attribute, AttributeModifier> modifiers) { // addTransientAttributeModifiers
        modifiers.forEach((attribute, modifier) -> {
            AttributeInstance instance = m_22146_(attribute);
            instance.m_22130_(modifier);
            instance.m_22118_(modifier);
        });
    }
}
