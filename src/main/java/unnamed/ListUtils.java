/*
 * A static helper that caps a list's length.
 */
package unnamed;

import java.util.List;

public final class ListUtils {

    private ListUtils() {
    }

    /**
     * The first maxSize elements of the list (a view of it), or the whole list when it is shorter.
     */
    public static <T> List<T> limit(List<T> list, int maxSize) {
        // Example: a list of 5 elements with maxSize 3 gives a view of indices 0 to 2, and later
        // changes to the list show through that view.
        return list.size() > maxSize ? list.subList(0, maxSize) : list;
    }
}
