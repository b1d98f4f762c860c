/*
 * Adapts a primitive byte source to the boxed Iterator interface: next boxes whatever the
 * subclass's computeByte returns via nextByte, and remove always throws.
 */
package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;

import androidx.work.Operation;

import java.util.Iterator;

public abstract class ByteIterator implements Iterator, KMappedMarker {
    public abstract byte computeByte();

    @Override
    public Object next() {
        return Byte.valueOf(nextByte());
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public final byte nextByte() {
        return computeByte();
    }
}
