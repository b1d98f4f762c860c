/*
 * Returns the elements of an iterable as a Collection. Sets and small-source cases are returned as
 * they are, and other inputs are copied into a HashSet or a List depending on
 * CollectionSettings.preferSetConversion.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

public final class CollectionUtils2 {
    public static final <T> Collection<T> ensureCollection(Iterable<? extends T> iterable, Iterable<? extends T> iterable2) {
        Intrinsics.checkNotNullParameter(iterable, "<this>");
        Intrinsics.checkNotNullParameter(iterable2, "source");
        if (iterable instanceof Set) {
            return (Collection) iterable;
        }
        if (iterable instanceof Collection) {
            // A source that is a collection with fewer than 2 elements returns the receiver
            // unchanged, whatever the flag is.
            if ((iterable2 instanceof Collection) && ((Collection) iterable2).size() < 2) {
                return (Collection) iterable;
            }
            Collection collection = (Collection) iterable;
            // Example: with the flag on, an ArrayList of 3 and a source of 5 become a HashSet,
            // which drops duplicates.
            return isCopyNeeded(collection) ? CollectionUtils.toHashSet(iterable) : collection;
        }
        // An iterable that is not a Collection always gets a copy.
        return CollectionSettings.preferSetConversion ? CollectionUtils.toHashSet(iterable) : CollectionUtils.toList(iterable);
    }

    public static final <T> boolean isCopyNeeded(Collection<? extends T> collection) {
        return CollectionSettings.preferSetConversion && collection.size() > 2 && (collection instanceof ArrayList);
    }
}
