// Plain stand-in of Minecraft's net.minecraft.world.entity.ai.attributes.Attribute (host class, not the game's code).
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
    private final double defaultValue;
    private final String descriptionId;
    private final double min;
    private final double max;

    protected Attribute(String descriptionId, double defaultValue, double min, double max) {
        this.descriptionId = descriptionId;
        this.defaultValue = defaultValue;
        this.min = min;
        this.max = max;
    }

    public double m_22082_() { // getDefaultValue
        return defaultValue;
    }

    /**
     * Clamps here; Minecraft's base Attribute returns the value unchanged and only RangedAttribute
     * clamps.
     */
    public double m_6740_(double value) { // sanitizeValue
        return Math.max(min, Math.min(max, value));
    }

    @Override
    public String toString() {
        return descriptionId;
    }
}
