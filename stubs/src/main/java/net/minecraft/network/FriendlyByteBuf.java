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
import io.netty.buffer.ByteBufAllocator;
import io.netty.buffer.Unpooled;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/** A netty ByteBuf wrapper with the game's read/write helpers. */
public class FriendlyByteBuf extends ByteBuf {
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) {
        this.source = source;
    }

    /** Internal: a fresh growable buffer. */
    public static FriendlyByteBuf create() {
        return new FriendlyByteBuf(Unpooled.buffer());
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
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        writeVarInt(bytes.length);
        writeBytes(bytes);
        return this;
    }

    public String readUtf() {
        int len = readVarInt();
        byte[] bytes = new byte[len];
        readBytes(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public FriendlyByteBuf writeResourceLocation(ResourceLocation id) {
        return writeUtf(id.toString());
    }

    public ResourceLocation readResourceLocation() {
        return new ResourceLocation(readUtf());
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

    // ---- ByteBuf delegation ----

    @Override
    public ByteBufAllocator alloc() {
        return source.alloc();
    }

    @Override
    public byte[] array() {
        return source.array();
    }

    @Override
    public int arrayOffset() {
        return source.arrayOffset();
    }

    @Override
    public ByteBuf asReadOnly() {
        return source.asReadOnly();
    }

    @Override
    public int bytesBefore(byte p0) {
        return source.bytesBefore(p0);
    }

    @Override
    public int bytesBefore(int p0, byte p1) {
        return source.bytesBefore(p0, p1);
    }

    @Override
    public int bytesBefore(int p0, int p1, byte p2) {
        return source.bytesBefore(p0, p1, p2);
    }

    @Override
    public int capacity() {
        return source.capacity();
    }

    @Override
    public ByteBuf capacity(int p0) {
        return source.capacity(p0);
    }

    @Override
    public ByteBuf clear() {
        return source.clear();
    }

    @Override
    public int compareTo(ByteBuf p0) {
        return source.compareTo(p0);
    }

    @Override
    public ByteBuf copy() {
        return source.copy();
    }

    @Override
    public ByteBuf copy(int p0, int p1) {
        return source.copy(p0, p1);
    }

    @Override
    public ByteBuf discardReadBytes() {
        return source.discardReadBytes();
    }

    @Override
    public ByteBuf discardSomeReadBytes() {
        return source.discardSomeReadBytes();
    }

    @Override
    public ByteBuf duplicate() {
        return source.duplicate();
    }

    @Override
    public int ensureWritable(int p0, boolean p1) {
        return source.ensureWritable(p0, p1);
    }

    @Override
    public ByteBuf ensureWritable(int p0) {
        return source.ensureWritable(p0);
    }

    @Override
    public boolean equals(java.lang.Object p0) {
        return source.equals(p0);
    }

    @Override
    public int forEachByte(int p0, int p1, io.netty.util.ByteProcessor p2) {
        return source.forEachByte(p0, p1, p2);
    }

    @Override
    public int forEachByte(io.netty.util.ByteProcessor p0) {
        return source.forEachByte(p0);
    }

    @Override
    public int forEachByteDesc(int p0, int p1, io.netty.util.ByteProcessor p2) {
        return source.forEachByteDesc(p0, p1, p2);
    }

    @Override
    public int forEachByteDesc(io.netty.util.ByteProcessor p0) {
        return source.forEachByteDesc(p0);
    }

    @Override
    public boolean getBoolean(int p0) {
        return source.getBoolean(p0);
    }

    @Override
    public byte getByte(int p0) {
        return source.getByte(p0);
    }

    @Override
    public ByteBuf getBytes(int p0, byte[] p1, int p2, int p3) {
        return source.getBytes(p0, p1, p2, p3);
    }

    @Override
    public ByteBuf getBytes(int p0, byte[] p1) {
        return source.getBytes(p0, p1);
    }

    @Override
    public ByteBuf getBytes(int p0, ByteBuf p1, int p2, int p3) {
        return source.getBytes(p0, p1, p2, p3);
    }

    @Override
    public ByteBuf getBytes(int p0, ByteBuf p1, int p2) {
        return source.getBytes(p0, p1, p2);
    }

    @Override
    public ByteBuf getBytes(int p0, ByteBuf p1) {
        return source.getBytes(p0, p1);
    }

    @Override
    public ByteBuf getBytes(int p0, java.io.OutputStream p1, int p2) throws java.io.IOException {
        return source.getBytes(p0, p1, p2);
    }

    @Override
    public ByteBuf getBytes(int p0, java.nio.ByteBuffer p1) {
        return source.getBytes(p0, p1);
    }

    @Override
    public int getBytes(int p0, java.nio.channels.FileChannel p1, long p2, int p3) throws java.io.IOException {
        return source.getBytes(p0, p1, p2, p3);
    }

    @Override
    public int getBytes(int p0, java.nio.channels.GatheringByteChannel p1, int p2) throws java.io.IOException {
        return source.getBytes(p0, p1, p2);
    }

    @Override
    public char getChar(int p0) {
        return source.getChar(p0);
    }

    @Override
    public java.lang.CharSequence getCharSequence(int p0, int p1, java.nio.charset.Charset p2) {
        return source.getCharSequence(p0, p1, p2);
    }

    @Override
    public double getDouble(int p0) {
        return source.getDouble(p0);
    }

    @Override
    public double getDoubleLE(int p0) {
        return source.getDoubleLE(p0);
    }

    @Override
    public float getFloat(int p0) {
        return source.getFloat(p0);
    }

    @Override
    public float getFloatLE(int p0) {
        return source.getFloatLE(p0);
    }

    @Override
    public int getInt(int p0) {
        return source.getInt(p0);
    }

    @Override
    public int getIntLE(int p0) {
        return source.getIntLE(p0);
    }

    @Override
    public long getLong(int p0) {
        return source.getLong(p0);
    }

    @Override
    public long getLongLE(int p0) {
        return source.getLongLE(p0);
    }

    @Override
    public int getMedium(int p0) {
        return source.getMedium(p0);
    }

    @Override
    public int getMediumLE(int p0) {
        return source.getMediumLE(p0);
    }

    @Override
    public short getShort(int p0) {
        return source.getShort(p0);
    }

    @Override
    public short getShortLE(int p0) {
        return source.getShortLE(p0);
    }

    @Override
    public short getUnsignedByte(int p0) {
        return source.getUnsignedByte(p0);
    }

    @Override
    public long getUnsignedInt(int p0) {
        return source.getUnsignedInt(p0);
    }

    @Override
    public long getUnsignedIntLE(int p0) {
        return source.getUnsignedIntLE(p0);
    }

    @Override
    public int getUnsignedMedium(int p0) {
        return source.getUnsignedMedium(p0);
    }

    @Override
    public int getUnsignedMediumLE(int p0) {
        return source.getUnsignedMediumLE(p0);
    }

    @Override
    public int getUnsignedShort(int p0) {
        return source.getUnsignedShort(p0);
    }

    @Override
    public int getUnsignedShortLE(int p0) {
        return source.getUnsignedShortLE(p0);
    }

    @Override
    public boolean hasArray() {
        return source.hasArray();
    }

    @Override
    public boolean hasMemoryAddress() {
        return source.hasMemoryAddress();
    }

    @Override
    public int hashCode() {
        return source.hashCode();
    }

    @Override
    public int indexOf(int p0, int p1, byte p2) {
        return source.indexOf(p0, p1, p2);
    }

    @Override
    public java.nio.ByteBuffer internalNioBuffer(int p0, int p1) {
        return source.internalNioBuffer(p0, p1);
    }

    @Override
    public boolean isContiguous() {
        return source.isContiguous();
    }

    @Override
    public boolean isDirect() {
        return source.isDirect();
    }

    @Override
    public boolean isReadOnly() {
        return source.isReadOnly();
    }

    @Override
    public boolean isReadable() {
        return source.isReadable();
    }

    @Override
    public boolean isReadable(int p0) {
        return source.isReadable(p0);
    }

    @Override
    public boolean isWritable() {
        return source.isWritable();
    }

    @Override
    public boolean isWritable(int p0) {
        return source.isWritable(p0);
    }

    @Override
    public ByteBuf markReaderIndex() {
        return source.markReaderIndex();
    }

    @Override
    public ByteBuf markWriterIndex() {
        return source.markWriterIndex();
    }

    @Override
    public int maxCapacity() {
        return source.maxCapacity();
    }

    @Override
    public int maxFastWritableBytes() {
        return source.maxFastWritableBytes();
    }

    @Override
    public int maxWritableBytes() {
        return source.maxWritableBytes();
    }

    @Override
    public long memoryAddress() {
        return source.memoryAddress();
    }

    @Override
    public java.nio.ByteBuffer nioBuffer() {
        return source.nioBuffer();
    }

    @Override
    public java.nio.ByteBuffer nioBuffer(int p0, int p1) {
        return source.nioBuffer(p0, p1);
    }

    @Override
    public int nioBufferCount() {
        return source.nioBufferCount();
    }

    @Override
    public java.nio.ByteBuffer[] nioBuffers() {
        return source.nioBuffers();
    }

    @Override
    public java.nio.ByteBuffer[] nioBuffers(int p0, int p1) {
        return source.nioBuffers(p0, p1);
    }

    @Override
    public java.nio.ByteOrder order() {
        return source.order();
    }

    @Override
    public ByteBuf order(java.nio.ByteOrder p0) {
        return source.order(p0);
    }

    @Override
    public boolean readBoolean() {
        return source.readBoolean();
    }

    @Override
    public byte readByte() {
        return source.readByte();
    }

    @Override
    public ByteBuf readBytes(byte[] p0, int p1, int p2) {
        return source.readBytes(p0, p1, p2);
    }

    @Override
    public ByteBuf readBytes(byte[] p0) {
        return source.readBytes(p0);
    }

    @Override
    public ByteBuf readBytes(ByteBuf p0, int p1, int p2) {
        return source.readBytes(p0, p1, p2);
    }

    @Override
    public ByteBuf readBytes(ByteBuf p0, int p1) {
        return source.readBytes(p0, p1);
    }

    @Override
    public ByteBuf readBytes(ByteBuf p0) {
        return source.readBytes(p0);
    }

    @Override
    public ByteBuf readBytes(java.io.OutputStream p0, int p1) throws java.io.IOException {
        return source.readBytes(p0, p1);
    }

    @Override
    public ByteBuf readBytes(java.nio.ByteBuffer p0) {
        return source.readBytes(p0);
    }

    @Override
    public int readBytes(java.nio.channels.FileChannel p0, long p1, int p2) throws java.io.IOException {
        return source.readBytes(p0, p1, p2);
    }

    @Override
    public ByteBuf readBytes(int p0) {
        return source.readBytes(p0);
    }

    @Override
    public int readBytes(java.nio.channels.GatheringByteChannel p0, int p1) throws java.io.IOException {
        return source.readBytes(p0, p1);
    }

    @Override
    public char readChar() {
        return source.readChar();
    }

    @Override
    public java.lang.CharSequence readCharSequence(int p0, java.nio.charset.Charset p1) {
        return source.readCharSequence(p0, p1);
    }

    @Override
    public double readDouble() {
        return source.readDouble();
    }

    @Override
    public double readDoubleLE() {
        return source.readDoubleLE();
    }

    @Override
    public float readFloat() {
        return source.readFloat();
    }

    @Override
    public float readFloatLE() {
        return source.readFloatLE();
    }

    @Override
    public int readInt() {
        return source.readInt();
    }

    @Override
    public int readIntLE() {
        return source.readIntLE();
    }

    @Override
    public long readLong() {
        return source.readLong();
    }

    @Override
    public long readLongLE() {
        return source.readLongLE();
    }

    @Override
    public int readMedium() {
        return source.readMedium();
    }

    @Override
    public int readMediumLE() {
        return source.readMediumLE();
    }

    @Override
    public ByteBuf readRetainedSlice(int p0) {
        return source.readRetainedSlice(p0);
    }

    @Override
    public short readShort() {
        return source.readShort();
    }

    @Override
    public short readShortLE() {
        return source.readShortLE();
    }

    @Override
    public ByteBuf readSlice(int p0) {
        return source.readSlice(p0);
    }

    @Override
    public short readUnsignedByte() {
        return source.readUnsignedByte();
    }

    @Override
    public long readUnsignedInt() {
        return source.readUnsignedInt();
    }

    @Override
    public long readUnsignedIntLE() {
        return source.readUnsignedIntLE();
    }

    @Override
    public int readUnsignedMedium() {
        return source.readUnsignedMedium();
    }

    @Override
    public int readUnsignedMediumLE() {
        return source.readUnsignedMediumLE();
    }

    @Override
    public int readUnsignedShort() {
        return source.readUnsignedShort();
    }

    @Override
    public int readUnsignedShortLE() {
        return source.readUnsignedShortLE();
    }

    @Override
    public int readableBytes() {
        return source.readableBytes();
    }

    @Override
    public int readerIndex() {
        return source.readerIndex();
    }

    @Override
    public ByteBuf readerIndex(int p0) {
        return source.readerIndex(p0);
    }

    @Override
    public int refCnt() {
        return source.refCnt();
    }

    @Override
    public boolean release() {
        return source.release();
    }

    @Override
    public boolean release(int p0) {
        return source.release(p0);
    }

    @Override
    public ByteBuf resetReaderIndex() {
        return source.resetReaderIndex();
    }

    @Override
    public ByteBuf resetWriterIndex() {
        return source.resetWriterIndex();
    }

    @Override
    public ByteBuf retainedDuplicate() {
        return source.retainedDuplicate();
    }

    @Override
    public ByteBuf retainedSlice() {
        return source.retainedSlice();
    }

    @Override
    public ByteBuf retainedSlice(int p0, int p1) {
        return source.retainedSlice(p0, p1);
    }

    @Override
    public ByteBuf setBoolean(int p0, boolean p1) {
        return source.setBoolean(p0, p1);
    }

    @Override
    public ByteBuf setByte(int p0, int p1) {
        return source.setByte(p0, p1);
    }

    @Override
    public ByteBuf setBytes(int p0, byte[] p1, int p2, int p3) {
        return source.setBytes(p0, p1, p2, p3);
    }

    @Override
    public ByteBuf setBytes(int p0, byte[] p1) {
        return source.setBytes(p0, p1);
    }

    @Override
    public ByteBuf setBytes(int p0, ByteBuf p1, int p2, int p3) {
        return source.setBytes(p0, p1, p2, p3);
    }

    @Override
    public ByteBuf setBytes(int p0, ByteBuf p1, int p2) {
        return source.setBytes(p0, p1, p2);
    }

    @Override
    public ByteBuf setBytes(int p0, ByteBuf p1) {
        return source.setBytes(p0, p1);
    }

    @Override
    public int setBytes(int p0, java.io.InputStream p1, int p2) throws java.io.IOException {
        return source.setBytes(p0, p1, p2);
    }

    @Override
    public ByteBuf setBytes(int p0, java.nio.ByteBuffer p1) {
        return source.setBytes(p0, p1);
    }

    @Override
    public int setBytes(int p0, java.nio.channels.FileChannel p1, long p2, int p3) throws java.io.IOException {
        return source.setBytes(p0, p1, p2, p3);
    }

    @Override
    public int setBytes(int p0, java.nio.channels.ScatteringByteChannel p1, int p2) throws java.io.IOException {
        return source.setBytes(p0, p1, p2);
    }

    @Override
    public ByteBuf setChar(int p0, int p1) {
        return source.setChar(p0, p1);
    }

    @Override
    public int setCharSequence(int p0, java.lang.CharSequence p1, java.nio.charset.Charset p2) {
        return source.setCharSequence(p0, p1, p2);
    }

    @Override
    public ByteBuf setDouble(int p0, double p1) {
        return source.setDouble(p0, p1);
    }

    @Override
    public ByteBuf setDoubleLE(int p0, double p1) {
        return source.setDoubleLE(p0, p1);
    }

    @Override
    public ByteBuf setFloat(int p0, float p1) {
        return source.setFloat(p0, p1);
    }

    @Override
    public ByteBuf setFloatLE(int p0, float p1) {
        return source.setFloatLE(p0, p1);
    }

    @Override
    public ByteBuf setIndex(int p0, int p1) {
        return source.setIndex(p0, p1);
    }

    @Override
    public ByteBuf setInt(int p0, int p1) {
        return source.setInt(p0, p1);
    }

    @Override
    public ByteBuf setIntLE(int p0, int p1) {
        return source.setIntLE(p0, p1);
    }

    @Override
    public ByteBuf setLong(int p0, long p1) {
        return source.setLong(p0, p1);
    }

    @Override
    public ByteBuf setLongLE(int p0, long p1) {
        return source.setLongLE(p0, p1);
    }

    @Override
    public ByteBuf setMedium(int p0, int p1) {
        return source.setMedium(p0, p1);
    }

    @Override
    public ByteBuf setMediumLE(int p0, int p1) {
        return source.setMediumLE(p0, p1);
    }

    @Override
    public ByteBuf setShort(int p0, int p1) {
        return source.setShort(p0, p1);
    }

    @Override
    public ByteBuf setShortLE(int p0, int p1) {
        return source.setShortLE(p0, p1);
    }

    @Override
    public ByteBuf setZero(int p0, int p1) {
        return source.setZero(p0, p1);
    }

    @Override
    public ByteBuf skipBytes(int p0) {
        return source.skipBytes(p0);
    }

    @Override
    public ByteBuf slice() {
        return source.slice();
    }

    @Override
    public ByteBuf slice(int p0, int p1) {
        return source.slice(p0, p1);
    }

    @Override
    public java.lang.String toString() {
        return source.toString();
    }

    @Override
    public java.lang.String toString(java.nio.charset.Charset p0) {
        return source.toString(p0);
    }

    @Override
    public java.lang.String toString(int p0, int p1, java.nio.charset.Charset p2) {
        return source.toString(p0, p1, p2);
    }

    @Override
    public ByteBuf retain() {
        return source.retain();
    }

    @Override
    public ByteBuf retain(int p0) {
        return source.retain(p0);
    }

    @Override
    public ByteBuf touch() {
        return source.touch();
    }

    @Override
    public ByteBuf touch(Object p0) {
        return source.touch(p0);
    }

    @Override
    public ByteBuf unwrap() {
        return source.unwrap();
    }

    @Override
    public int writableBytes() {
        return source.writableBytes();
    }

    @Override
    public ByteBuf writeBoolean(boolean p0) {
        return source.writeBoolean(p0);
    }

    @Override
    public ByteBuf writeByte(int p0) {
        return source.writeByte(p0);
    }

    @Override
    public ByteBuf writeBytes(byte[] p0, int p1, int p2) {
        return source.writeBytes(p0, p1, p2);
    }

    @Override
    public ByteBuf writeBytes(byte[] p0) {
        return source.writeBytes(p0);
    }

    @Override
    public ByteBuf writeBytes(ByteBuf p0, int p1, int p2) {
        return source.writeBytes(p0, p1, p2);
    }

    @Override
    public ByteBuf writeBytes(ByteBuf p0, int p1) {
        return source.writeBytes(p0, p1);
    }

    @Override
    public ByteBuf writeBytes(ByteBuf p0) {
        return source.writeBytes(p0);
    }

    @Override
    public int writeBytes(java.io.InputStream p0, int p1) throws java.io.IOException {
        return source.writeBytes(p0, p1);
    }

    @Override
    public ByteBuf writeBytes(java.nio.ByteBuffer p0) {
        return source.writeBytes(p0);
    }

    @Override
    public int writeBytes(java.nio.channels.FileChannel p0, long p1, int p2) throws java.io.IOException {
        return source.writeBytes(p0, p1, p2);
    }

    @Override
    public int writeBytes(java.nio.channels.ScatteringByteChannel p0, int p1) throws java.io.IOException {
        return source.writeBytes(p0, p1);
    }

    @Override
    public ByteBuf writeChar(int p0) {
        return source.writeChar(p0);
    }

    @Override
    public int writeCharSequence(java.lang.CharSequence p0, java.nio.charset.Charset p1) {
        return source.writeCharSequence(p0, p1);
    }

    @Override
    public ByteBuf writeDouble(double p0) {
        return source.writeDouble(p0);
    }

    @Override
    public ByteBuf writeDoubleLE(double p0) {
        return source.writeDoubleLE(p0);
    }

    @Override
    public ByteBuf writeFloat(float p0) {
        return source.writeFloat(p0);
    }

    @Override
    public ByteBuf writeFloatLE(float p0) {
        return source.writeFloatLE(p0);
    }

    @Override
    public ByteBuf writeInt(int p0) {
        return source.writeInt(p0);
    }

    @Override
    public ByteBuf writeIntLE(int p0) {
        return source.writeIntLE(p0);
    }

    @Override
    public ByteBuf writeLong(long p0) {
        return source.writeLong(p0);
    }

    @Override
    public ByteBuf writeLongLE(long p0) {
        return source.writeLongLE(p0);
    }

    @Override
    public ByteBuf writeMedium(int p0) {
        return source.writeMedium(p0);
    }

    @Override
    public ByteBuf writeMediumLE(int p0) {
        return source.writeMediumLE(p0);
    }

    @Override
    public ByteBuf writeShort(int p0) {
        return source.writeShort(p0);
    }

    @Override
    public ByteBuf writeShortLE(int p0) {
        return source.writeShortLE(p0);
    }

    @Override
    public ByteBuf writeZero(int p0) {
        return source.writeZero(p0);
    }

    @Override
    public int writerIndex() {
        return source.writerIndex();
    }

    @Override
    public ByteBuf writerIndex(int p0) {
        return source.writerIndex(p0);
    }
}
