// Plain stand-in of Minecraft's net.minecraft.network.FriendlyByteBuf (host class, not the game's code).
package net.minecraft.network;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.DuplicatedByteBuf;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

/** A netty ByteBuf view of another buffer (its bytes, its own indices) with the game's read/write helpers. */
@SuppressWarnings("deprecation")
public class FriendlyByteBuf extends DuplicatedByteBuf {
    /**
     * Reads and writes move only this view's indices; the game's FriendlyByteBuf delegates its
     * indices to the source buffer, so there the source advances too.
     */
    public FriendlyByteBuf(ByteBuf source) {
        super(source);
    }

    // ---- game members called by the mod ----

    public FriendlyByteBuf m_130068_(Enum<?> value) { // writeEnum
        return writeVarInt(value.ordinal());
    }

    public <T extends Enum<T>> T m_130066_(Class<T> enumClass) { // readEnum
        return enumClass.getEnumConstants()[readVarInt()];
    }

    public FriendlyByteBuf m_130055_(ItemStack stack) { // writeItem
        return ItemStackCodec.write(this, stack);
    }

    public ItemStack m_130267_() { // readItem
        return ItemStackCodec.read(this);
    }

    // ---- internal plain helpers ----

    public FriendlyByteBuf writeVarInt(int value) {
        while ((value & -128) != 0) {
            writeByte(value & 127 | 128);
            value >>>= 7;
        }
        writeByte(value);
        return this;
    }

    public int readVarInt() {
        int result = 0;
        int shift = 0;
        byte b;
        do {
            b = readByte();
            result |= (b & 127) << shift;
            shift += 7;
            if (shift > 35) {
                throw new RuntimeException("VarInt too big");
            }
        } while ((b & 128) == 128);
        return result;
    }

    public FriendlyByteBuf writeUtf(String s) {
        // No length limit is checked; the game's writeUtf rejects strings over 32767 characters.
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        writeVarInt(bytes.length);
        writeBytes(bytes);
        return this;
    }

    public String readUtf() {
        // No maximum length is enforced, unlike the game's readUtf.
        int len = readVarInt();
        byte[] bytes = new byte[len];
        readBytes(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /** Writes a compound (or a lone end byte for null). */
    public FriendlyByteBuf writeNbt(CompoundTag tag) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bos);
            if (tag == null) {
                out.writeByte(0);
            } else {
                tag.writeRoot(out);
            }
            out.flush();
            writeBytes(bos.toByteArray());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return this;
    }

    public CompoundTag readNbt() {
        try {
            byte[] rest = new byte[readableBytes()];
            getBytes(readerIndex(), rest);
            ByteArrayInputStream bis = new ByteArrayInputStream(rest);
            DataInputStream in = new DataInputStream(bis);
            CompoundTag tag = CompoundTag.readRoot(in);
            skipBytes(rest.length - bis.available());
            return tag;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Internal: the bytes written and not yet read. */
    public byte[] readableCopy() {
        byte[] b = new byte[readableBytes()];
        getBytes(readerIndex(), b);
        return b;
    }
}
