// Plain stand-in of Minecraft's net.minecraft.nbt.IntArrayTag (host class, not the game's code).
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

public class IntArrayTag implements Tag {
    private int[] data;

    public IntArrayTag(int[] data) {
        this.data = data;
    }

    /** Internal: the array held (live). */
    public int[] array() {
        return data;
    }

    @Override
    public byte typeId() {
        return TAG_INT_ARRAY;
    }

    @Override
    public Tag copyTag() {
        return new IntArrayTag(data.clone());
    }

    @Override
    public void writePayload(DataOutput out) throws IOException {
        out.writeInt(data.length);
        for (int v : data) {
            out.writeInt(v);
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof IntArrayTag t && Arrays.equals(t.data, data);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(data);
    }

    @Override
    public String toString() {
        // Gives "[I;1, 2]" here; the game's form is "[I;1,2]", with no spaces.
        return "[I;" + Arrays.toString(data).replace("[", "").replace("]", "") + "]";
    }
}
