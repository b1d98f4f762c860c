/*
 * Wraps a single delegate; Preconditions.checkNotNull fails at once when the delegate is null.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;

public class DelegateHolder {
    public final dg1 delegate;

    public DelegateHolder(dg1 delegate) {
        this.delegate = Preconditions.checkNotNull(delegate, "delegate");
    }
}
