/*
 * Static helpers write one FlatBuffers table with six vtable slots, and instances read fields back
 * from a ByteBuffer. Writing follows the builder order: startObject, then the add methods, then
 * endObject, whose returned offset locates the table. Reading needs wrap or init first, which
 * records the table position and its vtable. Each getter then looks up its field through
 * fieldOffset and returns null or 0 when the offset is zero.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class FlatBufferRecord extends BufferTable {
    public static void addIntSlot1(FlatBufferBuilder builder, int intField1) {
        builder.addInt(1, intField1, 0);
    }

    public static void addIntSlot3(FlatBufferBuilder builder, int intField2) {
        builder.addInt(3, intField2, 0);
    }

    public static void addLongSlot4(FlatBufferBuilder builder, long longField) {
        builder.addLong(4, longField, 0L);
    }

    public static void addIntSlot2(FlatBufferBuilder builder, int intField3) {
        builder.addInt(2, intField3, 0);
    }

    public static int endObject(FlatBufferBuilder builder) {
        return builder.endTable();
    }

    public static void startObject(FlatBufferBuilder builder) {
        builder.startTable(6);
    }

    public FlatBufferRecord wrap(int i, ByteBuffer byteBuffer) {
        init(i, byteBuffer);
        return this;
    }

    public void init(int i, ByteBuffer byteBuffer) {
        this.bufferPosition = i;
        this.buffer = byteBuffer;
        // the vtable lies at a stored offset before the table start
        this.vtableStart = i - byteBuffer.getInt(i);
        // The first short of the vtable is its own length in bytes.
        this.vtableLength = this.buffer.getShort(this.vtableStart);
    }

    public String getName() {
        int offset = fieldOffset(6);
        if (offset != 0) {
            return readString(offset + this.bufferPosition);
        }
        return null;
    }

    public String getCode() {
        int offset = fieldOffset(10);
        if (offset != 0) {
            return readString(offset + this.bufferPosition);
        }
        return null;
    }

    /**
     * Vtable offset 12 is slot 4 (4 + 2 × 4), the slot that addLongSlot4 writes. The long is read
     * at the table position plus the stored field offset, and 0 is returned when the field is
     * absent.
     */
    public long getTimestamp() {
        int offset = fieldOffset(12);
        if (offset != 0) {
            return this.buffer.getLong(offset + this.bufferPosition);
        }
        return 0;
    }

    public String getAddress() {
        int offset = fieldOffset(8);
        if (offset != 0) {
            return readString(offset + this.bufferPosition);
        }
        return null;
    }
}
