// Plain stand-in of Minecraft's net.minecraft.nbt.LongArrayTag (host class, not the game's code).
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

public class LongArrayTag implements Tag {
    private long[] data;

    public LongArrayTag(long[] data) {
        this.data = data;
    }

    @Override
    public byte typeId() {
        return TAG_LONG_ARRAY;
    }

    @Override
    public Tag copyTag() {
        return new LongArrayTag(data.clone());
    }

    @Override
    public void writePayload(DataOutput out) throws IOException {
        out.writeInt(data.length);
        for (long v : data) {
            out.writeLong(v);
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LongArrayTag t && Arrays.equals(t.data, data);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(data);
    }

    @Override
    public String toString() {
        // Gives "[L;1, 2]" here; the game's form is "[L;1L,2L]", with L suffixes and no spaces.
        return "[L;" + Arrays.toString(data).replace("[", "").replace("]", "") + "]";
    }
}
