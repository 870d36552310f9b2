// Plain stand-in of Minecraft's net.minecraft.world.effect.MobEffect (host class, not the game's code).
package net.minecraft.world.effect;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

public class MobEffect {
    private final MobEffectCategory category;
    private final int color;
    private final Map<Attribute, AttributeModifier> modifiers = new LinkedHashMap<>();
    private String descriptionId;

    protected MobEffect(MobEffectCategory category, int color) {
        this.category = category;
        this.color = color;
    }

    public MobEffect m_19472_(Attribute attribute, String uuid, double amount, AttributeModifier.Operation op) { // addAttributeModifier
        modifiers.put(attribute, new AttributeModifier(UUID.fromString(uuid), "effect", amount, op));
        return this;
    }

    /**
     * Falls back to "effect" unless named, while the game builds the id from the effect's registry
     * name.
     */
    public String m_19481_() { // getDescriptionId
        return descriptionId == null ? "effect" : descriptionId;
    }

    public MobEffect named(String id) {
        this.descriptionId = id;
        return this;
    }

    // Modifier amounts scale with the level (amplifier + 1).
    public void m_6385_(LivingEntity entity, net.minecraft.world.entity.ai.attributes.AttributeMap map, int amplifier) { // addAttributeModifiers
        modifiers.forEach((attribute, mod) -> {
            // Unlike the game, which skips an attribute the map lacks, this stub uses the instance
            // without checking it.
            AttributeInstance instance = map.m_22146_(attribute);
            instance.m_22120_(mod.m_22209_());
            instance.m_22125_(new AttributeModifier(mod.m_22209_(), m_19481_() + " " + amplifier, mod.m_22218_() * (amplifier + 1), mod.m_22217_()));
        });
    }

    public void m_6386_(LivingEntity entity, net.minecraft.world.entity.ai.attributes.AttributeMap map, int amplifier) { // removeAttributeModifiers
        modifiers.forEach((attribute, mod) -> map.m_22146_(attribute).m_22120_(mod.m_22209_()));
    }

    @Override
    public String toString() {
        return m_19481_();
    }
}
