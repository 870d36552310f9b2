// Plain stand-in of Minecraft's net.minecraft.nbt.FloatTag (host class, not the game's code).
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class FloatTag extends NumericTag {
    private final float data;

    private FloatTag(float data) {
        this.data = data;
    }

    public static FloatTag valueOf(float data) {
        // Always allocates; the game returns one shared instance for zero.
        return new FloatTag(data);
    }

    @Override
    public Number number() {
        return data;
    }

    @Override
    public byte typeId() {
        return TAG_FLOAT;
    }

    @Override
    public void writePayload(DataOutput out) throws IOException {
        out.writeFloat(data);
    }

    @Override
    public String toString() {
        return data + "f";
    }
}
