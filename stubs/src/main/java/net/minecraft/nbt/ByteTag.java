// Plain stand-in of Minecraft's net.minecraft.nbt.ByteTag (host class, not the game's code).
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class ByteTag extends NumericTag {
    private final byte data;

    private ByteTag(byte data) {
        this.data = data;
    }

    public static ByteTag valueOf(byte data) {
        // Always allocates; the game returns a cached instance per byte value.
        return new ByteTag(data);
    }

    @Override
    public Number number() {
        return data;
    }

    @Override
    public byte typeId() {
        return TAG_BYTE;
    }

    @Override
    public void writePayload(DataOutput out) throws IOException {
        out.writeByte(data);
    }

    @Override
    public String toString() {
        return data + "b";
    }
}
