/*
 * Declares a byte source that is also a ReadableByteChannel and layers typed reads on top:
 * numbers, raw bytes and text, checks that test or demand how many bytes are available before
 * reading, matching against a set of options, and other views of the same data as an InputStream,
 * the backing Buffer or a peek source.
 */
package unnamed;

import okio.Buffer;

import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

import okio.ByteString;
import okio.Options;

public interface BufferedSource extends Source, ReadableByteChannel {

    long readLong() throws IOException;

    long readLongLe() throws IOException;

    byte readByte() throws IOException;

    short readShort() throws IOException;

    int readInt() throws IOException;

    void skip(long byteCount) throws IOException;

    ByteString readByteString(long byteCount) throws IOException;

    byte[] readByteArray(long byteCount) throws IOException;

    String readUtf8(long byteCount) throws IOException;

    String readString(Charset charset) throws IOException;

    String readUtf8Line() throws IOException;

    long readAll(ByteSink sink) throws IOException;

    boolean exhausted() throws IOException;

    void require(long byteCount) throws IOException;

    boolean request(long byteCount) throws IOException;

    int select(Options options) throws IOException;

    InputStream inputStream();

    Buffer buffer();

    BufferedSource peek();
}
