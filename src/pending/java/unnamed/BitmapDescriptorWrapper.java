/*
 * Immutable holder for one WrappedObject; the constructor throws on null, so getValue never
 * returns null.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;

public final class BitmapDescriptorWrapper {

    public final WrappedObject value;

    public BitmapDescriptorWrapper(WrappedObject wrappedObject) {
	value = Preconditions.checkNotNull(wrappedObject);
    }

    public final WrappedObject getValue() {
	return value;
    }
}
