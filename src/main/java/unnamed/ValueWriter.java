/*
 * Closeable sink that writes doubles, longs, bytes, strings or nulls, each tagged with an integer
 * id.
 */
package unnamed;

import java.io.Closeable;

public interface ValueWriter extends Closeable {
	void writeDouble(int id, double data);

	void writeLong(int id, long data);

	void writeBytes(int id, byte[] data);

	void writeNull(int id);

	void writeString(int id, String data);
}
