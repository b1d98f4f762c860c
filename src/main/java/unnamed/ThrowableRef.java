/*
 * Weak reference to a Throwable that keeps the referent's identity hash, so its hash code stays
 * stable after the Throwable is collected; equality compares that hash and the referent.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public final class ThrowableRef extends WeakReference<Throwable> {
    public final int identityHash;

    public ThrowableRef(final Throwable throwable, final ReferenceQueue<Throwable> referenceQueue) {
        super(throwable, referenceQueue);
        // Null is rejected only after the super call, which Java requires to come first.
        if (throwable == null) {
            throw new NullPointerException("The referent cannot be null");
        }
        this.identityHash = System.identityHashCode(throwable);
    }

    @Override
    public final boolean equals(final Object other) {
        if (other == null || other.getClass() != ThrowableRef.class) {
            return false;
        }
        if (this == other) {
            return true;
        }
        final ThrowableRef that = (ThrowableRef)other;
        // Once both referents are cleared, get() returns null for each, so two cleared refs with
        // the same stored hash compare equal.
        return this.identityHash == that.identityHash && this.get() == that.get();
    }

    @Override
    public final int hashCode() {
        return this.identityHash;
    }
}
