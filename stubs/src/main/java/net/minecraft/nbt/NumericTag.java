// Plain stand-in of Minecraft's net.minecraft.nbt.NumericTag (host class, not the game's code).
package net.minecraft.nbt;

public abstract class NumericTag implements Tag {
    protected NumericTag() {
    }

    /** Internal: the number held. */
    public abstract Number number();

    public long asLong() {
        return number().longValue();
    }

    public int asInt() {
        return number().intValue();
    }

    public short asShort() {
        return number().shortValue();
    }

    public byte asByte() {
        return number().byteValue();
    }

    public double asDouble() {
        return number().doubleValue();
    }

    public float asFloat() {
        return number().floatValue();
    }

    @Override
    public Tag copyTag() {
        return this;
    }

    @Override
    public boolean equals(Object o) {
        // Boxed equals makes NaN equal itself and 0.0 differ from -0.0, unlike the game's
        // primitive ==.
        return o != null && o.getClass() == getClass() && number().equals(((NumericTag) o).number());
    }

    @Override
    public int hashCode() {
        return number().hashCode();
    }
}
