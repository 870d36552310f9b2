// Plain stand-in of Minecraft's net.minecraft.world.entity.ai.attributes.AttributeModifier (host class, not the game's code).
package net.minecraft.world.entity.ai.attributes;

import java.util.UUID;

/**
 * Equality here is by identity, while the game's class compares modifiers by UUID in equals and
 * hashCode.
 */
public class AttributeModifier {
    public enum Operation {
        ADDITION, MULTIPLY_BASE, MULTIPLY_TOTAL
    }

    private final UUID id;
    private final String name;
    private final double amount;
    private final Operation operation;

    public AttributeModifier(UUID id, String name, double amount, Operation operation) {
        this.id = id;
        this.name = name;
        this.amount = amount;
        this.operation = operation;
    }

    public UUID m_22209_() { // getId
        return id;
    }

    public Operation m_22217_() { // getOperation
        return operation;
    }

    public double m_22218_() { // getAmount
        return amount;
    }

    @Override
    public String toString() {
        return "AttributeModifier{" + name + ", " + amount + ", " + operation + ", " + id + "}";
    }
}
