/*
 * Wraps a raw stream in a pooled RecyclableBufferedInputStream and marks its start when the
 * fetcher is created. Each load rewinds to that mark and returns the same buffered stream, and
 * release frees the buffer. The Factory builds one fetcher per input stream, and all of them share
 * the factory's array pool.
 */
package unnamed;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;

public final class InputStreamDataFetcher implements IoTask<InputStream> {

	public final RecyclableBufferedInputStream stream;

	public InputStreamDataFetcher(InputStream stream, ByteArrayPool byteArrayPool) {
		this.stream = new RecyclableBufferedInputStream(stream, byteArrayPool);
		// Mark the stream so we can reset the position after in case it was advanced partially or
		// fully.
		this.stream.mark(5242880);
	}

	@Override
	public void release() {
		stream.release();
	}

	@Override
	public InputStream load() throws IOException {
		// Reading more than 5242880 bytes (5 MiB) past the mark can make reset fail with an
		// IOException.
		stream.reset();
		return stream;
	}

	public static final class Factory implements IoTask.TaskFactory<InputStream> {
		public final ByteArrayPool arrayPool;

		public Factory(ByteArrayPool arrayPool) {
			this.arrayPool = arrayPool;
		}

		@Override
		public Class<InputStream> getTargetClass() {
			return InputStream.class;
		}

		@Override
		public IoTask<InputStream> build(InputStream data) {
			return new InputStreamDataFetcher(data, arrayPool);
		}
	}
}
