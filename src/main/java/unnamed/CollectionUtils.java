/*
 * Static helpers for lists, sets and iterables. The null-tolerant ones return null or true instead
 * of throwing, while first and last need a non-null, non-empty list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

/**
 * Null-safe list and set helpers.
 */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    public static <T> T getOrNull(List<? extends T> list, int index) {
        // A null list or any index outside 0..size-1 gives null, for example index 3 of a
        // three-element list; a null element also gives null.
        return list != null && index >= 0 && index < list.size() ? list.get(index) : null;
    }

    public static <T> T firstOrNull(List<? extends T> list) {
        return getOrNull(list, 0);
    }

    /**
     * Unlike firstOrNull, this throws NoSuchElementException on an empty list and
     * NullPointerException on a null list.
     */
    public static <T> T first(List<? extends T> list) {
        if (list.isEmpty()) {
            throw new java.util.NoSuchElementException("List is empty.");
        }
        return list.get(0);
    }

    public static <T> T last(List<? extends T> list) {
        if (list.isEmpty()) {
            throw new java.util.NoSuchElementException("List is empty.");
        }
        return list.get(list.size() - 1);
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static <T> List<T> presizedList(int size) {
        return new ArrayList<>(size);
    }

    public static <T> HashSet<T> newHashSetWithExpectedSize(int size) {
        // Sizes the set so that the given number of entries fits under HashSet's 0.75 load factor
        // without a resize. For example, 12 gives 12/0.75+1 = 17, and 2 gives 3.
        return new HashSet<>(size < 3 ? size + 1 : (int) (size / 0.75f + 1));
    }

    public static <T> HashSet<T> toHashSet(Iterable<? extends T> iterable) {
        HashSet<T> set = new HashSet<>();
        for (T item : iterable) {
            set.add(item);
        }
        return set;
    }

    public static <T> List<T> toList(Iterable<? extends T> iterable) {
        List<T> list = new ArrayList<>();
        for (T item : iterable) {
            list.add(item);
        }
        return list;
    }

    /**
     * Sorts a new copy, so the iterable itself is left untouched.
     */
    public static <T> List<T> sortedWith(Iterable<? extends T> iterable, Comparator<? super T> comparator) {
        List<T> list = toList(iterable);
        Collections.sort(list, comparator);
        return list;
    }
}
