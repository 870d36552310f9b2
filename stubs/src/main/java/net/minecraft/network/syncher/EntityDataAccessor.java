// Plain stand-in of Minecraft's net.minecraft.network.syncher.EntityDataAccessor (host class, not the game's code).
package net.minecraft.network.syncher;

public class EntityDataAccessor<T> {
    private final int id;
    private final EntityDataSerializer<T> serializer;

    public EntityDataAccessor(int id, EntityDataSerializer<T> serializer) {
        this.id = id;
        this.serializer = serializer;
    }

    public int m_135015_() { // getId
        return id;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof EntityDataAccessor<?> other && other.id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }

    @Override
    public String toString() {
        return "<entity data: " + id + ">";
    }
}
