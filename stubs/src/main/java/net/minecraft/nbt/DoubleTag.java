// Plain stand-in of Minecraft's net.minecraft.nbt.DoubleTag (host class, not the game's code).
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class DoubleTag extends NumericTag {
    private final double data;

    private DoubleTag(double data) {
        this.data = data;
    }

    public static DoubleTag valueOf(double data) {
        // Always allocates; the game returns one shared instance for zero.
        return new DoubleTag(data);
    }

    @Override
    public Number number() {
        return data;
    }

    @Override
    public byte typeId() {
        return TAG_DOUBLE;
    }

    @Override
    public void writePayload(DataOutput out) throws IOException {
        out.writeDouble(data);
    }

    @Override
    public String toString() {
        return data + "d";
    }
}
