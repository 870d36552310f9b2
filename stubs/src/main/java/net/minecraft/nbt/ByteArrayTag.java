// Plain stand-in of Minecraft's net.minecraft.nbt.ByteArrayTag (host class, not the game's code).
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

public class ByteArrayTag implements Tag {
    private byte[] data;

    public ByteArrayTag(byte[] data) {
        this.data = data;
    }

    @Override
    public byte typeId() {
        return TAG_BYTE_ARRAY;
    }

    @Override
    public Tag copyTag() {
        return new ByteArrayTag(data.clone());
    }

    @Override
    public void writePayload(DataOutput out) throws IOException {
        out.writeInt(data.length);
        for (byte v : data) {
            out.writeByte(v);
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ByteArrayTag t && Arrays.equals(t.data, data);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(data);
    }

    @Override
    public String toString() {
        // Gives "[B;1, 2]" here; the game's form is "[B;1B,2B]", with a B after each byte and no
        // spaces.
        return "[B;" + Arrays.toString(data).replace("[", "").replace("]", "") + "]";
    }
}
