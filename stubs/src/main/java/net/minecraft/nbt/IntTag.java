// Plain stand-in of Minecraft's net.minecraft.nbt.IntTag (host class, not the game's code).
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class IntTag extends NumericTag {
    private final int data;

    private IntTag(int data) {
        this.data = data;
    }

    public static IntTag valueOf(int data) {
        // Always allocates; the game caches instances for small values.
        return new IntTag(data);
    }

    @Override
    public Number number() {
        return data;
    }

    @Override
    public byte typeId() {
        return TAG_INT;
    }

    @Override
    public void writePayload(DataOutput out) throws IOException {
        out.writeInt(data);
    }

    @Override
    public String toString() {
        return data + "";
    }
}
