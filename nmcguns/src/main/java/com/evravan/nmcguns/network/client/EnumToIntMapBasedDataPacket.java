/*
 * Base packet that carries a map from enum constants to integers and leaves consume to subclasses.
 * On the wire it writes the entry count, then each key followed by its int value. decode reads
 * that back into a new HashMap.
 */
package com.evravan.nmcguns.network.client;

import com.evravan.nmcguns.network.SimplePacket;
import com.google.common.collect.Maps;

import java.util.Collections;
import java.util.Map;

import net.minecraft.network.FriendlyByteBuf;

public abstract class EnumToIntMapBasedDataPacket<K extends Enum<K>> implements SimplePacket {
    /**
     * Kept because decode needs the enum class to read keys back from the buffer.
     */
    private final Class<K> type;
    protected Map<K, Integer> map;

    public EnumToIntMapBasedDataPacket(Class<K> type) {
        this.type = type;
    }

    public EnumToIntMapBasedDataPacket(Class<K> type, Map<K, Integer> map) {
        this(type);
        this.map = map;
    }

    public EnumToIntMapBasedDataPacket(Class<K> type, K key, Integer value) {
        // Builds a one-entry map. For example, key X with value 5 is encoded as count 1, then X,
        // then 5.
        this(type, Collections.singletonMap(key, value));
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(this.map.size());
        this.map.forEach((key, value) -> buffer.m_130068_(key).writeInt(value));
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        int size = buffer.readInt();
        this.map = Maps.newHashMap();
        for (int i = 0; i < size; i++) {
            K key = buffer.m_130066_(this.type);
            Integer value = buffer.readInt();
            this.map.put(key, value);
        }
    }
}
