/*
 * Builds one message from a series of byte chunks. createReader picks the reader by frame type.
 * The caller passes each chunk to append and then calls finish once to get the MessagePayload. For
 * type 2, BinaryReader keeps every chunk and joins them in finish. For any other type, Utf8Reader
 * decodes text as chunks arrive and carries an incomplete last character over to the next chunk.
 * Decoders and encoders are shared per thread, so each reader keeps its progress in its own fields
 * and not in the coder.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.CoderResult;
import java.util.ArrayList;
import java.util.List;

public class ByteStreamReaders {

    /**
     * Any frameType other than 2, including unknown values, yields a text reader.
     */
    public static MessageReader createReader(byte frameType) {

        if (frameType == 2) {
            return new BinaryReader();
        } else {

            return new Utf8Reader();
        }
    }

    public static class Utf8Reader implements MessageReader {

        // Invalid utf-8 bytes are reported as errors instead of being replaced,
        // so a chunk that doesn't form whole characters fails to decode.
        public static ThreadLocal<CharsetDecoder> decoders = new ThreadLocal<CharsetDecoder>() {
            @Override
            public CharsetDecoder initialValue() {
                Charset utf8 = Charset.forName("UTF8");
                CharsetDecoder decoder = utf8.newDecoder();
                decoder.onMalformedInput(CodingErrorAction.REPORT);
                decoder.onUnmappableCharacter(CodingErrorAction.REPORT);
                return decoder;
            }
        };
        public StringBuilder textBuffer;
        /**
         * Holds the undecoded trailing bytes from the last append, or null when that chunk ended
         * on a character boundary; finish treats non-null as an unfinished message.
         */
        public ByteBuffer pendingBuffer;

        public Utf8Reader() {
            this.textBuffer = new StringBuilder();
        }

        /**
         * Per-thread UTF-8 encoder that reports bad input as an error instead of substituting
         * characters.
         */
        public static ThreadLocal<CharsetEncoder> encoders = new ThreadLocal<CharsetEncoder>() {
            @Override
            public CharsetEncoder initialValue() {
                Charset utf8 = Charset.forName("UTF8");
                CharsetEncoder encoder = utf8.newEncoder();
                encoder.onMalformedInput(CodingErrorAction.REPORT);
                encoder.onUnmappableCharacter(CodingErrorAction.REPORT);
                return encoder;
            }
        };

        @Override
        public boolean append(byte[] bytes) {
            // Bytes of a multi-byte character split across chunks are kept in pendingBuffer
            // until the rest arrives. Invalid bytes make append return false, leaving the
            // earlier text in place.
            ByteBuffer input;
            if (this.pendingBuffer != null) {
                // Joins the leftover bytes and the new chunk into one buffer; duplicate copies
                // them without moving pendingBuffer's position.
                input = ByteBuffer.allocate(this.pendingBuffer.remaining() + bytes.length);
                input.put(this.pendingBuffer.duplicate());
                input.put(bytes);
                input.flip();
            } else {
                input = ByteBuffer.wrap(bytes);
            }
            CharsetDecoder decoder = decoders.get();
            // The thread's decoder may still hold state from another reader's call, so it must be
            // reset before decoding.
            decoder.reset();
            // Sized so the whole input fits: for UTF-8 maxCharsPerByte is 1, so 5 input bytes get
            // room for 6 chars.
            CharBuffer out = CharBuffer.allocate((int) (input.remaining() * decoder.maxCharsPerByte()) + 1);
            // Passing endOfInput false makes a truncated multi-byte sequence end in underflow
            // instead of an error; a chunk ending with the first 2 bytes of a 3-byte character
            // leaves those 2 bytes in input.
            CoderResult result = decoder.decode(input, out, false);
            if (result.isError()) {
                return false;
            }
            out.flip();
            this.textBuffer.append(out);
            // Whatever the decoder left unconsumed becomes the prefix for the next append.
            this.pendingBuffer = input.hasRemaining() ? input : null;
            return true;
        }

        @Override
        public MessagePayload finish() {
            // Leftover bytes mean the text ended mid-character, so no payload is produced.
            if (this.pendingBuffer != null) {
                return null;
            } else {
                return new MessagePayload(this.textBuffer.toString());
            }
        }

        /**
         * Decodes a whole array in one call, returning null instead of throwing on invalid UTF-8;
         * textBuffer and pendingBuffer are not touched.
         */
        public final String decodeChunk(byte[] bytes) {
            try {
                ByteBuffer buf = ByteBuffer.wrap(bytes);
                return decoders.get().decode(buf).toString();
            } catch (CharacterCodingException e) {
                // The bytes are not valid utf-8

            }
            return null;
        }
    }

    public static class BinaryReader implements MessageReader {

        /**
         * Running sum of chunk lengths, so finish can allocate the result array once.
         */
        public int totalSize;
        public List<byte[]> chunks;

        public BinaryReader() {
            this.totalSize = 0;
            this.chunks = new ArrayList<byte[]>();
        }

        @Override
        public boolean append(byte[] bytes) {
            this.chunks.add(bytes);
            this.totalSize += bytes.length;
            return true;
        }

        @Override
        public MessagePayload finish() {
            byte[] payload = new byte[this.totalSize];
            int pos = 0;
            for (int i = 0; i < chunks.size(); i++) {
                byte[] chunk = this.chunks.get(i);
                System.arraycopy(chunk, 0, payload, pos, chunk.length);
                pos += chunk.length;
            }
            return new MessagePayload(payload);
        }
    }

    /**
     * For the readers here, append returns false when a chunk cannot be decoded, and finish
     * returns the assembled payload or null.
     */
    public interface MessageReader {
        boolean append(byte[] bytes);

        MessagePayload finish();
    }
}
