// Plain stand-in of Minecraft's net.minecraft.nbt.StringTag (host class, not the game's code).
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class StringTag implements Tag {
    private final String data;

    private StringTag(String data) {
        this.data = data;
    }

    public static StringTag valueOf(String data) {
        return new StringTag(data);
    }

    /** Internal: the text held. */
    public String value() {
        return data;
    }

    @Override
    public byte typeId() {
        return TAG_STRING;
    }

    @Override
    public Tag copyTag() {
        return this;
    }

    @Override
    public void writePayload(DataOutput out) throws IOException {
        out.writeUTF(data);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof StringTag s && s.data.equals(data);
    }

    @Override
    public int hashCode() {
        return data.hashCode();
    }

    @Override
    public String toString() {
        // Always double-quotes; the game switches to single quotes when the text holds a double
        // quote.
        return "\"" + data.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
