/*
 * Stateless singleton comparator that orders values by their own compareTo.
 */
package unnamed;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;

public final class NaturalOrderComparator implements Comparator {
    public static final NaturalOrderComparator INSTANCE = new NaturalOrderComparator();

    public int compare(final Comparable<Object> a, final Comparable<Object> b) {
        // Both values must be non-null; a null argument is rejected here before compareTo runs.
        Intrinsics.checkNotNullParameter(a, "a");
        Intrinsics.checkNotNullParameter(b, "b");
        return a.compareTo(b);
    }

    @Override
    public int compare(final Object a, final Object b) {
        // Any argument that isn't Comparable fails at this cast.
        return this.compare((Comparable<Object>)a, (Comparable<Object>)b);
    }

    @Override
    public final Comparator<Comparable<Object>> reversed() {
        // Supplies Kotlin's reverse natural order.
        return (Comparator<Comparable<Object>>)(Comparator)ComparisonsKt.reverseOrder();
    }
}
