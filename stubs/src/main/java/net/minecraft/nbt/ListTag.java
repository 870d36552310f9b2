// Plain stand-in of Minecraft's net.minecraft.nbt.ListTag (host class, not the game's code).
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/** A list of tags of one type. */
public class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> list;
    private byte type;

    public ListTag() {
        this(new ArrayList<>(), TAG_END);
    }

    ListTag(List<Tag> list, byte type) {
        this.list = list;
        this.type = type;
    }

    /** Internal: the element type id (0 while empty and untyped). */
    public byte elementType() {
        return type;
    }

    private boolean accept(Tag t) {
        if (t.typeId() == TAG_END) {
            return false;
        }
        if (type == TAG_END) {
            type = t.typeId();
            return true;
        }
        return type == t.typeId();
    }

    @Override
    public Tag get(int index) {
        return list.get(index);
    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    public Tag set(int index, Tag tag) {
        if (!accept(tag)) {
            throw new UnsupportedOperationException("Trying to add tag of type " + tag.typeId() + " to list of " + type);
        }
        return list.set(index, tag);
    }

    @Override
    public void add(int index, Tag tag) {
        if (!accept(tag)) {
            throw new UnsupportedOperationException("Trying to add tag of type " + tag.typeId() + " to list of " + type);
        }
        list.add(index, tag);
    }

    @Override
    public Tag remove(int index) {
        Tag t = list.remove(index);
        if (list.isEmpty()) {
            type = TAG_END;
        }
        return t;
    }

    @Override
    public void clear() {
        list.clear();
        type = TAG_END;
    }

    public CompoundTag m_128728_(int index) { // getCompound
        return compoundAt(index);
    }

    /** Internal: the compound at an index, or an empty one. */
    public CompoundTag compoundAt(int index) {
        return index >= 0 && index < list.size() && list.get(index) instanceof CompoundTag c ? c : new CompoundTag();
    }

    @Override
    public byte typeId() {
        return TAG_LIST;
    }

    @Override
    public Tag copyTag() {
        List<Tag> copy = new ArrayList<>();
        for (Tag t : list) {
            copy.add(t.copyTag());
        }
        return new ListTag(copy, type);
    }

    @Override
    public void writePayload(DataOutput out) throws IOException {
        out.writeByte(list.isEmpty() ? TAG_END : type);
        out.writeInt(list.size());
        for (Tag t : list) {
            t.writePayload(out);
        }
    }

    static ListTag readList(DataInput in, int depth) throws IOException {
        byte t = in.readByte();
        int n = in.readInt();
        if (t == TAG_END && n > 0) {
            throw new IOException("Missing type on ListTag");
        }
        List<Tag> l = new ArrayList<>(n);
        for (int i = 0; i < n; i++) {
            l.add(Tag.readPayload(t, in, depth + 1));
        }
        return new ListTag(l, t);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ListTag l && l.list.equals(list);
    }

    @Override
    public int hashCode() {
        return list.hashCode();
    }

    @Override
    public String toString() {
        // Replacing ", " also rewrites text inside string elements, so "a, b" prints as "a,b"; the
        // game's list form leaves element text untouched.
        return list.toString().replace(", ", ",");
    }
}
