/*
 * Finds a tagged data block in a big-endian binary table held in a ByteBuffer and passes the
 * buffer, positioned at that block, to Mp4Metadata.read. parseMetadata reads a duplicate through
 * ByteBufferReader. readMetaLocation walks a directory of 16-byte records to find one table's
 * offset, then walks that table's 12-byte records to find the block's absolute offset and length.
 */
package unnamed;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Mp4MetadataReader {

    public static class Location {
        public final long offset;
        public final long length;

        public Location(long offset, long length) {

            this.offset = offset;
            this.length = length;
        }

        public long getOffset() {
            return offset;
        }
    }

    public interface Reader {
        int readInt() throws IOException;

        void skip(int n) throws IOException;

        long readUnsignedInt() throws IOException;

        long getPosition();

        int readUnsignedShort() throws IOException;
    }

    public static class ByteBufferReader implements Reader {
        public final ByteBuffer buffer;

        public ByteBufferReader(ByteBuffer buffer) {
            this.buffer = buffer;
            // The order is set on the buffer passed in, not on a copy, so every later read on it
            // is big-endian.
            buffer.order(ByteOrder.BIG_ENDIAN);
        }

        @Override
        public int readInt() throws IOException {
            return buffer.getInt();
        }

        @Override
        public void skip(int length) throws IOException {
            ((Buffer) buffer).position(buffer.position() + length);
        }

        @Override
        public long readUnsignedInt() throws IOException {
            return unsignedInt(buffer.getInt());
        }

        @Override
        public long getPosition() {
            return buffer.position();
        }

        @Override
        public int readUnsignedShort() throws IOException {
            return unsignedShort(buffer.getShort());
        }
    }

    public static long unsignedInt(int i) {
        // Keeps only the low 32 bits, so a read of -1 becomes 4294967295 instead of a negative
        // long.
        return ((long) i) & 4294967295L;
    }

    public static int unsignedShort(short l) {
        // Does the same for 16 bits: (short) -1 becomes 65535.
        return (l & 0xffff);
    }


    public static Location readMetaLocation(Reader reader) throws IOException {
        reader.skip(4);
        int entryCount = reader.readUnsignedShort();

        // Limits the directory to 100 records, so a bad count cannot drive a long loop; a larger
        // count throws.
        if (entryCount > 100) {
            throw new IOException("Cannot read metadata.");
        }

        // Skip unneeded data
        reader.skip(6);

        long offset = -1;
        for (int i = 0; i < entryCount; i++) {
            // Each directory record is 16 bytes: tag, four skipped bytes, the unsigned table
            // offset, then four more skipped bytes.
            int type = reader.readInt();
            reader.skip(4);
            long value = reader.readUnsignedInt();
            reader.skip(4);

            // 'meta' table tag
            if (1835365473 == type) {
                offset = value;
                break;
            }
        }

        if (offset != -1) {
            // The table offset is absolute, so this skips from wherever the directory loop stopped
            // to the start of the table.
            reader.skip((int) (offset - reader.getPosition()));
            reader.skip(8 +
                    4);

            // After 12 header bytes come an unsigned record count and then 12-byte records of tag,
            // start and length.
            long entries = reader.readUnsignedInt();
            for (int i = 0; i < entries; i++) {
                int type = reader.readInt();
                long start = reader.readUnsignedInt();
                long length = reader.readUnsignedInt();

                // 'Emji' or 'emji' data tag
                if (1164798569 == type || 1701669481 == type) {
                    // Start is relative to the table, so a table offset of 200 and a start of 40
                    // put the block at 240.
                    return new Location(start + offset, length);
                }
            }
        }

        // Reached when the directory has no matching table or the table has no matching record.
        throw new IOException("Cannot read metadata.");
    }

    public static Mp4Metadata parseMetadata(ByteBuffer byteBuffer) throws IOException {
        // duplicate shares the bytes but has its own position, so reading here leaves the caller's
        // buffer position unchanged.
        ByteBuffer slice = byteBuffer.duplicate();
        Location location = readMetaLocation(new ByteBufferReader(slice));
        ((Buffer) slice).position((int) location.getOffset());
        return Mp4Metadata.read(slice);
    }
}
