// Plain stand-in of Minecraft's net.minecraft.network.syncher.EntityDataSerializers (host class, not the game's code).
package net.minecraft.network.syncher;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;

public class EntityDataSerializers {
    public static final EntityDataSerializer<Byte> f_135027_ = new EntityDataSerializer<>() { // BYTE
        public void m_6856_(FriendlyByteBuf buf, Byte value) {
            buf.writeByte(value);
        }

        public Byte m_6709_(FriendlyByteBuf buf) {
            return buf.readByte();
        }
    };
    public static final EntityDataSerializer<Integer> f_135028_ = new EntityDataSerializer<>() { // INT
        public void m_6856_(FriendlyByteBuf buf, Integer value) {
            // Fixed four bytes, whereas Minecraft's INT serializer writes a VarInt.
            buf.writeInt(value);
        }

        public Integer m_6709_(FriendlyByteBuf buf) {
            return buf.readInt();
        }
    };
    public static final EntityDataSerializer<BlockPos> f_135038_ = new EntityDataSerializer<>() { // BLOCK_POS
        public void m_6856_(FriendlyByteBuf buf, BlockPos value) {
            // Three ints, whereas Minecraft packs the position into one long.
            buf.writeInt(value.m_123341_());
            buf.writeInt(value.m_123342_());
            buf.writeInt(value.m_123343_());
        }

        public BlockPos m_6709_(FriendlyByteBuf buf) {
            return new BlockPos(buf.readInt(), buf.readInt(), buf.readInt());
        }
    };

    private EntityDataSerializers() {
    }
}
