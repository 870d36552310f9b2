// Plain stand-in of Minecraft's net.minecraft.nbt.CompoundTag (host class, not the game's code).
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/** A map of named tags; getters give 0/""/empty when the key is missing or of another type. */
public class CompoundTag implements Tag {
    /**
     * A LinkedHashMap keeps insertion order for keys(), writePayload and toString; the game's
     * CompoundTag uses a HashMap, so its key order is unspecified.
     */
    private final Map<String, Tag> tags;

    public CompoundTag() {
        this(new LinkedHashMap<>());
    }

    protected CompoundTag(Map<String, Tag> tags) {
        this.tags = tags;
    }

    // ---- internal plain helpers ----

    /** Internal: the tag under a key or null. */
    public Tag getTag(String key) {
        return tags.get(key);
    }

    /** Internal: the keys. */
    public Set<String> keys() {
        return tags.keySet();
    }

    /** Internal: number of entries. */
    public int size() {
        return tags.size();
    }

    private NumericTag num(String key) {
        return tags.get(key) instanceof NumericTag n ? n : null;
    }

    /** Internal: a deep copy. */
    public CompoundTag copyCompound() {
        Map<String, Tag> m = new LinkedHashMap<>();
        tags.forEach((k, v) -> m.put(k, v.copyTag()));
        return new CompoundTag(m);
    }

    // ---- members called by the mod ----

    public Tag m_128365_(String key, Tag value) { // put
        if (value == null) {
            throw new NullPointerException("Invalid null NBT value with key " + key);
        }
        return tags.put(key, value);
    }

    public void m_128405_(String key, int value) { // putInt
        tags.put(key, IntTag.valueOf(value));
    }

    public void m_128350_(String key, float value) { // putFloat
        tags.put(key, FloatTag.valueOf(value));
    }

    public void m_128347_(String key, double value) { // putDouble
        tags.put(key, DoubleTag.valueOf(value));
    }

    public void m_128379_(String key, boolean value) { // putBoolean
        tags.put(key, ByteTag.valueOf((byte) (value ? 1 : 0)));
    }

    public void m_128359_(String key, String value) { // putString
        tags.put(key, StringTag.valueOf(value));
    }

    public void m_128356_(String key, long value) { // putLong
        tags.put(key, LongTag.valueOf(value));
    }

    public void m_128376_(String key, short value) { // putShort
        tags.put(key, ShortTag.valueOf(value));
    }

    public void m_128362_(String key, UUID value) { // putUUID
        long most = value.getMostSignificantBits();
        long least = value.getLeastSignificantBits();
        tags.put(key, new IntArrayTag(new int[] {(int) (most >> 32), (int) most, (int) (least >> 32), (int) least}));
    }

    public void m_128408_(String key, List<Integer> value) { // putIntArray
        int[] a = new int[value.size()];
        for (int i = 0; i < a.length; i++) {
            a[i] = value.get(i);
        }
        tags.put(key, new IntArrayTag(a));
    }

    public UUID m_128342_(String key) { // getUUID
        int[] a = m_128465_(key);
        if (a.length != 4) {
            throw new IllegalArgumentException("Expected UUID-Array to be of length 4, but found " + a.length + " at " + key);
        }
        return new UUID((long) a[0] << 32 | a[1] & 0xFFFFFFFFL, (long) a[2] << 32 | a[3] & 0xFFFFFFFFL);
    }

    public short m_128448_(String key) { // getShort
        NumericTag n = num(key);
        return n == null ? 0 : n.asShort();
    }

    public double m_128459_(String key) { // getDouble
        NumericTag n = num(key);
        return n == null ? 0.0D : n.asDouble();
    }

    public String m_128461_(String key) { // getString
        return tags.get(key) instanceof StringTag t ? t.value() : "";
    }

    public int[] m_128465_(String key) { // getIntArray
        return tags.get(key) instanceof IntArrayTag t ? t.array() : new int[0];
    }

    public CompoundTag m_6426_() { // copy
        return copyCompound();
    }

    public void m_128473_(String key) { // remove
        tags.remove(key);
    }

    public boolean m_128441_(String key) { // contains
        return tags.containsKey(key);
    }

    public int m_128451_(String key) { // getInt
        NumericTag n = num(key);
        return n == null ? 0 : n.asInt();
    }

    public long m_128454_(String key) { // getLong
        NumericTag n = num(key);
        return n == null ? 0L : n.asLong();
    }

    public float m_128457_(String key) { // getFloat
        NumericTag n = num(key);
        return n == null ? 0.0F : n.asFloat();
    }

    public boolean m_128471_(String key) { // getBoolean
        NumericTag n = num(key);
        return n != null && n.asByte() != 0;
    }

    public CompoundTag m_128469_(String key) { // getCompound
        return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag();
    }

    public ListTag m_128437_(String key, int elementType) { // getList
        if (tags.get(key) instanceof ListTag l && (l.isEmpty() || l.elementType() == elementType)) {
            return l;
        }
        return new ListTag();
    }

    public CompoundTag m_128391_(CompoundTag other) { // merge
        other.tags.forEach((k, v) -> {
            if (v instanceof CompoundTag oc && tags.get(k) instanceof CompoundTag mine) {
                mine.m_128391_(oc);
            } else {
                tags.put(k, v.copyTag());
            }
        });
        return this;
    }

    // ---- Tag ----

    @Override
    public byte typeId() {
        return TAG_COMPOUND;
    }

    @Override
    public Tag copyTag() {
        return copyCompound();
    }

    @Override
    public void writePayload(DataOutput out) throws IOException {
        for (Map.Entry<String, Tag> e : tags.entrySet()) {
            out.writeByte(e.getValue().typeId());
            out.writeUTF(e.getKey());
            e.getValue().writePayload(out);
        }
        out.writeByte(TAG_END);
    }

    static CompoundTag readCompound(DataInput in, int depth) throws IOException {
        CompoundTag c = new CompoundTag();
        byte type;
        while ((type = in.readByte()) != TAG_END) {
            String key = in.readUTF();
            c.tags.put(key, Tag.readPayload(type, in, depth + 1));
        }
        return c;
    }

    /** Internal: writes this compound as a named root tag. */
    public void writeRoot(DataOutput out) throws IOException {
        out.writeByte(TAG_COMPOUND);
        out.writeUTF("");
        writePayload(out);
    }

    /** Internal: reads a named root compound (null for an end tag). */
    public static CompoundTag readRoot(DataInput in) throws IOException {
        byte type = in.readByte();
        if (type == TAG_END) {
            return null;
        }
        if (type != TAG_COMPOUND) {
            throw new IOException("Root tag must be a named compound tag");
        }
        in.readUTF();
        return readCompound(in, 0);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CompoundTag c && c.tags.equals(tags);
    }

    @Override
    public int hashCode() {
        return tags.hashCode();
    }

    @Override
    public String toString() {
        // Lists keys in insertion order; the game's string form sorts the keys first.
        StringBuilder sb = new StringBuilder("{");
        for (Map.Entry<String, Tag> e : tags.entrySet()) {
            if (sb.length() > 1) {
                sb.append(',');
            }
            String k = e.getKey();
            sb.append(k.matches("[A-Za-z0-9._+-]+") ? k : StringTag.valueOf(k).toString()).append(':').append(e.getValue());
        }
        return sb.append('}').toString();
    }
}
