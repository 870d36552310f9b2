// Plain stand-in of Minecraft's net.minecraft.nbt.LongTag (host class, not the game's code).
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class LongTag extends NumericTag {
    private final long data;

    private LongTag(long data) {
        this.data = data;
    }

    public static LongTag valueOf(long data) {
        // Always allocates; the game caches instances for small values.
        return new LongTag(data);
    }

    @Override
    public Number number() {
        return data;
    }

    @Override
    public byte typeId() {
        return TAG_LONG;
    }

    @Override
    public void writePayload(DataOutput out) throws IOException {
        out.writeLong(data);
    }

    @Override
    public String toString() {
        return data + "L";
    }
}
